/*
 * Gson-mapped holder for five lists of strings read from the JSON keys "line1" through "line5",
 * each defaulting to an empty list. Getters return the stored list itself and setters replace the
 * reference, so changes made through a getter reach the stored object.
 */
package eos.moe.armourers;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TextLines {
	/**
	 * Renaming a field leaves the JSON format unchanged, but editing a SerializedName value
	 * changes which key is read.
	 */
	@SerializedName("line1")
	private List<String> firstLine = new ArrayList<String>();
	@SerializedName("line2")
	private List<String> secondLine = new ArrayList<String>();
	@SerializedName("line3")
	private List<String> thirdLine = new ArrayList<String>();
	@SerializedName("line4")
	private List<String> fourthLine = new ArrayList<String>();
	@SerializedName("line5")
	private List<String> fifthLine = new ArrayList<String>();
	
	public List<String> getFirstLine() {
		return firstLine;
	}
	
	public void setFirstLine(List<String> firstLine) {
		this.firstLine = firstLine;
	}
	
	public List<String> getSecondLine() {
		return secondLine;
	}
	
	public void setSecondLine(List<String> secondLine) {
		this.secondLine = secondLine;
	}
	
	public List<String> getThirdLine() {
		return thirdLine;
	}
	
	public void setThirdLine(List<String> thirdLine) {
		this.thirdLine = thirdLine;
	}
	
	public List<String> getFourthLine() {
		return fourthLine;
	}
	
	public void setFourthLine(List<String> fourthLine) {
		this.fourthLine = fourthLine;
	}
	
	public List<String> getFifthLine() {
		return fifthLine;
	}
	
	public void setFifthLine(List<String> fifthLine) {
		this.fifthLine = fifthLine;
	}
}
