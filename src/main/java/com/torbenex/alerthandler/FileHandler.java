/*
 * Keeps app data in two stores: named files in private app directories from Context.getDir, and
 * int and string values in the default SharedPreferences under caller keys. The save and read
 * helpers swallow every exception, so a failed read returns the caller's default and a failed save
 * does nothing. The counter and unlock helpers build on the int helpers, and the count helpers
 * scan the "hindi" and "english" directories.
 */
package com.torbenex.alerthandler;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;

import java.io.File;

public class FileHandler {
	public static boolean IsFileExist(Context aContext, String aDirectory, String aFilename) {
		File directory = aContext.getDir(aDirectory, Context.MODE_PRIVATE);
		return new File(directory, aFilename).exists();
	}

	/**
	 * Only builds the File path; nothing is written to disk here.
	 */
	public static File createFile(Context aContext, String aDirectory, String aName) {
		File directory = aContext.getDir(aDirectory, Context.MODE_PRIVATE);
		return new File(directory, aName);
	}

	/**
	 * Resolves against the external storage root, not a private app directory.
	 */
	public static File createFileInMemory(String aName) {
		File root = Environment.getExternalStorageDirectory();
		return new File(root, aName);
	}

	public static String KEY_APP_NAMES_TRIED_TO_INSTALL = "AppNamesTriedtoInstall";
	public static String KEY_APP_NAMES_INSTALLED_BY_APP = "AppNamesInstalledByApp";

	public static void SaveDataInt(Context aContext, String aKey, int aData) {
		try {
			SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(aContext);
			SharedPreferences.Editor editor = sharedPref.edit();
			editor.putInt(aKey, aData);
			editor.commit();
		} catch (Exception e) {
		}
	}

	public static int ReadDataInt(Context aContext, String aKey, int aDefault) {
		int v = aDefault;
		try {

			SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(aContext);
			v = sharedPref.getInt(aKey, aDefault);
		} catch (Exception e) {
		}
		return v;
	}

	public static void SaveDataString(Context aContext, String aKey, String aData) {
		try {
			SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(aContext);
			SharedPreferences.Editor editor = sharedPref.edit();
			editor.putString(aKey, aData);
			editor.commit();
		} catch (Exception e) {
		}
	}

	public static String ReadDataString(Context aContext, String aKey, String aDefault) {
		String v = aDefault;
		try {

			SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(aContext);
			v = sharedPref.getString(aKey, aDefault);
		} catch (Exception e) {
		}
		return v;
	}

	public static int ReadAutoIncrementFile(Context aContext, String aKey, int aData) {
		// A missing key reads as 0, so the first call stores and returns 1, the next 2, and so on.
		int value = ReadDataInt(aContext, aKey, 0);
		value++;
		SaveDataInt(aContext, aKey, value);
		return value;
	}

	public static int TotalFileCount(Context aContext) {

		File hindi = aContext.getDir("hindi", Context.MODE_PRIVATE);
		File english = aContext.getDir("english", Context.MODE_PRIVATE);

		return GetFileCount(hindi) + GetFileCount(english);
	}

	public static int HindiFileCount(Context aContext) {
		File hindi = aContext.getDir("hindi", Context.MODE_PRIVATE);
		return GetFileCount(hindi);
	}

	public static int EnglishFileCount(Context aContext) {
		File english = aContext.getDir("english", Context.MODE_PRIVATE);
		return GetFileCount(english);
	}

	public static void BuyVideoForUnlcok(Context aContext,String aUid)
	{
		// The key is the uid plus "_premium", so uid "42" gives "42_premium"; any nonzero value
		// counts as unlocked.
		SaveDataInt(aContext,"" + aUid + "_premium",100);
	}

	public static boolean IsVideoUnlock(Context aContext,String aUid)
	{
		// A key never saved reads as 0, which means locked.
		return ReadDataInt(aContext,"" + aUid + "_premium",0)!=0;
	}

	// Counts the mp4 files in the directory whose path does not contain "120".
	private static int GetFileCount(File aFile) {
		int count = 0;

		// listFiles returns null when the path is not a directory or cannot be read, so this check
		// keeps the loop off a null array.
		if (aFile.exists() && aFile.listFiles() != null) {
			File[] childfile = aFile.listFiles();
			for (int ind = 0; ind < childfile.length; ind++) {
				// The test runs on the full absolute path, so "120" anywhere in it, directory
				// names included, excludes the file, and a name such as "clip120.mp4" is not
				// counted.
				if(!childfile[ind].getAbsolutePath().contains("120") && childfile[ind].getAbsolutePath().endsWith("mp4"))
					count += 1;
			}
		}

		return count;
	}


}
