/*
 * Gson-mapped layout element with a location string, defaulting to "0,0", and an integer scale,
 * defaulting to 1.
 */
package eos.moe.armourers;

import com.google.gson.annotations.SerializedName;

import java.awt.Point;

public class ScaledElement extends LocatedElement {
	@SerializedName("location")
	private String location = "0,0";
	@SerializedName("scale")
	private int scale = 1;
	/**
	 * Filled from location by updatePosition and null until that has run.
	 */
	private Point position;
	
	@Override
	public String getLocation() {
		return location;
	}
	
	public void setLocation(String location) {
		this.location = location;
	}
	
	
	public int getScale() {
		return scale;
	}
	
	public void setScale(int scale) {
		this.scale = scale;
	}
	
	public Point getPosition() {
		return position;
	}
	
	@Override
	public void setPosition(Point position) {
		this.position = position;
	}
}
