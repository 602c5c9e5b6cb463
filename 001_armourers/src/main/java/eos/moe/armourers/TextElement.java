/*
 * Gson-mapped text line for a layout, with a location, a float scale and a centering flag.
 * Defaults are empty text, "0,0", a scale of 1.0 and no centering. The position is derived from
 * location by updatePosition and is null before that runs.
 */
package eos.moe.armourers;

import com.google.gson.annotations.SerializedName;

import java.awt.Point;

public class TextElement extends LocatedElement {
	/**
	 * The JSON key is "line", while the field is named text.
	 */
	@SerializedName("line")
	private String text = "";
	@SerializedName("location")
	private String location = "0,0";
	@SerializedName("scale")
	private float scale = 1.0f;
	@SerializedName("center")
	private boolean center = false;
	private Point position;
	
	public String getText() {
		return text;
	}
	
	public void setText(String text) {
		this.text = text;
	}
	
	
	@Override
	public String getLocation() {
		return location;
	}
	
	public void setLocation(String location) {
		this.location = location;
	}
	
	
	public float getScale() {
		return scale;
	}
	
	public void setScale(float scale) {
		this.scale = scale;
	}
	
	
	public boolean isCenter() {
		return center;
	}
	
	public void setCenter(boolean center) {
		this.center = center;
	}
	
	public Point getPosition() {
		return position;
	}
	
	@Override
	public void setPosition(Point position) {
		this.position = position;
	}
}
