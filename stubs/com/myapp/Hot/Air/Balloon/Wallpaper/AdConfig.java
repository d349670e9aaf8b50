/*
 * Stand-in for the ad service's configuration: ads are not rebuilt here, so no mode is set.
 */
package com.myapp.Hot.Air.Balloon.Wallpaper;

public final class AdConfig {

    private AdConfig() {
    }

    public static final class Defaults {
        public static int mode = 0;
    }
}
