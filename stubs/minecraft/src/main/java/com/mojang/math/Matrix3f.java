// Stand-in for Minecraft 1.18.2 (com.mojang), written for this project.
package com.mojang.math;

public final class Matrix3f {
	final float[] m = {1, 0, 0, 0, 1, 0, 0, 0, 1};

	public Matrix3f() {}

	public Matrix3f(Matrix3f o) { System.arraycopy(o.m, 0, m, 0, 9); }
}
