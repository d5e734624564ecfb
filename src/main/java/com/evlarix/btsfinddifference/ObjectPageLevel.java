/*
 * Describes one pager page: a title, its list of ObjectLevel entries and a level count. The count
 * is stored on its own and is not derived from the list.
 */
package com.evlarix.btsfinddifference;

import java.util.List;

public class ObjectPageLevel {
	
	private List<ObjectLevel> data;
	private String name;
	private int num_of_level;
	public int getNum_of_level() {
		return num_of_level;
	}
	public void setNum_of_level(int num_of_level) {
		this.num_of_level = num_of_level;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public List<ObjectLevel> getData() {
		return data;
	}
	public void setData(List<ObjectLevel> data) {
		this.data = data;
	}
	
	

}
