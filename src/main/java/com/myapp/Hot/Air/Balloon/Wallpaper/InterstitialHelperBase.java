/*
 * Holds static audio playback state shared across the app, along with a broadcast receiver that
 * updates that state from audio service messages.
 */
package com.myapp.Hot.Air.Balloon.Wallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {
	
	
	private static final String EMPTY_STRING_ACTION =
			   "";
	
	private static final String EMPTY_STRING_BUNDLE_KEY =
			   "";
	
	static AudioItem currentAudioItem;
	static boolean audioPaused;
	static android.support.v4.content.LocalBroadcastManager localBroadcastManager = null;
	static AudioServiceReceiver audioServiceReceiver = null;
	
	public static class AudioServiceReceiver extends BroadcastReceiver {
		@Override
		   public void onReceive(Context context,
		                         Intent intent) {
					// Handles only intents whose action matches the constant. The state extra is
					// parsed with AudioService.State.valueOf, which throws on null or on a name
					// that is no State constant. On Paused, and only while audioPaused is set, it
					// stores the intent's parcelable item and clears the flag.
					if (intent != null && EMPTY_STRING_ACTION.equals(intent.getAction())) {						
				String stateName =intent.getStringExtra(EMPTY_STRING_BUNDLE_KEY);
						switch (AudioService.State.valueOf(stateName))
						{
						case Paused:
							if (audioPaused)
								{
								currentAudioItem = intent.getParcelableExtra(EMPTY_STRING_BUNDLE_KEY);
								audioPaused = false;
								}
							break;
						default:
							break;
						}
		}
		}
} 
	
	    
}
