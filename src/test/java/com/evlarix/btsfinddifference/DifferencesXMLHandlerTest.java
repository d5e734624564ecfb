/*
 * Tests DifferencesXMLHandler under Robolectric, which supplies a working android.graphics.Point.
 * It parses a small inline document once and the level file shipped in the assets once.
 */
package com.evlarix.btsfinddifference;

import static org.junit.Assert.assertEquals;

import android.graphics.Point;

import com.evlarix.btsfinddifference.utility.DifferencesXMLHandler;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

@RunWith(RobolectricTestRunner.class)
public class DifferencesXMLHandlerTest {

	/** Parses as MultiIntroActivity.levelNumber does. */
	private static List<ObjectDifference> read(InputStream is) throws Exception {
		DifferencesXMLHandler handler = new DifferencesXMLHandler();
		// Drives the handler through an XMLReader, unlike PlayActivity, which passes the handler
		// straight to SAXParser.parse.
		XMLReader xr = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
		xr.setContentHandler(handler);
		xr.parse(new InputSource(is));
		return handler.getDiffList();
	}

	@Test
	public void readsEachLevelInOrder() throws Exception {
		// The second level's s has spaces at both ends, which the trim before splitting must drop.
		// Otherwise the split would yield an empty first entry and parseInt would throw.
		List<ObjectDifference> levels = read(new ByteArrayInputStream(("<levels>"
				+ "<level a=\"p.png\" b=\"q.png\" s=\"1,2 3,4\"/>"
				+ "<level a=\"r.png\" b=\"s.png\" s=\" 50,60 \"/></levels>").getBytes("UTF-8")));
		assertEquals(2, levels.size());
		assertEquals("p.png", levels.get(0).getImage());
		assertEquals("q.png", levels.get(0).getImageDiff());
		assertEquals(new Point(3, 4), levels.get(0).getSpots().get(1));
		assertEquals("r.png", levels.get(1).getImage());
		assertEquals(1, levels.get(1).getSpots().size());
		assertEquals(new Point(50, 60), levels.get(1).getSpots().get(0));
	}

	@Test
	public void theShippedFileHoldsEveryLevelWithFiveSpots() throws Exception {
		List<ObjectDifference> levels = read(RuntimeEnvironment.getApplication().getAssets().open(
				RuntimeEnvironment.getApplication().getString(R.string.imageLocation)));
		// Pins the shipped content: 150 levels, each with exactly the five spots the level dialog
		// asks the player to find.
		assertEquals(150, levels.size());
		for (ObjectDifference level : levels) {
			assertEquals(5, level.getSpots().size());
		}
	}
}
