// Stand-in for Minecraft 1.18.2 (com.mojang), written for this project.
package com.mojang.math;

/** Row-major 4x4 matrix; only what the pose stack needs. */
public final class Matrix4f {
	final float[] m = new float[16];

	/**
	 * Starts as the identity here, whereas the game's no-argument matrix is all zeros.
	 */
	public Matrix4f() { m[0] = m[5] = m[10] = m[15] = 1; }

	public Matrix4f(Matrix4f o) { System.arraycopy(o.m, 0, m, 0, 16); }

	public Matrix4f(Quaternion q) {
		this();
		float i = q.i, j = q.j, k = q.k, r = q.r;
		m[0] = 1 - 2 * (j * j + k * k); m[1] = 2 * (i * j - k * r); m[2] = 2 * (i * k + j * r);
		m[4] = 2 * (i * j + k * r); m[5] = 1 - 2 * (i * i + k * k); m[6] = 2 * (j * k - i * r);
		m[8] = 2 * (i * k - j * r); m[9] = 2 * (j * k + i * r); m[10] = 1 - 2 * (i * i + j * j);
	}

	public void m_27644_(Matrix4f o) {
		float[] r = new float[16];
		for (int a = 0; a < 4; a++)
			for (int b = 0; b < 4; b++)
				for (int c = 0; c < 4; c++) r[a * 4 + b] += m[a * 4 + c] * o.m[c * 4 + b];
		System.arraycopy(r, 0, m, 0, 16);
	}

	public void m_27646_(Quaternion q) { m_27644_(new Matrix4f(q)); }

	public void translate(float x, float y, float z) {
		for (int a = 0; a < 4; a++) m[a * 4 + 3] += m[a * 4] * x + m[a * 4 + 1] * y + m[a * 4 + 2] * z;
	}

	public void scale(float x, float y, float z) {
		for (int a = 0; a < 4; a++) { m[a * 4] *= x; m[a * 4 + 1] *= y; m[a * 4 + 2] *= z; }
	}

	/** Element at row r, column c. */
	public float get(int r, int c) { return m[r * 4 + c]; }
}
