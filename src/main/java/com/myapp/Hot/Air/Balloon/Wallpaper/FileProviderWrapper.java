/*
 * Declares a FileProvider subclass that adds no behaviour of its own.
 */
package com.myapp.Hot.Air.Balloon.Wallpaper;

import android.support.v4.content.FileProvider;

public class FileProviderWrapper extends FileProvider {

}
