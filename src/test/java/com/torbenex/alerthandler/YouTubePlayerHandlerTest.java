/*
 * Checks YouTubePlayerHandler under Robolectric: pulling video ids out of URLs, and how the play
 * methods choose between the player app, a browser and the failure callback. installPlayer
 * registers a resolver for the player intent, so calls made before it in a test find no player and
 * calls after it do. Started player activities are read back with startedVideoId, which also
 * checks the request code.
 */
package com.torbenex.alerthandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.google.android.youtube.player.YouTubeStandalonePlayer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class YouTubePlayerHandlerTest {
	private Activity activity;
	/**
	 * Collects, in order, each server URL passed to FailedToPlay, so a test can count failures.
	 */
	private final List<String> failed = new ArrayList<String>();
	private final IYoutubeCallback callback = new IYoutubeCallback() {
		public void FailedToPlay(String aServerUrl) {
			failed.add(aServerUrl);
		}
	};

	@Before
	public void setUp() {
		// setup() drives the activity through its lifecycle so that it can start other activities.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	// Makes the player app's activity resolve the player intents
	private void installPlayer() {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "com.google.android.youtube";
		info.activityInfo.name = "StandalonePlayerActivity";
		// Built with an empty key and video id; it differs from the handler's player intents only
		// in its extras, and later assertions rely on those intents resolving once this is
		// registered.
		Intent intent = YouTubeStandalonePlayer.createVideoIntent(activity, "", "", 0, true, false);
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(intent, info);
	}

	private String startedVideoId() {
		// Fails unless the next activity started for result carries the handler's player request
		// code; the video_id extra is the id the handler sent.
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(YouTubePlayerHandler.REQ_START_STANDALONE_PLAYER, started.requestCode);
		return started.intent.getStringExtra("video_id");
	}

	@Test
	public void urlIdsAreTakenFromTheirUrls() {
		// The v= parameter is cut at the next &, an /embed/ URL gives its last segment, and other
		// hosts give "nourl". getUidFromUrl1 gives the last path segment without its extension.
		assertEquals("abc123", YouTubePlayerHandler.GetYouTubeId("https://www.youtube.com/watch?v=abc123&t=5"));
		assertEquals("xyz", YouTubePlayerHandler.GetYouTubeId("https://www.youtube.com/embed/xyz"));
		assertEquals("nourl", YouTubePlayerHandler.GetYouTubeId("https://example.com/clip.mp4"));
		assertEquals("clip", YouTubePlayerHandler.getUidFromUrl1("https://example.com/videos/clip.mp4"));
	}

	@Test
	public void playVideoFailsWithoutPlayerAndStartsItWithOne() {
		// With no player resolving, the server URL goes to the callback and nothing starts; after
		// installPlayer the player starts with the given id and the failure count stays at 1.
		YouTubePlayerHandler.PlayVideo(activity, "abc123", "https://example.com/a.mp4", callback);
		assertEquals(List.of("https://example.com/a.mp4"), failed);
		assertNull(shadowOf(activity).getNextStartedActivityForResult());

		installPlayer();
		YouTubePlayerHandler.PlayVideo(activity, "abc123", "https://example.com/a.mp4", callback);
		assertEquals("abc123", startedVideoId());
		assertEquals(1, failed.size());
	}

	@Test
	public void playYouTubeVideoOpensOtherUrlsInTheBrowser() {
		// Non-YouTube URLs open as ACTION_VIEW with the URL as data; a YouTube URL opens in the
		// browser too until a player resolves, and then its extracted id goes to the player.
		YouTubePlayerHandler.PlayYouTubeVideo(activity, "https://example.com/clip.mp4", true);
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(Uri.parse("https://example.com/clip.mp4"), browser.getData());

		YouTubePlayerHandler.PlayYouTubeVideo(activity, "https://www.youtube.com/watch?v=abc123", true);
		assertEquals(Uri.parse("https://www.youtube.com/watch?v=abc123"), shadowOf(activity).getNextStartedActivity().getData());

		installPlayer();
		YouTubePlayerHandler.PlayYouTubeVideo(activity, "https://www.youtube.com/watch?v=abc123", true);
		assertEquals("abc123", startedVideoId());
	}

	@Test
	public void getAnswersHiAndStartsTheDemoVideo() {
		// get() with no arguments answers "hi"; get(activity) starts the player with a fixed id,
		// checked as written.
		YouTubePlayerHandler handler = new YouTubePlayerHandler();
		assertEquals("hi", handler.get());
		installPlayer();
		handler.get(activity);
		assertEquals("GKPn2vaBh_w", startedVideoId());
	}
}
