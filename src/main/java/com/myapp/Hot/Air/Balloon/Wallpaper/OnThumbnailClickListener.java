/*
 * Receives a thumbnail click as the clicked item's position.
 */
package com.myapp.Hot.Air.Balloon.Wallpaper;

public interface OnThumbnailClickListener {
    void onItemClick(int position);
}
