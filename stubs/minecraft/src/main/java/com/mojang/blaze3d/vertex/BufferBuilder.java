// Stand-in for Minecraft 1.18.2 (com.mojang), written for this project.
package com.mojang.blaze3d.vertex;

/** Counts the vertices of the batch being built; begin/end checks as in the game. */
public class BufferBuilder implements VertexConsumer {
	private boolean building;
	private int count;
	int finished = -1;

	public BufferBuilder(int capacity) {}

	public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
		if (building) throw new IllegalStateException("Already building!");
		building = true;
		count = 0;
	}

	public VertexConsumer m_5483_(double x, double y, double z) { return this; }

	public void m_5752_() { count++; }

	public void m_85721_() {
		if (!building) throw new IllegalStateException("Not building!");
		building = false;
		finished = count;
	}

	/** Takes the finished batch, as BufferUploader and VertexBuffer do. */
	int take() {
		if (finished < 0) throw new IllegalStateException("No finished batch");
		int n = finished;
		finished = -1;
		return n;
	}
}
