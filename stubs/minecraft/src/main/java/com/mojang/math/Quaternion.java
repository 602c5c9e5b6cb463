// Stand-in for Minecraft 1.18.2 (com.mojang), written for this project.
package com.mojang.math;

/**
 * Immutable here; the game's quaternion changes in place.
 */
public final class Quaternion {
	final float i, j, k, r;

	public Quaternion(float i, float j, float k, float r) { this.i = i; this.j = j; this.k = k; this.r = r; }

	public Quaternion(Vector3f axis, float angle, boolean degrees) {
		if (degrees) angle *= (float) Math.PI / 180F;
		float s = (float) Math.sin(angle / 2);
		i = axis.m_122239_() * s; j = axis.m_122260_() * s; k = axis.m_122269_() * s;
		r = (float) Math.cos(angle / 2);
	}
}
