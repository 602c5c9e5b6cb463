/*
 * Tests candidate strings against a configured value using one of four integer modes. Subclasses
 * supply the value, the mode and a compiled pattern, and matches and matchesAny pass them to the
 * static helpers.
 */
package eos.moe.armourers;

import java.util.List;
import java.util.regex.Pattern;

public abstract class StringMatcher {
	public abstract String getValue();
	
	public abstract int getMode();

	public abstract Pattern getPattern();
	
	public boolean matches(String value) {
		return matchesMode(getValue(), value, getMode(), getPattern());
	}

	public boolean matchesAny(List<String> values) {
		return matchesAnyMode(getValue(), values, getMode(), getPattern());
	}
	
	/**
	 * Returns true at the first candidate that matches; an empty list gives false.
	 */
	public static boolean matchesAnyMode(String value, List<String> values, int mode, Pattern pattern) {
		for (String s : values) {
			if (matchesMode(value, s, mode, pattern)) return true;
		}
		return false;
	}
	
	// mode: 0 equals, 1 starts with, 2 contains, 3 regex
	public static boolean matchesMode(String value, String s, int mode, Pattern pattern) {
		switch (mode) {
			case 0:
				return value.equals(s);
			// Modes 1 and 2 test whether the candidate s starts with or contains the configured
			// value. For example, value "iron" matches s "iron_helmet" in mode 1.
			case 1:
				return s.startsWith(value);
			case 2:
				return s.contains(value);
			case 3:
				// find accepts a match anywhere in s. A null pattern falls through to false, as
				// unknown modes do.
				if (pattern != null) return pattern.matcher(s).find();
			default:
				return false;
		}
	}
}
