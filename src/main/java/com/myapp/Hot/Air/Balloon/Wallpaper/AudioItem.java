package com.myapp.Hot.Air.Balloon.Wallpaper;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The item that the audio service's state broadcast carries.
 */
public class AudioItem implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, so the parcelled form of an item holds no data.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
