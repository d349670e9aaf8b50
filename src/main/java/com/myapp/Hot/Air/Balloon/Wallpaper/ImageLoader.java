/*
 * Keeps one loader per process, holding the application context, a byte-bounded cache and one
 * background thread. load() either returns a cached image at once, or returns null and queues a
 * decode. The decoded result is cached and then posted to the main thread's callback, which
 * decides whether its view still wants it.
 */
package com.myapp.Hot.Air.Balloon.Wallpaper;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads photos from the app's assets: a cached image is returned at once; otherwise the asset is
 * decoded off the main thread, cached, and handed to the callback on the main thread.
 */
public final class ImageLoader {

    private static ImageLoader instance;

    private final Context context;
    /**
     * One thread, so decodes run one at a time in the order they were queued.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Sized in bytes through sizeOf: an eighth of the heap limit, e.g. 32 MB when maxMemory is 256
     * MB.
     */
    private final LruCache<String, BitmapDrawable> cache =
            new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String assetPath, BitmapDrawable image) {
                    return image.getBitmap().getByteCount();
                }
            };

    private ImageLoader(Context context) {
        // The application context outlives any screen, so the singleton keeps no activity alive.
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is used; later arguments are ignored.
     */
    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoader(context);
        }
        return instance;
    }

    public BitmapDrawable load(final String assetPath, final ImageLoadCallback callback) {
        BitmapDrawable cached = cache.get(assetPath);
        if (cached != null) {
            return cached;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final BitmapDrawable image = decode(assetPath);
                if (image == null) {
                    return;
                }
                // Cached before the post, so a load asked for after this point finds the image
                // without a second decode.
                cache.put(assetPath, image);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onImageLoaded(image);
                    }
                });
            }
        });
        return null;
    }

    private BitmapDrawable decode(String assetPath) {
        try (InputStream in = context.getAssets().open(assetPath)) {
            return new BitmapDrawable(context.getResources(), BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
