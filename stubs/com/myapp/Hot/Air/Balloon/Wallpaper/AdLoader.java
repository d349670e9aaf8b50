/*
 * Stand-in for the ad service the screens call: ads are not rebuilt here, so it loads nothing.
 */
package com.myapp.Hot.Air.Balloon.Wallpaper;

public final class AdLoader {

    private AdLoader() {
    }

    public static void load() {
    }
}
