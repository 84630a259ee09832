package com.torbenex.utility;

/**
 * Implemented by the host app; receives the tags and their values, index by index, after a parse.
 */
public interface IMmitXMLParsed {
	void parsingCompleted(String[] aTags, String[] aValues);
}
