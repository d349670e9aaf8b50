package com.myapp.Hot.Air.Balloon.Wallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    @Test
    public void gridShowsEveryPhoto() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.myapp.Hot.Air.Balloon.Wallpaper");
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, launch).setup();
        Gallery94998 grid = (Gallery94998) c.get();
        RecyclerView recycler = grid.findViewById(R.id.recycler);
        System.out.println("children " + recycler.getChildCount() + " span " + ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount()
            + " title " + grid.getSupportActionBar().getTitle());
        for (int i = 0; i < 50; i++) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle(); }
        ImageView t = recycler.getChildAt(0).findViewById(R.id.thumbnail);
        System.out.println("drawable " + t.getDrawable() + " w " + t.getLayoutParams().width);
    }
}
