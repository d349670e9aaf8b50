package com.myapp.Hot.Air.Balloon.Wallpaper;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads the gallery id kept in the app's default SharedPreferences; 0 (gallery_0) when none is kept.
 */
public final class SettingsReader {

    static final String GALLERY_ID = "gallery_id";

    private SettingsReader() {
    }

    public static int read(Context context) {
        // Throws ClassCastException when the key holds a value that is not an int.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(GALLERY_ID, 0);
    }
}
