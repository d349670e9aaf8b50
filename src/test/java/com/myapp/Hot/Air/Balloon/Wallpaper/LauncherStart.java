package com.myapp.Hot.Air.Balloon.Wallpaper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: on Robolectric (the device here), starts the app from the launcher intent that its
 * manifest declares, waits for the grid's photos, and writes a PNG of the screen to the path it
 * prints. Run it with: mvn test -Dtest=LauncherStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherStart {

    @Test
    public void start() throws Exception {
        Activity screen = AppLauncher.startFromLauncher().get();
        RecyclerView grid = screen.findViewById(R.id.recycler);
        // Waits for the last attached child's thumbnail. An empty grid makes getChildAt(-1) return
        // null, and the test fails with a NullPointerException.
        AppLauncher.idleUntil(() ->
                ((ImageView) grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.thumbnail)).getDrawable() != null);

        View decor = screen.getWindow().getDecorView();
        // The decor view must already be laid out. A zero width or height makes createBitmap throw
        // IllegalArgumentException.
        Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(picture));
        // The path is relative to the working directory. FileOutputStream throws if target does
        // not exist.
        File png = new File("target/launcher-start.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen of " + screen.getTitle() + " written to " + png);
    }
}
