package com.myapp.Hot.Air.Balloon.Wallpaper;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * Sets a loaded image on its view, only while the view's tag still names the image's asset path
 * (a recycled view shows another photo by then).
 */
public class ImageLoadCallback {

    private final ImageView view;
    private final String assetPath;

    public ImageLoadCallback(ImageView view, String assetPath) {
        this.view = view;
        this.assetPath = assetPath;
    }

    public void onImageLoaded(BitmapDrawable image) {
        // Compared with equals(), so a view tagged null or with another path keeps its current
        // drawable.
        if (assetPath.equals(view.getTag())) {
            view.setImageDrawable(image);
        }
    }
}
