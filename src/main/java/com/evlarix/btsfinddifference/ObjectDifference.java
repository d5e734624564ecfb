package com.evlarix.btsfinddifference;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * One level of the level file: its picture, the changed copy, and the difference spots as x,y in
 * percent of the picture's width and height.
 */
public class ObjectDifference {

	private String image;
	private String imageDiff;
	private List<Point> spots = new ArrayList<Point>();
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public String getImageDiff() {
		return imageDiff;
	}
	public void setImageDiff(String imageDiff) {
		this.imageDiff = imageDiff;
	}
	public List<Point> getSpots() {
		return spots;
	}

}
