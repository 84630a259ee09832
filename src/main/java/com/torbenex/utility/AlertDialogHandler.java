/*
 * Shows alert dialogs on the UI thread, plus a dialog that pairs a Wikipedia WebView with topic
 * buttons. The one- and two-button dialogs cannot be cancelled and forward each button press to
 * IAlertDialogCallback. ShowWebViewWithButtons makes this instance the static mCallback, builds
 * the layout and keeps the built dialog in mAlertDialog. onClick then tells the buttons apart by
 * view ids 1-7 and finds the WebView by id 10 inside that dialog. So clicks only work after
 * ShowWebViewWithButtons has shown a dialog, and a later call replaces the dialog they act on.
 */
package com.torbenex.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

public class AlertDialogHandler implements View.OnClickListener 
{
	/**
	 * Assigned on the UI thread by ShowWebViewWithButtons; onClick looks up the clicked button and
	 * the WebView inside it.
	 */
	AlertDialog mAlertDialog = null;
	/**
	 * Listener given to every button of the web dialog. Each button takes the value at build time,
	 * which is the instance building that dialog.
	 */
	public static AlertDialogHandler mCallback = null;

	/**
	 * Posts the dialog to the UI thread, so callers may use it from any thread. Because
	 * setCancelable(false) keeps back and outside taps from closing it, the button is the only way
	 * out; it dismisses the dialog and calls aCallback.positiveButtonClicked().
	 */
	public void showAlertDialogOneButton(final Activity aActivity, final IAlertDialogCallback aCallback, final String aButtonTitle, final String aTitle, final String aMsg)
	{
		aActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() 
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(aActivity);
				builder.setTitle(aTitle).setCancelable(false).setMessage(aMsg)
						.setPositiveButton(aButtonTitle, new DialogInterface.OnClickListener() 
						{
							public void onClick(DialogInterface dialog, int id) 
							{
								aCallback.positiveButtonClicked();
							}
						})
						.setIcon(android.R.drawable.ic_dialog_alert).show();
				
			}
		});
		

	}

    /**
     * aSearchItem picks the first article shown. Only aButtonText5 decides whether the third row
     * with buttons 5 and 6 appears; aButtonText6 is never checked.
     */
    public void ShowWebViewWithButtons(final Activity aActivity, final String aSearchItem, final String aButtonText1, final String aButtonText2, 
    		final String aButtonText3, final String aButtonText4, final String aButtonText5, final String aButtonText6)
    {

    	// Set before the Runnable is posted, so the buttons built inside it are wired to this
    	// instance.
    	mCallback = this;
        aActivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run() 
            {
            	 AlertDialog.Builder builder = new AlertDialog.Builder(aActivity);
            	 
            	 // layout is the vertical root holding the WebView, the button grid and Cancel.
            	 // buttonGrid stacks three horizontal rows of two buttons each.
            	 LinearLayout layout = new LinearLayout(aActivity);
            	 LinearLayout buttonGrid = new LinearLayout(aActivity);
            	 LinearLayout buttonRow1 = new LinearLayout(aActivity);
            	 LinearLayout buttonRow2 = new LinearLayout(aActivity);
            	 LinearLayout buttonRow3 = new LinearLayout(aActivity);
            	
            	 // Each button in a row gets weight 1 with FILL_PARENT width, so the two buttons
            	 // of a row share the width equally.
            	 LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            	 buttonParams.weight = 1;
            	 
            	 // Weight 10 is given to both the WebView and the button grid, matching the weight
            	 // sum of 10 set on the root layout.
            	 LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            	 contentParams.weight = 10;

            	 // One params object is shared by several views, so changing its fields would
            	 // affect all of them at once.
            	 LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            	 
            	 // These params are later replaced by contentParams, so the grid takes its weight
            	 // from there.
            	 buttonGrid.setLayoutParams(params);
            	 buttonRow1.setLayoutParams(params);
            	 layout.setLayoutParams(params);
            	 buttonRow2.setLayoutParams(params);
            	 layout.setWeightSum(10);
            	 Button button1 = new Button(aActivity);
            	 button1.setLayoutParams(buttonParams);
            	 button1.setText(aButtonText1);
            	 button1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            	 // onClick switches on these ids. They must stay distinct from each other and from
            	 // the WebView's id 10, or clicks would load the wrong view.
            	 button1.setId(1);
                button1.setOnClickListener(mCallback);
                 
            	 Button button2 = new Button(aActivity);
            	 button2.setLayoutParams(buttonParams);
            	 button2.setText(aButtonText2);
            	 button2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            	 button2.setId(2);
                 button2.setOnClickListener(mCallback);
                 
            	 Button button3 = new Button(aActivity);
            	 button3.setLayoutParams(buttonParams);
            	 button3.setText(aButtonText3);
            	 button3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            	 
            	 button3.setId(3);
                 button3.setOnClickListener(mCallback);
            	 
            	 
                 Button button4 = new Button(aActivity);
                 button4.setLayoutParams(buttonParams);
                 button4.setText(aButtonText4);
                 button4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                 button4.setId(4);
                 button4.setOnClickListener(mCallback);
                 
                 Button button5 = new Button(aActivity);
                 button5.setLayoutParams(buttonParams);
            	 button5.setText(aButtonText5);
            	 button5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                 button5.setId(5);
                 button5.setOnClickListener(mCallback);
                 
                 Button button6 = new Button(aActivity);
                 button6.setLayoutParams(buttonParams);
                 button6.setText(aButtonText6);
                 button6.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                 button6.setId(6);
                 button6.setOnClickListener(mCallback);
                 
                 Button button7 = new Button(aActivity);
                 button7.setLayoutParams(buttonParams);
            	 // The Cancel text is fixed; id 7 makes onClick cancel the dialog.
            	 button7.setText("Cancel");
            	 button7.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                 button7.setId(7);
                 button7.setOnClickListener(mCallback);
            	 
            	 final WebView wv = new WebView(aActivity);
            	 
            	 // aSearchItem is appended to the wiki path as given, so "Oxygen" opens the
            	 // article at /wiki/Oxygen.
            	 wv.loadUrl("https://en.wikipedia.org/wiki/"+aSearchItem);
            	 wv.getSettings().setJavaScriptEnabled(true);
            	 wv.requestFocus(View.FOCUS_DOWN);
            	 wv.setLayoutParams(contentParams);
 	        	 // onClick finds the WebView in the dialog through this id, so the two must stay
 	        	 // in step.
 	        	 wv.setId(10);
 	        	wv.setWebViewClient(new WebViewClient()
 	        	{

					@Override
					public boolean shouldOverrideUrlLoading(
							WebView view, String url) {
						// Keep navigation inside this WebView
						 view.loadUrl(url);
			                // Returning true tells the WebView that the load was handled here,
			                // since loadUrl was already called above.
			                return true;
						
					}
            		 
            	 });
 	        	
                 layout.setOrientation(LinearLayout.VERTICAL);
            	 buttonGrid.setOrientation(LinearLayout.VERTICAL);
            	 buttonRow1.setOrientation(LinearLayout.HORIZONTAL); 
            	 buttonRow2.setOrientation(LinearLayout.HORIZONTAL); 
            	 buttonRow3.setOrientation(LinearLayout.HORIZONTAL); 
            	 buttonRow1.addView(button1);
            	 buttonRow1.addView(button2);
            	 buttonRow2.addView(button3);
            	 buttonRow2.addView(button4);
            	 
            	 // The third row is attached only when aButtonText5 is non-null. Buttons 5 and 6
            	 // are still created and wired, but they are never shown otherwise.
            	 if(aButtonText5!=null)
            	 {
            		 buttonRow3.addView(button5);
            		 buttonRow3.addView(button6);
            	 }
            	 buttonGrid.addView(buttonRow1);
            	 buttonGrid.addView(buttonRow2); 
            	 if(aButtonText5!=null)
            	 {
            		 buttonGrid.addView(buttonRow3); 
            	 }
            	 
            	 
            	 // Replaces the shared params set earlier, so the grid takes weight 10 like the
            	 // WebView.
            	 buttonGrid.setLayoutParams(contentParams);
            	 // The order of these adds sets the screen order: the WebView on top, then the
            	 // button grid, then Cancel at the bottom.
            	 layout.addView(wv);
                 layout.addView(buttonGrid);
                 layout.addView(button7);
                 
                 builder.setView(layout);
                 

                // Calling create() before show() keeps a reference to the dialog, which onClick
                // needs to find views and to cancel it.
                mAlertDialog = builder.create();	 
  		         
            	
 		         mAlertDialog.show();
                
            }
            });
		}
    
	/**
	 * Works like the one-button dialog, but adds a negative button that calls
	 * aCallback.negativeButtonClicked(); either button dismisses the dialog.
	 */
	public void showAlertDialogTwoButton(final Activity aActivity, final IAlertDialogCallback aCallback,final String aPositiveButtonTitle, final String aNegativeButtonTitle, final String aTitle, final String aMsg)
	{
		aActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() 
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(aActivity);
				builder.setTitle(aTitle).setCancelable(false).setMessage(aMsg)
						.setPositiveButton(aPositiveButtonTitle, new DialogInterface.OnClickListener() 
						{
							public void onClick(DialogInterface dialog, int id) 
							{
								aCallback.positiveButtonClicked();
							}
						})
				
		
				
						.setNegativeButton(aNegativeButtonTitle, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								aCallback.negativeButtonClicked();
							}
						})
						.setIcon(android.R.drawable.ic_dialog_alert).show();
				
			}
		});
		

	}
	
	  // Buttons 1-6 load the Wikipedia page for their text, button 7 closes the dialog
	  @Override
	    public void onClick(View view) {
	        switch (view.getId())
	        {
	            case 1:
	            	// findViewById searches the dialog's view tree, so looking up the clicked id
	            	// returns the clicked button itself. For example, button 3 labelled "Iron"
	            	// loads /wiki/Iron into the WebView.
	            	Button b = mAlertDialog.findViewById(view.getId());
	            	WebView w = mAlertDialog.findViewById(10);
	            	w.loadUrl("https://en.wikipedia.org/wiki/"+b.getText());
	                break;
	            case 2:
	            	 Button b2 = mAlertDialog.findViewById(view.getId());
		            	WebView w2 = mAlertDialog.findViewById(10);
		            	w2.loadUrl("https://en.wikipedia.org/wiki/"+b2.getText());
	                break;
	                
	            case 3:
	            	 Button b3 = mAlertDialog.findViewById(view.getId());
		            	WebView w3 = mAlertDialog.findViewById(10);
		            	w3.loadUrl("https://en.wikipedia.org/wiki/"+b3.getText());
	                break;
	                
	            case 4:
	            	 Button b4 = mAlertDialog.findViewById(view.getId());
		            	WebView w4 = mAlertDialog.findViewById(10);
		            	w4.loadUrl("https://en.wikipedia.org/wiki/"+b4.getText());
	                break;
	                
	            case 5:
	            	 Button b5 = mAlertDialog.findViewById(view.getId());
		            	WebView w5 = mAlertDialog.findViewById(10);
		            	w5.loadUrl("https://en.wikipedia.org/wiki/"+b5.getText());
	                break;
	            case 6:
	            	 Button b6 = mAlertDialog.findViewById(view.getId());
		            	WebView w6 = mAlertDialog.findViewById(10);
		            	w6.loadUrl("https://en.wikipedia.org/wiki/"+b6.getText());
	                break;
	                
	            // cancel() dismisses the dialog. Any other id falls through the switch with no
	            // effect.
	            case 7:
	            	mAlertDialog.cancel();
	                break;
	        }
	    }
	}
