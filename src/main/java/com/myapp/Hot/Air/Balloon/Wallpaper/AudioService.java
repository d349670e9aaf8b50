package com.myapp.Hot.Air.Balloon.Wallpaper;

/**
 * The audio service's states, as its broadcasts name them.
 */
public class AudioService {

    public enum State {
        /**
         * Broadcasts carry the state by name(), so renaming a constant changes what they say.
         */
        Paused
    }
}
