/*
 * Shows AlertDialogHandler's dialogs under Robolectric and checks their texts and where clicks go.
 * The one- and two-button dialogs report to IAlertDialogCallback, and clicks records each report
 * in order. The Wikipedia dialog is probed by fixed view ids: 10 for its WebView, 1 to 6 for topic
 * buttons, and 7 for closing. Each test acts on the most recently shown dialog.
 */
package com.torbenex.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AlertDialogHandlerTest {
	private Activity activity;
	/**
	 * Records "positive;" or "negative;" per click, so one string shows both which buttons were
	 * pressed and in what order.
	 */
	private final StringBuilder clicks = new StringBuilder();
	private final IAlertDialogCallback callback = new IAlertDialogCallback() {
		public void positiveButtonClicked() {
			clicks.append("positive;");
		}

		public void negativeButtonClicked() {
			clicks.append("negative;");
		}
	};

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private AlertDialog click(int aWhich) {
		// Works on the latest dialog shown; idling the main looper lets work posted by the click,
		// such as dismissal, run before the test asserts.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(aWhich).performClick();
		ShadowLooper.idleMainLooper();
		return dialog;
	}

	@Test
	public void oneButtonDialogShowsItsTextsAndItsButtonReachesTheCallbackAndCloses() {
		new AlertDialogHandler().showAlertDialogOneButton(activity, callback, "OK", "Title", "Message");
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Title", shadowOf(dialog).getTitle().toString());
		assertEquals("Message", shadowOf(dialog).getMessage().toString());
		// The only button is the positive one, labelled with the first text argument; then come
		// the title and the message.
		assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());

		click(AlertDialog.BUTTON_POSITIVE);
		assertEquals("positive;", clicks.toString());
		// One click both reports to the callback and dismisses the dialog.
		assertFalse(dialog.isShowing());
	}

	@Test
	public void twoButtonDialogSendsEachButtonToItsOwnCallback() {
		AlertDialogHandler handler = new AlertDialogHandler();
		// Arguments run positive text, negative text, title, message; the second dialog is shown
		// after the first is clicked, so each click reaches a different dialog, giving
		// "negative;positive;".
		handler.showAlertDialogTwoButton(activity, callback, "Yes", "No", "Title", "Message");
		click(AlertDialog.BUTTON_NEGATIVE);
		handler.showAlertDialogTwoButton(activity, callback, "Yes", "No", "Title", "Message");
		click(AlertDialog.BUTTON_POSITIVE);
		assertEquals("negative;positive;", clicks.toString());
	}

	@Test
	public void wikipediaDialogLoadsTopicsAndCancelCloses() {
		new AlertDialogHandler().ShowWebViewWithButtons(activity, "Red_Fort", "Qutb_Minar", "India_Gate", "Lotus_Temple",
				"Humayun's_Tomb", "Jama_Masjid", "Akshardham");
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		WebView web = dialog.findViewById(10);
		assertEquals("https://en.wikipedia.org/wiki/Red_Fort", shadowOf(web).getLastLoadedUrl());
		for (int id = 1; id <= 6; id++) {
			assertNotNull(dialog.findViewById(id));
		}

		// Button 2 loads India_Gate, the third text, and button 7 closes the dialog.
		dialog.findViewById(2).performClick();
		assertEquals("https://en.wikipedia.org/wiki/India_Gate", shadowOf(web).getLastLoadedUrl());
		dialog.findViewById(7).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void wikipediaDialogLeavesOutTheThirdRowWithoutAFifthText() {
		// With the sixth argument null, ids 5 and 6 are both absent while 4 remains, even though a
		// seventh text is given.
		new AlertDialogHandler().ShowWebViewWithButtons(activity, "Red_Fort", "Qutb_Minar", "India_Gate", "Lotus_Temple",
				"Humayun's_Tomb", null, "Akshardham");
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertNotNull(dialog.findViewById(4));
		assertNull(dialog.findViewById(5));
		assertNull(dialog.findViewById(6));
	}
}
