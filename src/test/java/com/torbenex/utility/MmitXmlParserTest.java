/*
 * Checks MmitXmlParser in plain JUnit; the callback stores each parse's tags and values as
 * parallel arrays in fields.
 */
package com.torbenex.utility;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class MmitXmlParserTest {
	private String[] tags;
	private String[] values;
	private final IMmitXMLParsed result = new IMmitXMLParsed() {
		public void parsingCompleted(String[] aTags, String[] aValues) {
			tags = aTags;
			values = aValues;
		}
	};

	@Test
	public void flatXmlGivesLeafTagsAndValuesAndLooksThemUp() {
		// The enclosing run tag is not reported. The static lookup answers from the last parse:
		// "12" for km and "error" for an unknown tag.
		new MmitXmlParser().parseXmlData("<run><city>Delhi</city><km>12</km></run>", result);
		assertArrayEquals(new String[] { "city", "km" }, tags);
		assertArrayEquals(new String[] { "Delhi", "12" }, values);
		assertEquals("12", MmitXmlParser.getValueOfTagForOneLevelXML("km"));
		assertEquals("error", MmitXmlParser.getValueOfTagForOneLevelXML("pace"));
	}

	@Test
	public void parseFromFirstTagKeepsOnlyListedTags() {
		ArrayList<String> keep = new ArrayList<String>(Arrays.asList("km", "city"));
		String xml = "<all><city>Agra</city><run><city>Delhi</city><km>12</km><pace>6</pace></run></all>";
		// Parsing starts at "<run>", skipping Agra; pace is dropped, and output follows document
		// order, not the keep order (km, city).
		new MmitXmlParser().parseXmlDataWithFirstTag(keep, "<run>", xml, result);
		assertArrayEquals(new String[] { "city", "km" }, tags);
		assertArrayEquals(new String[] { "Delhi", "12" }, values);

		// A '>' inside a value survives.
		new MmitXmlParser().parseXmlDataWithFirstTag(keep, "<run>", "<run><city>A > B</city><km>12</km></run>", result);
		assertArrayEquals(new String[] { "A > B", "12" }, values);

		// When the first tag is missing, the callback still gets two empty arrays.
		new MmitXmlParser().parseXmlDataWithFirstTag(keep, "<walk>", xml, result);
		assertEquals(0, tags.length);
		assertEquals(0, values.length);
	}
}
