package com.myapp.Hot.Air.Balloon.Wallpaper;

import android.app.Application;

/**
 * The app's Application, named in the manifest; gives code without a Context the running instance.
 */
public class AndromoApplication extends Application {

    private static AndromoApplication instance;

    /**
     * Null until onCreate() has run, so nothing may call this before the app starts.
     */
    public static AndromoApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
