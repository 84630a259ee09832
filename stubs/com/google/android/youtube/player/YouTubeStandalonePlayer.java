// Stand-in for the YouTube Android Player API's YouTubeStandalonePlayer, which no registry here
// serves; the player itself is the YouTube app on the device. Only the member this library calls.
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;

public final class YouTubeStandalonePlayer {
	static final String ACTION_PLAY = "com.google.android.youtube.api.StandalonePlayerActivity.START";
	static final String PLAYER_PACKAGE = "com.google.android.youtube";

	private YouTubeStandalonePlayer() {
	}

	// An intent addressed to the player app that carries the five values as extras
	public static Intent createVideoIntent(Activity activity, String developerKey, String videoId,
			int startTimeMillis, boolean autoplay, boolean lightboxMode) {
		return new Intent(ACTION_PLAY)
				.setPackage(PLAYER_PACKAGE)
				.putExtra("developer_key", developerKey)
				.putExtra("video_id", videoId)
				.putExtra("start_time_millis", startTimeMillis)
				.putExtra("autoplay", autoplay)
				.putExtra("lightbox_mode", lightboxMode);
	}
}
