/*
 * Checks that AudioServiceReceiver reacts to a paused-state broadcast only when it carries the
 * helper's own action, clearing the audio-paused flag and replacing the current item. The private
 * constants are read by reflection, so the test follows their values as they stand.
 */
package com.myapp.Hot.Air.Balloon.Wallpaper;

import static org.junit.Assert.*;

import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AudioServiceReceiverTest {

    /** The class's own action and extra key, read as they stand. */
    private static String constant(String name) throws Exception {
        // getDeclaredField reaches private fields of that class only; get(null) works because the
        // field is static.
        Field field = InterstitialHelperBase.class.getDeclaredField(name);
        field.setAccessible(true);
        return (String) field.get(null);
    }

    @Test
    public void pausedBroadcastTakesTheItemAndClearsTheFlagOnlyForItsAction() throws Exception {
        String action = constant("EMPTY_STRING_ACTION");
        String key = constant("EMPTY_STRING_BUNDLE_KEY");
        InterstitialHelperBase.AudioServiceReceiver receiver = new InterstitialHelperBase.AudioServiceReceiver();
        // Both start set, so any change made by the receiver shows.
        InterstitialHelperBase.audioPaused = true;
        InterstitialHelperBase.currentAudioItem = new AudioItem();

        receiver.onReceive(RuntimeEnvironment.getApplication(),
                new Intent(action + ".other").putExtra(key, AudioService.State.Paused.name()));
        assertTrue(InterstitialHelperBase.audioPaused);
        assertNotNull(InterstitialHelperBase.currentAudioItem);

        // sendBroadcastSync delivers to the registered receiver before returning, so the asserts
        // below see its effects.
        Intent paused = new Intent(action).putExtra(key, AudioService.State.Paused.name());
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication());
        broadcasts.registerReceiver(receiver, new IntentFilter(action));
        broadcasts.sendBroadcastSync(paused);
        assertFalse(InterstitialHelperBase.audioPaused);
        assertEquals(paused.getParcelableExtra(key), InterstitialHelperBase.currentAudioItem);
    }
}
