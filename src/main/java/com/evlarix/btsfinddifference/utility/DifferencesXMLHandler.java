package com.evlarix.btsfinddifference.utility;

import android.graphics.Point;

import com.evlarix.btsfinddifference.ObjectDifference;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the level file: one element level a level, in order, with the attributes a (the picture),
 * b (its changed copy) and s (the spots, "x,y" pairs in percent separated by spaces).
 */
public class DifferencesXMLHandler extends DefaultHandler {

	private final List<ObjectDifference> diffList = new ArrayList<ObjectDifference>();

	public List<ObjectDifference> getDiffList() {
		return diffList;
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		if (!"level".equals(qName)) {
			return;
		}
		ObjectDifference diff = new ObjectDifference();
		diff.setImage(attributes.getValue("a"));
		diff.setImageDiff(attributes.getValue("b"));
		for (String spot : attributes.getValue("s").trim().split("\\s+")) {
			String[] xy = spot.split(",");
			diff.getSpots().add(new Point(Integer.parseInt(xy[0]), Integer.parseInt(xy[1])));
		}
		diffList.add(diff);
	}
}
