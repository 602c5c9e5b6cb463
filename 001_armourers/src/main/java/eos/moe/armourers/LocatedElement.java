/*
 * Base for layout elements that keep an "x,y" location string and receive the parsed Point through
 * setPosition whenever updatePosition runs.
 */
package eos.moe.armourers;

import java.awt.Point;

public abstract class LocatedElement {
	public abstract String getLocation();
	
	public void updatePosition() {
		setPosition(parseLocation(getLocation()));
	}
	
	/**
	 * Splits on commas, so "12,40" gives (12, 40). A string without a comma throws
	 * ArrayIndexOutOfBoundsException, and parsed values are cast to int.
	 */
	public static Point parseLocation(String location) {
		String xText = location.split(",")[0];
		String yText = location.split(",")[1];
		int x = (int) NumberParser.parse(xText);
		int y = (int) NumberParser.parse(yText);
		return new Point(x, y);
	}
	
	public abstract void setPosition(java.awt.Point position);
}
