package com.myapp.Hot.Air.Balloon.Wallpaper;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

/**
 * Base of the app's screens: applies the detail theme overrides, inflates the screen's layout
 * through setContentView(), and makes the layout's toolbar the action bar, with Up when the
 * screen's parent is reachable.
 */
public abstract class AndromoActivity extends AppCompatActivity {

    /**
     * Tells whether a screen has a parent to go Up to: one of the classes its
     * getParentClassNamesArray() names, in the app's package, other than the screen itself.
     */
    public static class ParentNavigator {
        public boolean isParentReachable(AndromoActivity activity, String style) {
            for (String className : activity.getParentClassNamesArray()) {
                // The trailing dot keeps a package that only shares the prefix, such as one ending
                // in WallpaperPro, from counting. An empty array gives false.
                if (className.startsWith(activity.getPackageName() + ".")
                        && !className.equals(activity.getClass().getName())) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate() so the window and the layout inflated below are built
        // with the overrides.
        if (isDetailActivity()) {
            getTheme().applyStyle(getDetailOverridesResId(), true);
        }
        super.onCreate(savedInstanceState);
        setContentView();
        // Only a layout with a toolbar view gets one; without it, any action bar the theme
        // provides stays.
        if (isToolbarEnabled()) {
            Toolbar toolbar = findViewById(R.id.toolbar);
            if (toolbar != null) {
                setSupportActionBar(toolbar);
            }
        }
        // Up needs an action bar, from the toolbar or the theme; with neither, no Up is shown.
        if (getSupportActionBar() != null && isParentReachable()) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    protected abstract void setContentView();

    protected abstract String getActivityTitleForAnalytics();

    protected abstract String getActivityTypeForAnalytics();

    protected abstract boolean getHandleCustomWindowColor();

    public abstract String[] getParentClassNamesArray();

    protected abstract boolean isDetailActivity();

    protected abstract boolean isParentReachable();

    protected abstract boolean isToolbarEnabled();

    protected int getDetailOverridesResId() {
        return R.style.DetailOverrides_UnpinnedNoImage;
    }

    /**
     * Called when ads may be loaded; the ad service is a stand-in (stubs/).
     */
    public void onDelayedAdLoad() {
    }

    protected void setToolbarTitle(int titleResId) {
        setTitle(titleResId);
    }
}
