/*
 * Drives the photo pager screen under Robolectric, mostly reaching it as a user would: it starts
 * the launcher grid and taps a photo. It then checks paging, the action bar, the captions toggle
 * across recreation, and the wallpaper and share actions, each reached both from the options menu
 * and from a long-press context menu. Two shared helpers do most of the setup: one opens the
 * pager, the other fetches a page's view from the pager's adapter. Outgoing intents, dialogs and
 * toasts are read back from Robolectric shadows.
 */
package com.myapp.Hot.Air.Balloon.Wallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PhotoPagerTest {

    /**
     * The Robolectric application, used here to grant permissions, build intents, send broadcasts
     * and read content through its resolver.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the pager the way a user does: the launcher's grid, then a tap on that photo. */
    private ActivityController<? extends android.app.Activity> openFromGrid(int position) {
        // getChildAt returns null for an index that is not an attached child, so position must
        // name a row the grid has already laid out.
        Gallery94998 grid = (Gallery94998) AppLauncher.startFromLauncher().get();
        ((RecyclerView) grid.findViewById(R.id.recycler)).getChildAt(position).performClick();
        // Under Robolectric the click only records the started intent on the grid activity.
        // startNext is given the grid so it can take that intent, and callers cast its result to
        // Gallery94998_Content.
        return AppLauncher.startNext(grid);
    }

    private static View page(Gallery94998_Content pager, int position) {
        // Every use here reads the current page or the one next to it, so the fragment for that
        // position has already been created and holds a view.
        return pager.pagerAdapter.fragments.get(position).get().getView();
    }

    @Test
    public void pagerShowsPhotoWithTitleAndCaptionSwipesAndGoesUp() throws Exception {
        // Opening position 1 must land on item 1, and that page's title and caption come from
        // index 1 of the two string arrays.
        Gallery94998_Content pager = (Gallery94998_Content) openFromGrid(1).get();
        assertEquals(1, pager.photoPager.getCurrentItem());
        View page = page(pager, 1);
        assertEquals(pager.getResources().getStringArray(R.array.Gallery94998_photo_titles)[1],
                ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals(pager.getResources().getStringArray(R.array.Gallery94998_photo_captions)[1],
                ((TextView) page.findViewById(R.id.caption)).getText().toString());
        ImageView photo = page.findViewById(R.id.photo);
        // Photos load asynchronously, so the looper runs until the image view holds a drawable.
        AppLauncher.idleUntil(() -> photo.getDrawable() != null);

        // The sentinel proves that changing items resets pageState. Without it, assertNull would
        // pass even if nothing cleared the field.
        pager.photoPager.pageState = new Object();
        pager.photoPager.setCurrentItem(2);
        assertNull(pager.photoPager.pageState);
        assertEquals(2, pager.photoPager.getCurrentItem());

        // Up navigation is checked four ways: the title resource, the home-as-up display flag, the
        // grid as the declared parent, and the home item being handled.
        assertEquals(pager.getString(R.string.Gallery94998_activity_title), pager.getSupportActionBar().getTitle());
        assertNotEquals(0, pager.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        assertEquals(Gallery94998.class.getName(), pager.getSupportParentActivityIntent().getComponent().getClassName());
        assertTrue(shadowOf(pager).clickMenuItem(android.R.id.home));
    }

    @Test
    public void captionsChoiceIsKeptAcrossRestart() {
        // The controller is kept so the same activity can be recreated later.
        ActivityController<? extends android.app.Activity> controller = openFromGrid(0);
        Gallery94998_Content pager = (Gallery94998_Content) controller.get();
        // When the pager is opened from the grid, titles start hidden and the options menu has no
        // captions item. So the selection is fed straight to onOptionsItemSelected.
        assertEquals(View.GONE, page(pager, 0).findViewById(R.id.title).getVisibility());
        assertNull(shadowOf(pager).getOptionsMenu().findItem(R.id.captions));

        assertTrue(pager.onOptionsItemSelected(new RoboMenuItem(R.id.captions)));
        // The toggle also reaches pages already built: page 0 is current and page 1 is its
        // neighbour.
        assertEquals(View.VISIBLE, page(pager, 0).findViewById(R.id.caption).getVisibility());
        assertEquals(View.VISIBLE, page(pager, 1).findViewById(R.id.caption).getVisibility());

        // recreate saves and restores instance state. Page 1's title being visible afterwards
        // shows the choice came through that state.
        pager = (Gallery94998_Content) controller.recreate().get();
        pager.photoPager.setCurrentItem(1);
        assertEquals(View.VISIBLE, page(pager, 1).findViewById(R.id.title).getVisibility());
    }

    @Test
    public void startWithoutPositionOrSavedCaptionState() {
        // With no position extra and an empty saved Bundle, the pager falls back to item 0 and,
        // unlike the grid path above, shows titles.
        Intent intent = new Intent(app, Gallery94998_Content.class);
        ActivityController<Gallery94998_Content> controller =
                Robolectric.buildActivity(Gallery94998_Content.class, intent).setup(new Bundle());
        Gallery94998_Content pager = controller.get();
        assertEquals(0, pager.photoPager.getCurrentItem());
        pager.photoPager.setCurrentItem(1);
        assertEquals(View.VISIBLE, page(pager, 1).findViewById(R.id.title).getVisibility());
    }

    @Test
    public void wallpaperFromOptionsAndLongPressOffersSetAs() throws Exception {
        // Granting the permission up front sends the menu action straight to saving rather than
        // asking.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Gallery94998_Content pager = (Gallery94998_Content) openFromGrid(3).get();
        Menu options = shadowOf(pager).getOptionsMenu();
        assertNotNull(options.findItem(R.id.set_as_wallpaper));

        shadowOf(pager).clickMenuItem(R.id.set_as_wallpaper);
        // Options path: the chooser carries ATTACH_DATA with a media content URI, and the saved
        // file holds exactly the bytes of the asset shown at position 3.
        Intent attach = AppLauncher.chosen(shadowOf(pager), Intent.ACTION_ATTACH_DATA);
        assertTrue(attach.getData().toString().startsWith("content://media/"));
        assertArrayEquals(AppLauncher.asset("Gallery94998/gallery_0/balloon_blue.jpg"),
                java.nio.file.Files.readAllBytes(AppLauncher.savedWallpaper("wallpaper.jpg").toPath()));

        // Long-press path: the second save is named wallpaper1.jpg, so it does not overwrite
        // wallpaper.jpg.
        AppLauncher.pickFromContextMenu(page(pager, 3).findViewById(R.id.photo), R.string.photo_context_menu_wallpaper);
        AppLauncher.chosen(shadowOf(pager), Intent.ACTION_ATTACH_DATA);
        assertTrue(AppLauncher.savedWallpaper("wallpaper1.jpg").exists());
    }

    @Test
    public void wallpaperPermissionRefusalAndRationale() {
        Gallery94998_Content pager = (Gallery94998_Content) openFromGrid(2).get();
        // Without the permission, the click requests it with code 2, which Robolectric records as
        // a started permission-request activity.
        shadowOf(pager).clickMenuItem(R.id.set_as_wallpaper);
        assertEquals(2, shadowOf(pager).getLastRequestedPermission().requestCode);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(pager).getNextStartedActivity().getAction());

        // Feeding back a grant with the same code resumes the save and reaches the chooser.
        pager.onRequestPermissionsResult(2, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        AppLauncher.chosen(shadowOf(pager), Intent.ACTION_ATTACH_DATA);

        // Once the platform reports that a rationale should be shown, the next click opens the
        // app's rationale dialog instead of requesting directly.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        shadowOf(pager).clickMenuItem(R.id.set_as_wallpaper);
        android.support.v7.app.AlertDialog rationale = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(pager.getString(R.string.file_save_permission_request),
                ((TextView) rationale.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void wallpaperWithoutSetAsAppUsesSystemScreenOrWritesDirectly() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With activity checking on, starting an intent that no registered activity handles fails,
        // so at first there is no set-as app.
        shadowOf(app).checkActivities(true);
        Gallery94998_Content pager = (Gallery94998_Content) openFromGrid(0).get();

        // With nothing to hand the image to, the bitmap goes straight to the system wallpaper. The
        // changed broadcast then leads to the success toast, which appears only after the looper
        // runs.
        shadowOf(pager).clickMenuItem(R.id.set_as_wallpaper);
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        AppLauncher.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(pager.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());

        // Once an activity for the system wallpaper screen exists, the same click opens that
        // screen instead.
        AppLauncher.installSystemWallpaperScreen();
        shadowOf(pager).clickMenuItem(R.id.set_as_wallpaper);
        assertEquals(Intent.ACTION_SET_WALLPAPER, shadowOf(pager).getNextStartedActivity().getAction());
    }

    @Test
    public void wallpaperNotOfferedWhereTheDeviceForbidsIt() {
        // When the device disallows setting wallpaper, the options item is absent and the
        // long-press menu keeps a single entry.
        shadowOf(WallpaperManager.getInstance(app)).setIsSetWallpaperAllowed(false);
        Gallery94998_Content pager = (Gallery94998_Content) AppLauncher.start(new Intent(app, Gallery94998_Content.class)).get();
        assertNull(shadowOf(pager).getOptionsMenu().findItem(R.id.set_as_wallpaper));
        assertTrue(page(pager, 0).findViewById(R.id.photo).performLongClick());
        android.app.AlertDialog menu = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, menu.getListView().getAdapter().getCount());
    }

    @Test
    public void shareFromOptionsAndLongPressSendsCopyThroughFileProvider() throws Exception {
        // FileProvider keeps its roots in a static cache, and each test here has a new files dir.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Position 2 shows balloon_green.jpg. The shared URI uses the app's FileProvider authority
        // with read permission granted, and reading it yields the asset's bytes.
        Gallery94998_Content pager = (Gallery94998_Content) openFromGrid(2).get();
        assertNotNull(shadowOf(pager).getOptionsMenu().findItem(R.id.share).getIcon());
        shadowOf(pager).clickMenuItem(R.id.share);
        Intent send = AppLauncher.chosen(shadowOf(pager), Intent.ACTION_SEND);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.myapp.Hot.Air.Balloon.Wallpaper.provider", stream.getAuthority());
        assertNotEquals(0, send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try (InputStream in = app.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(AppLauncher.asset("Gallery94998/gallery_0/balloon_green.jpg"), in.readAllBytes());
        }

        AppLauncher.pickFromContextMenu(page(pager, 2).findViewById(R.id.photo), R.string.photo_context_menu_share);
        AppLauncher.chosen(shadowOf(pager), Intent.ACTION_SEND);

        // A copy that cannot be written (the files dir is a plain file) starts nothing.
        File files = pager.getFilesDir();
        // The directory must be empty before delete can remove it and a plain file can take its
        // place.
        for (File copy : files.listFiles())
            copy.delete();
        assertTrue(files.delete() && files.createNewFile());
        shadowOf(pager).clickMenuItem(R.id.share);
        assertNull(shadowOf(pager).getNextStartedActivity());
    }
}
