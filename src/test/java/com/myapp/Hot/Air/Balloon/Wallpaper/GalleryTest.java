/*
 * Drives the app from its launcher intent into the photo grid. The tests check the grid's layout,
 * background thumbnail loading and tap-to-pager. They also check the long-press wallpaper and
 * share flows, including the storage-permission request, its rationale, and the fallbacks when no
 * app takes the set-as chooser. @Before gives each test a freshly started grid.
 */
package com.myapp.Hot.Air.Balloon.Wallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    /**
     * The photo shown in cell 1, which the wallpaper and share tests pick.
     */
    static final String ORANGE = "Gallery94998/gallery_0/balloon_orange.jpg";

    private final Application app = RuntimeEnvironment.getApplication();
    private Gallery94998 grid;
    private RecyclerView recycler;

    @Before
    public void startFromLauncher() {
        grid = (Gallery94998) AppLauncher.startFromLauncher().get();
        recycler = grid.findViewById(R.id.recycler);
    }

    @Test
    public void launcherOpensGridOfEveryPhoto() throws Exception {
        assertEquals(grid.getString(R.string.Gallery94998_activity_title), grid.getSupportActionBar().getTitle());
        // The grid is the top screen, so the action bar must not show Up.
        assertEquals(0, grid.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);

        String[] photos = grid.getResources().getStringArray(R.array.Gallery94998_photo_index_files);
        assertEquals(photos.length, recycler.getAdapter().getItemCount());
        // A child count equal to the item count means every cell is laid out at once.
        assertEquals(photos.length, recycler.getChildCount());
        int columns = ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount();
        View cell = recycler.getChildAt(0);
        ImageView thumbnail = cell.findViewById(R.id.thumbnail);
        int width = grid.getWindowManager().getDefaultDisplay().getWidth();
        // Thumbnails split the display width exactly, e.g. a 1080-pixel display with 3 columns
        // needs 360-pixel thumbnails.
        assertEquals(width, columns * thumbnail.getLayoutParams().width);
        // Same dp-to-pixel rounding as GridSpacingDecoration: at density 2.625, 4 dp is 10.5 and
        // rounds to 11.
        int spacing = Math.round(4 * grid.getResources().getDisplayMetrics().density);
        assertEquals(spacing, recycler.getLayoutManager().getLeftDecorationWidth(cell));

        // Thumbnails decode on the loader's background thread and arrive through posted callbacks,
        // so the main looper is run until every cell has one.
        AppLauncher.idleUntil(() -> {
            for (int i = 0; i < recycler.getChildCount(); i++) {
                if (((ImageView) recycler.getChildAt(i).findViewById(R.id.thumbnail)).getDrawable() == null) {
                    return false;
                }
            }
            return true;
        });

        // Loaded photos come from the cache at once; a late load skips a cell recycled meanwhile.
        RecyclerView again = AppLauncher.startFromLauncher().get().findViewById(R.id.recycler);
        ImageView cached = again.getChildAt(1).findViewById(R.id.thumbnail);
        assertNotNull(cached.getDrawable());
        assertNull(cached.getTag());
        ImageView recycled = new ImageView(grid);
        recycled.setTag("Gallery94998/gallery_0/balloon_blue.jpg");
        new ImageLoadCallback(recycled, ORANGE).onImageLoaded((BitmapDrawable) cached.getDrawable());
        assertNull(recycled.getDrawable());
    }

    @Test
    public void tapOpensPagerAtThatPhoto() {
        recycler.getChildAt(2).performClick();
        Gallery94998_Content pager = (Gallery94998_Content) AppLauncher.startNext(grid).get();
        // The pager opens at the tapped cell's position.
        assertEquals(2, pager.photoPager.getCurrentItem());
    }

    @Test
    public void wallpaperFromLongPressSavesCopyAndOffersSetAs() throws Exception {
        // With the permission already held, the save and the chooser happen at once.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppLauncher.pickFromContextMenu(recycler.getChildAt(1), R.string.photo_context_menu_wallpaper);

        Intent attach = AppLauncher.chosen(shadowOf(grid), Intent.ACTION_ATTACH_DATA);
        // The copy is registered as the first MediaStore image insert, with DATA pointing at the
        // saved file.
        ShadowContentResolver.InsertStatement insert = shadowOf(app.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        File saved = AppLauncher.savedWallpaper("wallpaper.jpg");
        assertEquals(saved.getAbsolutePath(), insert.getContentValues().getAsString(MediaStore.Images.Media.DATA));
        assertTrue(attach.getData().toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()));
        // The saved copy holds the asset's exact bytes.
        assertArrayEquals(AppLauncher.asset(ORANGE), Files.readAllBytes(saved.toPath()));

        AppLauncher.pickFromContextMenu(recycler.getChildAt(1), R.string.photo_context_menu_wallpaper);
        // A second save of the same photo is written as wallpaper1.jpg.
        assertTrue(AppLauncher.savedWallpaper("wallpaper1.jpg").exists());
    }

    @Test
    public void wallpaperAsksForStorageThenFinishesOnGrant() {
        AppLauncher.pickFromContextMenu(recycler.getChildAt(3), R.string.photo_context_menu_wallpaper);
        ShadowActivity.PermissionsRequest request = shadowOf(grid).getLastRequestedPermission();
        assertEquals(2, request.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // Robolectric records the permission request as a started activity; the null after it
        // shows that no chooser was started yet.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(grid).getNextStartedActivity().getAction());
        assertNull(shadowOf(grid).getNextStartedActivity());

        // A denial starts nothing; only the grant resumes the save and offers the chooser.
        grid.onRequestPermissionsResult(2, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(grid).getNextStartedActivity());
        grid.onRequestPermissionsResult(2, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        AppLauncher.chosen(shadowOf(grid), Intent.ACTION_ATTACH_DATA);
        assertTrue(AppLauncher.savedWallpaper("wallpaper.jpg").exists());
    }

    @Test
    public void wallpaperAfterRefusalExplainsThenAsksAgain() {
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        AppLauncher.pickFromContextMenu(recycler.getChildAt(0), R.string.photo_context_menu_wallpaper);
        // With the rationale flag set, an explanation dialog comes first, and no permission is
        // requested until its positive button is pressed.
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = rationale.findViewById(android.R.id.message);
        assertEquals(grid.getString(R.string.file_save_permission_request), message.getText().toString());
        assertNull(shadowOf(grid).getLastRequestedPermission());

        rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs pending main-thread work before the request is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shadowOf(grid).getLastRequestedPermission().requestCode);
    }

    @Test
    public void wallpaperWithoutSetAsAppUsesSystemScreenOrWritesDirectly() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // checkActivities(true) makes starting an intent that no activity resolves fail, so the
        // set-as chooser cannot open and the app must fall back.
        shadowOf(app).checkActivities(true);

        AppLauncher.pickFromContextMenu(recycler.getChildAt(1), R.string.photo_context_menu_wallpaper);
        // Without a system wallpaper screen, the wallpaper is written straight through
        // WallpaperManager and nothing is started.
        assertNull(shadowOf(grid).getNextStartedActivity());
        assertNotNull(shadowOf(android.app.WallpaperManager.getInstance(app)).getBitmap(
                android.app.WallpaperManager.FLAG_SYSTEM));
        // The test sends the wallpaper-changed broadcast itself; the success toast must follow it.
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        AppLauncher.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(grid.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());

        // Once a system app answers ACTION_SET_WALLPAPER, that screen is opened instead of writing
        // the wallpaper directly.
        AppLauncher.installSystemWallpaperScreen();
        AppLauncher.pickFromContextMenu(recycler.getChildAt(1), R.string.photo_context_menu_wallpaper);
        assertEquals(Intent.ACTION_SET_WALLPAPER, shadowOf(grid).getNextStartedActivity().getAction());
    }

    @Test
    public void shareFromLongPressLetsAnotherAppReadThePhoto() throws Exception {
        // Sharing needs no storage permission: the stream is a provider uri for the asset, and
        // reading it through the resolver gives the asset's exact bytes.
        AppLauncher.pickFromContextMenu(recycler.getChildAt(1), R.string.photo_context_menu_share);
        Intent send = AppLauncher.chosen(shadowOf(grid), Intent.ACTION_SEND);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.myapp.Hot.Air.Balloon.Wallpaper.provider.FileAssetProvider/" + ORANGE, stream.toString());
        try (InputStream in = app.getContentResolver().openInputStream(stream)) {
            assertTrue(Arrays.equals(AppLauncher.asset(ORANGE), in.readAllBytes()));
        }
    }
}
