package eos.moe.armourers;

import java.awt.Point;

public abstract class LocatedElement {
	public abstract String getLocation();
	
	/**
	 * Must run before anything reads the position, which subclasses store only here.
	 */
	public void updatePosition() {
		String location = getLocation();
		setPosition(parseLocation(location));
	}
	
	/**
	 * Expects "x,y", for example "12,34" gives Point(12, 34). Text after a second comma is
	 * ignored, and a string with no comma throws.
	 */
	public static Point parseLocation(String location) {
		String lowerBound = location.split(",")[0];
		String upperBound = location.split(",")[1];
		int lower = (int) NumberParser.parse(lowerBound);
		int upper = (int) NumberParser.parse(upperBound);
		return new Point(lower, upper);
	}
	
	public abstract void setPosition(java.awt.Point position);
}
