/*
 * Exercises FileHandler's static helpers under Robolectric against the test application's context.
 * It covers key/value preferences with defaults, a per-key counter, file creation and existence in
 * app folders, counts of video files per language folder, and per-video unlock flags.
 */
package com.torbenex.alerthandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Environment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileHandlerTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void preferencesRoundTripAndAbsentKeysGiveTheDefault() {
		FileHandler.SaveDataInt(context, "runs", 7);
		FileHandler.SaveDataString(context, "city", "Delhi");
		assertEquals(7, FileHandler.ReadDataInt(context, "runs", -1));
		assertEquals("Delhi", FileHandler.ReadDataString(context, "city", "none"));
		// Keys never saved return the caller's default as passed, here -1 and "none".
		assertEquals(-1, FileHandler.ReadDataInt(context, "absent", -1));
		assertEquals("none", FileHandler.ReadDataString(context, "absent", "none"));
	}

	@Test
	public void autoIncrementCountsUpPerKey() {
		// With a start of 0 the first read of a new key gives 1 and each later read one more, so
		// each read increments the stored count and returns the new value.
		assertEquals(1, FileHandler.ReadAutoIncrementFile(context, "launches", 0));
		assertEquals(2, FileHandler.ReadAutoIncrementFile(context, "launches", 0));
		assertEquals(3, FileHandler.ReadAutoIncrementFile(context, "launches", 0));
	}

	@Test
	public void appFilesExistOnceCreated() throws Exception {
		// createFile only builds the File: createNewFile returns true only when the file did not
		// exist, so the file appears on disk at that call.
		assertFalse(FileHandler.IsFileExist(context, "videos", "a.mp4"));
		assertTrue(FileHandler.createFile(context, "videos", "a.mp4").createNewFile());
		assertTrue(FileHandler.IsFileExist(context, "videos", "a.mp4"));
		// createFileInMemory takes no context and puts the name straight under the external
		// storage root.
		assertEquals(new File(Environment.getExternalStorageDirectory(), "b.mp4"),
				FileHandler.createFileInMemory("b.mp4"));
	}

	@Test
	public void videoCountsTakeOnlyMp4FilesWhosePathLacks120() throws Exception {
		// Robolectric's own data folder may hold "120", so the folders live under target/.
		final File base = new File("target/video-counts").getAbsoluteFile();
		// Redirects getDir to target/video-counts/app_<name>, and creates that folder so files can
		// be written into it.
		Context videos = new ContextWrapper(context) {
			@Override
			public File getDir(String aName, int aMode) {
				File dir = new File(base, "app_" + aName);
				dir.mkdirs();
				return dir;
			}
		};
		// Expected counts trace as follows: hindi keeps a and b, dropping c.txt and clip120.mp4,
		// so 2; english keeps d.mp4 but not e.MP4, so the match is case-sensitive and gives 1; the
		// total is 2 + 1 = 3.
		for (String name : new String[] { "hindi/a.mp4", "hindi/b.mp4", "hindi/c.txt", "hindi/clip120.mp4",
				"english/d.mp4", "english/e.MP4" }) {
			// Splits "hindi/a.mp4" into the folder name and the file name.
			String[] parts = name.split("/");
			new File(videos.getDir(parts[0], Context.MODE_PRIVATE), parts[1]).createNewFile();
		}
		assertEquals(2, FileHandler.HindiFileCount(videos));
		assertEquals(1, FileHandler.EnglishFileCount(videos));
		assertEquals(3, FileHandler.TotalFileCount(videos));
	}

	@Test
	public void buyingUnlocksOnlyThatVideo() {
		// Nothing is unlocked before a purchase, and buying clip1 unlocks clip1 alone while clip2
		// stays locked.
		assertFalse(FileHandler.IsVideoUnlock(context, "clip1"));
		FileHandler.BuyVideoForUnlcok(context, "clip1");
		assertTrue(FileHandler.IsVideoUnlock(context, "clip1"));
		assertFalse(FileHandler.IsVideoUnlock(context, "clip2"));
	}
}
