package com.evlarix.btsfinddifference;

/**
 * One level cell. selected is written by LevelAdapter on each bind: true when the level is open.
 */
public class ObjectLevel {

	private int level;
	private int star;
	public boolean selected;
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public int getStar() {
		return star;
	}
	public void setStar(int star) {
		this.star = star;
	}

}
