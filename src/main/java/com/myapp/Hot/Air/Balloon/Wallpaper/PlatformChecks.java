/*
 * Asks the running application's WallpaperManager whether apps may set a wallpaper here.
 */
package com.myapp.Hot.Air.Balloon.Wallpaper;

import android.app.WallpaperManager;
import android.os.Build;

public final class PlatformChecks {

    private PlatformChecks() {
    }

    /**
     * True when the device does not let apps set a wallpaper.
     */
    public static boolean isWallpaperDisabled() {
        WallpaperManager manager = WallpaperManager.getInstance(AndromoApplication.getInstance());
        // Each query runs only on the API level that has it (23 and 24); below 23 this returns
        // false.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !manager.isWallpaperSupported())
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !manager.isSetWallpaperAllowed());
    }
}
