/*
 * Serves the app's bundled assets to other apps through content URIs: the URI path, minus its
 * leading slash, is used as an asset name and opened through the AssetManager that onCreate
 * stores. Both open methods return the asset's descriptor or throw FileNotFoundException with a
 * localized message. query opens the same asset only to read its length, then reports one metadata
 * row. Insert, update, delete and openFile do nothing, and every URI is reported as JPEG.
 */
package com.myapp.Hot.Air.Balloon.Wallpaper;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {

    /**
     * Set in onCreate; the open and query methods all read from it.
     */
    private AssetManager assets;

    private static String buildErrorMessage(Uri uri) {
        return AndromoApplication.getInstance().getString(R.string.unable_to_open_file, uri);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // The type is fixed and does not depend on the URI.
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        assets = getContext().getAssets();
        return true;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        // The leading slash is stripped, so a path of "/Gallery94998/gallery_0/a.jpg" becomes the
        // asset name "Gallery94998/gallery_0/a.jpg".
        final String assetName = uri.getPath().substring(1);
        if (assetName != null) {
            try {
                // openFd needs an asset stored without compression; otherwise it throws
                // IOException and control falls through to the FileNotFoundException below.
                return assets.openFd(assetName);
            } catch (IOException e) {
            }
        }
        throw new FileNotFoundException(buildErrorMessage(uri));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        return null;
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
        // Same name mapping as openAssetFile; the MIME filter and options are not consulted.
        final String assetName = uri.getPath().substring(1);
        if (assetName != null) {
            try {
                return assets.openFd(assetName);
            } catch (IOException e) {
            }
        }
        throw new FileNotFoundException(buildErrorMessage(uri));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        final String assetName = uri.getPath().substring(1);
        // Stays 0 when the asset cannot be opened, which also selects the shorter column set
        // below.
        long fileSize = 0;
        if (assetName != null) {
            try {
                AssetFileDescriptor fd = assets.openFd(assetName);
                if (fd != null) {
                    fileSize = fd.getLength();
                    try {
                        // The descriptor is opened only to learn the length, so it is closed right
                        // away.
                        fd.close();
                    } catch (IOException e) {
                    }
                }
            } catch (IOException e) {
            }
        }

        // the size column is only reported when the asset length is known
        final String[] columns = fileSize == 0 ? new String[]{OpenableColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA}
                : new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA};
        final MatrixCursor cursor = new MatrixCursor(columns);

        // Values must follow the column order chosen above; name and data both hold the last path
        // segment, for example "a.jpg".
        final Object[] fields = fileSize == 0 ? new Object[]{uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment()}
            : new Object[]{uri.getLastPathSegment(), fileSize, "image/jpeg", uri.getLastPathSegment()};
        cursor.addRow(fields);
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
