/*
 * Turns links into YouTube video ids and starts playback in the YouTube standalone player. When
 * that is not possible, it falls back to the browser or to a failure callback. PlayYouTubeVideo
 * gets the id with GetYouTubeId and sends the link to the browser when the "nourl" marker comes
 * back; otherwise it builds a player intent. PlayVideo takes an id directly and reports the
 * failures it detects to IYoutubeCallback.FailedToPlay instead. Each launch is checked by
 * canResolveIntent and started with REQ_START_STANDALONE_PLAYER, so the calling Activity gets the
 * outcome in onActivityResult.
 */
package com.torbenex.alerthandler;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.youtube.player.YouTubeStandalonePlayer;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class YouTubePlayerHandler {
	/**
	 * Holds the server url given to the last PlayVideo call, not the YouTube id; being static, it
	 * is shared by all callers.
	 */
	public static String mVideoId = null;
	/**
	 * Request code passed to startActivityForResult; the Activity's onActivityResult receives it
	 * back when the player returns.
	 */
	static final int REQ_START_STANDALONE_PLAYER = 1;
	// Returns the path segment before the last '/', skipping the last four characters (the extension)
	static String GetUid(String aUrl)
	{
		String reversedUid = "";
		// Starting at length-5 skips the last four characters. For example, "a/b/clip.mp4" (length
		// 12) starts at index 7 and collects 'p','i','l','c' before stopping at the '/' at index
		// 3. A url shorter than five characters gives "", and a url with no '/' collects back to
		// the first character.
		for(int i = aUrl.length() - 5; i>=0; i--)
		{
			if(aUrl.charAt(i)!='/')
			{
				reversedUid = reversedUid+aUrl.charAt(i);
			}
			else
			{
				break;
			}
		}
		String uid = "";
		// Reverses the collected characters back into reading order, so "pilc" becomes "clip".
		for(int i = reversedUid.length() - 1; i>=0 ; i--)
		{
			uid = uid+reversedUid.charAt(i);
		}
		
		
		return uid;
	}
	public static String GetYouTubeId(String youTubeUrl) {
        // The lookbehind requires the id to follow watch?v=, /videos/ or embed/, and the id runs
        // until '#', '&', '?' or the end. For example, ".../watch?v=abc123&t=5" yields "abc123".
        // Only the first match is used.
        String pattern = "(?<=watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*";
        Pattern compiledPattern = Pattern.compile(pattern);
        Matcher matcher = compiledPattern.matcher(youTubeUrl);
        if (matcher.find()) {
            return matcher.group();
        } else {
            // Callers test for this marker with contains rather than equals.
            return "nourl";
        }

    }
	// Returns the last path segment of the url without its extension
	public static String getUidFromUrl1(String aClickUrl) {
		String uid = null; 
		try
		{
			// For example, "x/y/clip.v2.mp4" gives the last segment "clip.v2.mp4", and the split
			// on a literal dot keeps "clip". With a trailing '/', split drops the empty last
			// piece, so "a/b/" gives "b". A null url throws inside the try and returns null.
			String[] result = aClickUrl.split("/");
			uid = result[result.length - 1];
			if(uid!=null)
			{
				uid = uid.split("\\.")[0];
			}
		}
		catch(Exception ex)
		{
			
		}
		
		
		return uid;
	}
	/**
	 * Builds an intent for aId that starts at 0 ms, with autoplay on and lightbox mode off.
	 */
	public static void PlayVideo(Activity aActivity, String aId, String aServerUrl, IYoutubeCallback aCallback)
	{
		
		mVideoId = aServerUrl;
		Intent intent = null;
		{
			try
			{
				intent = YouTubeStandalonePlayer.createVideoIntent(aActivity, "YOUR_DEVELOPER_KEY", aId, 0, true, false);
			
            			
			}
			catch(Exception ex)
			{
				try
				{
				aCallback.FailedToPlay(aServerUrl);	
				return;
				}
				catch(Exception exx)
				{
					aCallback.FailedToPlay(aServerUrl);
					return;
				}
				
			}
            try
            {
			    if (intent != null) 
			    {
			        // Checking for a handling activity first avoids starting an intent that no
			        // installed app can take.
			        if (canResolveIntent(intent, aActivity)) 
			        {
			        	try
			        	{
			            aActivity.startActivityForResult(intent, REQ_START_STANDALONE_PLAYER);
			        	}
			        	catch(Exception ex)
			        	{
			        		aCallback.FailedToPlay(aServerUrl);	
			        	}
			        } 
			        else
			        {
			        	aCallback.FailedToPlay(aServerUrl);	
			        }
			    } 
			    else
			    {
			    	aCallback.FailedToPlay(aServerUrl);
			    }
            }
            catch (Exception ex) {
            	aCallback.FailedToPlay(aServerUrl);
            }
		}
	}
	public String get()
	{
		return "hi";
	}
	/**
	 * Plays a fixed video id with autoplay. It does nothing, and reports nothing, if the intent
	 * cannot be built, resolved or started.
	 */
	public void get(Activity aContext)
	{
		 Intent intent = null;
		 try
		 {
		 intent = YouTubeStandalonePlayer.createVideoIntent(aContext , "YOUR_DEVELOPER_KEY", "GKPn2vaBh_w", 0, true, false);
		 }
		 catch(Exception ex)
		 {
			 
		 }

		  
		  try
		  {
		  if (intent != null) 
		  {
		   if (canResolveIntent(intent, aContext)) 
		   {
		    aContext.startActivityForResult(intent, REQ_START_STANDALONE_PLAYER);
		   } 
		   
		  } 
		  }
		  catch(Exception ex)
		  {
			  
		  }
		  
		  
		 }
	/**
	 * Plays the id found in aUrl, with autoplay set by aAutoPlay. The url goes to the browser when
	 * no id is found or when the id lookup throws.
	 */
	public static void PlayYouTubeVideo(Activity aActivity, String aUrl, boolean aAutoPlay)
	{

		// Urls without a YouTube id are opened in the browser
		try
		{
		if(YouTubePlayerHandler.GetYouTubeId(aUrl).contains("nourl"))
		{
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(aUrl));
			aActivity.startActivity(browserIntent);
			return;
		}
		}
		catch(Exception ex)
		{
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(aUrl));
			aActivity.startActivity(browserIntent);
			return;
		}

		Intent intent = null;
		try
		{
		 // GetYouTubeId runs a second time here on the same url; the resulting id is the same one
		 // the check above already tested.
		 intent = YouTubeStandalonePlayer.createVideoIntent(aActivity, "YOUR_DEVELOPER_KEY", YouTubePlayerHandler.GetYouTubeId(aUrl), 0, aAutoPlay, false);
		}
		catch(Exception ex)
		{
			
		}
		 

		  // Any exception from starting an activity, including the browser fallbacks, is swallowed
		  // here.
		  try
		  {
		  if (intent != null) 
		  {
		   if (canResolveIntent(intent, aActivity)) 
		   {
		    aActivity.startActivityForResult(intent, REQ_START_STANDALONE_PLAYER);
		   } 
		   else
		   {
		    // Without a player app the link opens in the browser
		    aActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(aUrl)));
		   }
		  } 
		  else
		  {
		   // Reached when createVideoIntent threw above and its exception was swallowed, so the
		   // link goes to the browser instead.
		   aActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(aUrl)));
		  }
		  }
		  catch(Exception ex)
		  {
			  
		  }
		  
	}
	
	 /**
	  * Returns true only when the package manager lists at least one activity for the intent. A
	  * query that throws counts as not resolvable.
	  */
	 private static boolean canResolveIntent(Intent intent, Activity aActivity) {
		    List<ResolveInfo> resolveInfo = null;
		    try
		    {
		     resolveInfo = aActivity.getPackageManager().queryIntentActivities(intent, 0);
		    }
		    catch(Exception ex)
		    {
		    	
		    }
		    return resolveInfo != null && !resolveInfo.isEmpty();
		 }
	 /**
	  * Returns the parsed int, or defaultValue when text is null, empty or not a valid int. For
	  * example, "42" gives 42 and "4x" gives the default.
	  */
	 private int parseInt(String text, int defaultValue) {
	        if (!TextUtils.isEmpty(text)) {
	            try {
	                defaultValue = Integer.parseInt(text);
	            } catch (NumberFormatException e) {
	            }
	        }
	        return defaultValue;
	    }
}
