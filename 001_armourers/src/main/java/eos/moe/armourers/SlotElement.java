/*
 * Gson-mapped inventory slot for a layout: a slot index, an "x,y" location, image paths and
 * tooltip lines for the empty state, and an image path for the filled state. The position is
 * derived from location by updatePosition. isHit reads that position, so updatePosition must run
 * first or isHit throws NullPointerException.
 */
package eos.moe.armourers;

import com.google.gson.annotations.SerializedName;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

public class SlotElement extends LocatedElement {
	@SerializedName("slot")
	private int slot;
	@SerializedName("location")
	private String location = "0,0";
	@SerializedName("emptypath")
	private String emptyPath = "";
	/**
	 * Defaults to an empty list. setEmptyTip stores the caller's list reference without copying
	 * it.
	 */
	@SerializedName("emptytip")
	private List<String> emptyTip = new ArrayList<>();
	@SerializedName("fillpath")
	private String fillPath = "";
	private Point position;
	
	public int getSlot() {
		return slot;
	}
	
	public void setSlot(int slot) {
		this.slot = slot;
	}
	
	
	@Override
	public String getLocation() {
		return location;
	}
	
	public void setLocation(String location) {
		this.location = location;
	}
	
	
	public String getEmptyPath() {
		return emptyPath;
	}
	
	public void setEmptyPath(String emptyPath) {
		this.emptyPath = emptyPath;
	}
	
	
	public List<String> getEmptyTip() {
		return emptyTip;
	}
	
	public void setEmptyTip(List<String> emptyTip) {
		this.emptyTip = emptyTip;
	}
	
	
	public String getFillPath() {
		return fillPath;
	}
	
	public void setFillPath(String fillPath) {
		this.fillPath = fillPath;
	}
	
	public Point getPosition() {
		return position;
	}
	
	@Override
	public void setPosition(Point position) {
		this.position = position;
	}
	
	/**
	 * Both edges are inclusive. With position (10, 20), mouse x from 10 to 26 and y from 20 to 36
	 * count as hits.
	 */
	public boolean isHit(int mouseX, int mouseY) {
		return mouseX >= position.x && mouseX <= position.x + 16 && mouseY >= position.y && mouseY <= position.y + 16;
	}
}
