package com.torbenex.alerthandler;

/**
 * Implemented by the host app; told when a video could not be started in the player.
 */
public interface IYoutubeCallback {
	void FailedToPlay(String aServerUrl);
}
