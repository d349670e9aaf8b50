package com.myapp.Hot.Air.Balloon.Wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * The system's wallpaper screen, used when no app takes the "set as" chooser.
 */
public final class WallpaperFallback {

    private WallpaperFallback() {
    }

    /**
     * True when an activity of the system answers ACTION_SET_WALLPAPER.
     */
    public static boolean isAvailable() {
        PackageManager packageManager = AndromoApplication.getInstance().getPackageManager();
        // Only system packages count, and only activities with CATEGORY_DEFAULT, which
        // startActivity needs for an implicit intent.
        return !packageManager.queryIntentActivities(new Intent(Intent.ACTION_SET_WALLPAPER),
                PackageManager.MATCH_SYSTEM_ONLY | PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    public static void show(Activity activity) {
        // Check isAvailable() first; with no handler, startActivity throws
        // ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }

    public static boolean isChooserPreferred() {
        return false;
    }
}
