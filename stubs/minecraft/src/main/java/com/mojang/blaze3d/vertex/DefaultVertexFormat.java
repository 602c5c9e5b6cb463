// Stand-in for Minecraft 1.18.2 (com.mojang), written for this project.
package com.mojang.blaze3d.vertex;

import com.google.common.collect.ImmutableMap;

public class DefaultVertexFormat {
	public static final VertexFormatElement f_85804_ = new VertexFormatElement(12); // position
	public static final VertexFormatElement f_85805_ = new VertexFormatElement(4); // color
	public static final VertexFormatElement f_85806_ = new VertexFormatElement(8); // uv0
	public static final VertexFormatElement f_85809_ = new VertexFormatElement(3); // normal
	public static final VertexFormatElement f_85810_ = new VertexFormatElement(1); // padding
	/**
	 * Element sizes are only passed along; VertexFormat here ignores them and keeps no layout.
	 */
	public static final VertexFormat f_85812_ = new VertexFormat(ImmutableMap.of("Position", f_85804_, "Color", f_85805_, "UV0", f_85806_, "Normal", f_85809_, "Padding", f_85810_));
	public static final VertexFormat f_85817_ = new VertexFormat(ImmutableMap.of("Position", f_85804_, "UV0", f_85806_));
}
