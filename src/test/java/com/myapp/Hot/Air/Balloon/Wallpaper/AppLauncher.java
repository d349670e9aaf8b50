package com.myapp.Hot.Air.Balloon.Wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.InputStream;
import java.util.function.BooleanSupplier;

/**
 * Starts the app's screens the way the device does: from the launcher intent that the manifest
 * declares, and from the intents the screens themselves start.
 */
final class AppLauncher {

    private AppLauncher() {
    }

    static ActivityController<? extends Activity> startFromLauncher() {
        Context app = RuntimeEnvironment.getApplication();
        // Null when no launcher activity is declared, which makes start() throw
        // NullPointerException.
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Starts the activity that the given screen started last. */
    static ActivityController<? extends Activity> startNext(Activity from) {
        // Removes the intent it returns, so each started intent is seen once.
        return start(shadowOf(from).getNextStartedActivity());
    }

    static ActivityController<? extends Activity> start(Intent intent) {
        try {
            // The intent must name its component; the class is loaded by that name.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            // setup() takes the screen through create, start, resume and visible, so its views are
            // laid out.
            return Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            // An unknown class fails the test outright.
            throw new AssertionError(e);
        }
    }

    /** The bytes of one of the app's assets. */
    static byte[] asset(String path) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(path)) {
            return in.readAllBytes();
        }
    }

    /** Where the wallpaper job saves its copy under that name. */
    static File savedWallpaper(String name) {
        // The public Pictures directory plus the app's folder, e.g. Pictures/Hot Air Balloon
        // Wallpaper/wallpaper.jpg.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Hot Air Balloon Wallpaper/" + name);
    }

    /** The intent inside the chooser that the screen started last. */
    static Intent chosen(ShadowActivity screen, String chooserAction) {
        // Consumes the intent, and fails unless it is a chooser wrapping the expected action.
        Intent chooser = screen.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(chooserAction, target.getAction());
        return target;
    }

    /** Long-presses the view and picks the context menu item with that title. */
    static void pickFromContextMenu(View view, int titleResId) {
        // False when nothing handled the long press, e.g. a view not registered for a context
        // menu.
        assertTrue(view.performLongClick());
        // The context menu shows as a dialog; the latest dialog is taken to be it.
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        ListAdapter items = menu.getListView().getAdapter();
        String title = view.getContext().getString(titleResId);
        for (int i = 0; i < items.getCount(); i++) {
            // Matches on the item's toString(), which is its title text.
            if (title.equals(items.getItem(i).toString())) {
                shadowOf(menu).clickOnItem(i);
                return;
            }
        }
        throw new AssertionError("no context menu item " + title);
    }

    /** Installs a system app whose screen answers ACTION_SET_WALLPAPER. */
    static void installSystemWallpaperScreen() {
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        ShadowPackageManager shadow = shadowOf(packageManager);
        PackageInfo system = new PackageInfo();
        system.packageName = "com.android.wallpaper";
        system.applicationInfo = new ApplicationInfo();
        system.applicationInfo.packageName = system.packageName;
        // FLAG_SYSTEM lets the package pass MATCH_SYSTEM_ONLY in WallpaperFallback.isAvailable().
        system.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        shadow.installPackage(system);
        ComponentName picker = new ComponentName(system.packageName, "WallpaperPicker");
        shadow.addActivityIfNotPresent(picker);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SET_WALLPAPER);
        // Without CATEGORY_DEFAULT the activity fails MATCH_DEFAULT_ONLY queries.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadow.addIntentFilterForActivity(picker, filter);
    }

    /** Runs the main looper until the condition holds, while photos load in the background. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 10 ms, about 5 s, before the final assert fails.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            // The sleep lets the loader thread decode and post its result; idle() then runs what
            // was posted.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
