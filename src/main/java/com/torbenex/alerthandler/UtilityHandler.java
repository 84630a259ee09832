package com.torbenex.alerthandler;

import java.util.ArrayList;

public class UtilityHandler {
	// Copies the list's items, in order, into a new array
	public static String[] ArrayListToArray(ArrayList<String> aList)
	{
		return aList.toArray(new String[aList.size()]);
	}
}
