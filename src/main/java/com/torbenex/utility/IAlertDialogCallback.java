package com.torbenex.utility;

/**
 * Implemented by the host app; told which button of an alert dialog was clicked.
 */
public interface IAlertDialogCallback {
	void positiveButtonClicked();

	void negativeButtonClicked();
}
