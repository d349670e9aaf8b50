/*
 * Reads the provider through the app's ContentResolver, as another app would. A known asset must
 * yield its JPEG type, display name, byte size and exact bytes. A missing one must give a cursor
 * without a size column and a FileNotFoundException carrying the app's message.
 */
package com.myapp.Hot.Air.Balloon.Wallpaper;

import static org.junit.Assert.*;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileNotFoundException;
import java.io.InputStream;

/** What another app reads through the provider that the grid's share names. */
@RunWith(RobolectricTestRunner.class)
public class FileAssetProviderTest {

    /**
     * Uris are this prefix plus an asset path, e.g. ORANGE gives
     * .../FileAssetProvider/Gallery94998/gallery_0/balloon_orange.jpg.
     */
    private static final String AUTHORITY = "content://com.myapp.Hot.Air.Balloon.Wallpaper.provider.FileAssetProvider/";

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @Test
    public void answersTypeNameSizeAndBytes() throws Exception {
        Uri uri = Uri.parse(AUTHORITY + GalleryTest.ORANGE);
        byte[] photo = AppLauncher.asset(GalleryTest.ORANGE);
        assertEquals("image/jpeg", resolver.getType(uri));
        try (Cursor row = resolver.query(uri, null, null, null, null)) {
            assertTrue(row.moveToFirst());
            // The display name is the last segment of the asset path.
            assertEquals("balloon_orange.jpg", row.getString(row.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(photo.length, row.getLong(row.getColumnIndex(OpenableColumns.SIZE)));
        }
        try (InputStream in = resolver.openTypedAssetFileDescriptor(uri, "image/*", null).createInputStream()) {
            assertArrayEquals(photo, in.readAllBytes());
        }
    }

    @Test
    public void unknownPhotoFailsWithUnableToOpenAndNoSize() {
        Uri uri = Uri.parse(AUTHORITY + "Gallery94998/gallery_0/missing.jpg");
        try (Cursor row = resolver.query(uri, null, null, null, null)) {
            // -1 means the cursor has no SIZE column at all, not a zero size.
            assertEquals(-1, row.getColumnIndex(OpenableColumns.SIZE));
        }
        try {
            resolver.openInputStream(uri);
            fail();
        } catch (FileNotFoundException e) {
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.unable_to_open_file, uri), e.getMessage());
        }
    }
}
