/*
 * Pairs each layer's list of colour mixers with a VertexBuffer slot that CubeRenderer fills on
 * first draw.
 */
package eos.moe.armourers;

import com.mojang.blaze3d.vertex.VertexBuffer;

import java.util.ArrayList;

public class ModelLayers {
	public ArrayList<ColorMixer>[] layers;
	public VertexBuffer[] buffers;

	/**
	 * Replacing the layers resets every buffer slot to null, so each layer is rebuilt from the new
	 * mixers.
	 */
	public void setLayers(ArrayList<ColorMixer>[] layers) {
		this.layers = layers;
		buffers = new VertexBuffer[layers.length];
	}
}
