// Stand-in for Minecraft 1.18.2 (com.mojang), written for this project.
package com.mojang.blaze3d.vertex;

import com.mojang.math.*;
import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
	private final Deque<Pose> poses = new ArrayDeque<>();

	public PoseStack() { poses.add(new Pose(new Matrix4f(), new Matrix3f())); }

	public void m_85836_() { Pose p = poses.getLast(); poses.addLast(new Pose(new Matrix4f(p.pose), new Matrix3f(p.normal))); }

	public void m_85849_() { poses.removeLast(); }

	public Pose m_85850_() { return poses.getLast(); }

	public boolean m_85851_() { return poses.size() == 1; }

	public void m_85837_(double x, double y, double z) { poses.getLast().pose.translate((float) x, (float) y, (float) z); }

	public void m_85841_(float x, float y, float z) { poses.getLast().pose.scale(x, y, z); }

	/**
	 * Only the pose matrix turns here; the game also rotates the normal matrix.
	 */
	public void m_85845_(Quaternion q) { poses.getLast().pose.m_27646_(q); }

	public void m_166854_(Matrix4f m) { poses.getLast().pose.m_27644_(m); }

	public static final class Pose {
		final Matrix4f pose;
		final Matrix3f normal;

		Pose(Matrix4f pose, Matrix3f normal) { this.pose = pose; this.normal = normal; }

		public Matrix4f m_85861_() { return pose; }

		public Matrix3f m_85864_() { return normal; }
	}
}
