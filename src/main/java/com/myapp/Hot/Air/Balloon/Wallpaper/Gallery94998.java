/*
 * Shows the photos bundled under the Gallery94998/gallery_0 assets as a grid of thumbnails and
 * offers a context menu per photo to set it as wallpaper or share it. onCreate sizes square
 * thumbnails from the display and hands them to ThumbnailAdapter, whose view holders report taps
 * to onItemClick and encode each menu action as group 1 (wallpaper) or 3 (share) with the adapter
 * position as item id. The wallpaper path checks storage permission, then either copies the asset
 * to the public Pictures folder and offers it through a "set as" chooser, or streams it straight
 * to WallpaperManager. The wallpaperPending flag is shared with a broadcast receiver so a success
 * toast appears only after this activity asked for the change.
 */
package com.myapp.Hot.Air.Balloon.Wallpaper;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gallery94998 extends AndromoActivity implements OnThumbnailClickListener{

    ThumbnailAdapter adapter;
	/**
	 * -1 marks "not read yet"; onCreate fills it from SettingsReader.
	 */
	int galleryId = -1;
	/**
	 * Static so the static view holder class can read both flags; the wallpaper flag is computed
	 * once when the class loads.
	 */
	private static boolean wallpaperEnabled = !PlatformChecks.isWallpaperDisabled();
	private static boolean shareEnabled = true;
    /**
     * Set to 2 before requesting permission; onRequestPermissionsResult only handles code 2.
     */
    int permissionRequestCode;
    /**
     * Position remembered across the asynchronous permission request so the wallpaper action can
     * resume with the same photo.
     */
    private int pendingItemId;
    private int pendingIndex = -1;
    /**
     * Raised just before a wallpaper is applied and cleared by the receiver or on failure.
     */
    private boolean wallpaperPending = false;
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private final BroadcastReceiver wallpaperChangeReceiver = new WallpaperChangeReceiver();
    private static AndromoActivity.ParentNavigator parentNavigator = new AndromoActivity.ParentNavigator();

    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    /**
     * Computed in onCreate from the display; 0 until then.
     */
    private int thumbnailSize = 0;
	private int columnCount = 0;
    /**
     * 1 selects a grid with spacing; 0 or any other value a vertical list.
     */
    private int layoutType = 1;

    /**
     * Binds each entry of the photo index array to a square thumbnail loaded through ImageLoader;
     * adapter positions are the same indexes getPhotoPath applies to the Gallery94998_photo_files
     * array.
     */
    public static final class ThumbnailAdapter extends RecyclerView.Adapter {
        private final LayoutInflater inflater;
        private int thumbnailSize;
        private OnThumbnailClickListener clickListener;
        private ImageLoader imageLoader = null;
        Resources resources;
        int photoArrayId = R.array.Gallery94998_photo_index_files;
        /**
         * Loaded once in the constructor; its length is the item count.
         */
        String[] photoFiles;

        public ThumbnailAdapter(Context context, int thumbnailSize, OnThumbnailClickListener listener) {
            inflater = LayoutInflater.from(context);
            imageLoader = ImageLoader.getInstance(context);
            resources = context.getResources();
            photoFiles = resources.getStringArray(photoArrayId);
            this.thumbnailSize = thumbnailSize;
            clickListener = listener;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing the parent with attachToRoot false gives the item layout params from the
            // parent without adding it twice.
            final View itemView = LayoutInflater.from(parent.getContext()).inflate( R.layout.index_grid_entry, parent, false);
            return new ThumbnailViewHolder(itemView, thumbnailSize, clickListener);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ThumbnailViewHolder viewHolder = (ThumbnailViewHolder) holder;
            if (viewHolder != null && viewHolder.thumbnail != null) {
                // For photoFiles[2] = "x.jpg" this yields "Gallery94998/gallery_0/x.jpg".
                String imageName = "Gallery94998" + "/gallery_0" + "/" + photoFiles[position];
                ImageLoadCallback callback = new ImageLoadCallback(viewHolder.thumbnail, imageName);
                // The tag records the requested name while a load is pending; a non-null cached
                // drawable is applied at once and the tag cleared.
                viewHolder.thumbnail.setTag(imageName);
                BitmapDrawable cachedImage = imageLoader.load(imageName, callback);
                if (cachedImage != null) {
                    viewHolder.thumbnail.setImageDrawable(cachedImage);
                    viewHolder.thumbnail.setTag(null);
                }
            }
        }

        @Override
        public final int getItemCount() {
            return photoFiles.length;
        }

        /**
         * Reports taps and builds the per-photo context menu; holds no data of its own beyond the
         * thumbnail view.
         */
        public static final class ThumbnailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
                View.OnCreateContextMenuListener {
            ImageView thumbnail = null;
            private OnThumbnailClickListener clickListener;

            public ThumbnailViewHolder(final View itemView, int thumbnailSize, final OnThumbnailClickListener clickListener) {
                super(itemView);
                this.clickListener = clickListener;
                itemView.setOnClickListener(this);
                // The long-press menu is attached only when at least one of its two actions is
                // enabled.
                if ((wallpaperEnabled == true) || (shareEnabled == true)) {
                    itemView.setOnCreateContextMenuListener(this);
                }
                thumbnail = itemView.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // Forces a square thumbnail of the computed size.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize);
                    thumbnail.setLayoutParams(params);
                }
            }

            @Override
            public final void onClick(View v) {
                if (clickListener != null) {
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the item is
                    // being laid out; it is passed on unchanged.
                    int position = getAdapterPosition();
                    clickListener.onItemClick(position);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
                int position = getAdapterPosition();
                contextMenu.setHeaderTitle(R.string.photo_context_menu_title);
                if (wallpaperEnabled == true) {
                    // The item id carries the adapter position and the group id the action, which
                    // onContextItemSelected decodes.
                    contextMenu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
                }
                if (shareEnabled == true) {
                    contextMenu.add(3, position, 0, R.string.photo_context_menu_share);
                }
            }
        }
    }


    /**
     * Shows the success toast only when this activity raised wallpaperPending, then lowers it so
     * later wallpaper changes stay silent.
     */
    final class WallpaperChangeReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(Context context, Intent intent) {
			if (wallpaperPending == true) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
			}
		}
	}

    private Uri saveImage(int position, boolean wallpaper) {
        String filePath = getPhotoPath(position);
        if (filePath != "") {
            Uri uri = Uri.parse(filePath);
            if (uri != null) {
                String filename = "image";
                String extension = ".jpg";
                String temp = uri.getLastPathSegment();
                // Extension taken from the last dot, so "b.png" gives ".png".
                extension = temp.substring(temp.lastIndexOf("."));

                // wallpapers are saved as "wallpaper" with the original extension
                if (wallpaper == true) {
                    if ((temp != null) && !"".equals(temp)) {
                        int index = temp.lastIndexOf(".");
                        extension = temp.substring(index);
                    } else {
                        extension = ".jpg";
                    }
                    filename = "wallpaper";
                } else {
                    if ((temp != null) && !"".equals(temp)) {
                        // The whole segment, extension included, becomes the base name, so "b.png"
                        // plus ".png" gives "b.png.png".
                        filename = temp;
                    } else {
                        extension = ".jpg";
                    }
                }

                File dirs = null;
                // API 8 and later use the platform's public Pictures directory; older builds build
                // the same path under external storage by hand.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    dirs = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Hot Air Balloon Wallpaper");
                } else {
                    dirs = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Hot Air Balloon Wallpaper");
                }
                if (!dirs.exists()) {
                    // Creates the folder and any missing parents before a free name is chosen.
                    dirs.mkdirs();
                }
                temp = dirs.getAbsolutePath();
                if (temp != null) {
                    temp = uniqueFilePath(temp, filename, extension);
                }

                Uri targetUri = null;
                File target = null;
                if (temp != null) {
                    targetUri = Uri.parse(temp);
                    if (targetUri != null) {
                        target = new File(targetUri.getPath());
                    }
                }

                if (target != null) {
                    try {
                        AssetFileDescriptor fd = this.getResources().getAssets().openFd(filePath);
                        copyAsset(fd, target);
                        // The media scan lets gallery apps index the new copy.
                        Intent mediaScanIntent = new Intent(
                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, targetUri);
                        sendBroadcast(mediaScanIntent);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Returned whether or not the copy succeeded, because an IOException above is only
                // printed.
                return targetUri;
            }
        }
        return null;
    }

    /**
     * Finds the MediaStore image row whose _data column equals the file's absolute path and
     * returns its content URI; if none exists but the file does, inserts a row with that path,
     * otherwise returns null. The cursor is closed on each branch.
     */
    private static Uri findOrInsertMediaUri(Context ctx, File file) {
        String path = file.getAbsolutePath();
        ContentResolver resolver = ctx.getContentResolver();
        Cursor c = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns._ID}, "_data=? ", new String[]{path}, null);
        if ((c != null) && (c.moveToFirst() == true)) {
            int index = c.getColumnIndex(MediaStore.Images.ImageColumns._ID);
            int id = c.getInt(index);
            c.close();
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));

        } else if (file.exists()) {
            if (c != null) c.close();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, path);
            return resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }else{
            if (c != null) c.close();
            return null;
        }
    }

    private static String uniqueFilePath(String path, String filename, String extension) {
        String targetName = filename + extension;
        File file = new File(path, targetName);
        int count = 0;
        while (file.exists()) {
            count++;
            targetName = filename + count + extension;
            file = new File(path,targetName);
        }
        return "file://" + path + File.separator + targetName;
    }

    /**
     * Copies the asset in 8 KB chunks until read returns -1, closes both streams in the finally
     * block, and rethrows any IOException after printing it.
     */
    private static void copyAsset(AssetFileDescriptor fd, File target) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            byte[] buff = new byte[8192];
            int len;

            in = new BufferedInputStream(fd.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(target));
            while ((len = in.read(buff)) != -1) {
                out.write(buff, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * position must index the Gallery94998_photo_files array; the result starts as "" and gets the
     * "Gallery94998/gallery_0/" prefix when the entry passes the check.
     */
    private String getPhotoPath(int position) {
        Resources resources = this.getResources();
        String []photos = resources.getStringArray(R.array.Gallery94998_photo_files);
        String path = "";
        if (photos[position] != "") {
            path = "Gallery94998" + "/gallery_0" + "/" + photos[position];
        }
        return path;
    }

    /**
     * Uses the direct WallpaperManager path only below API 9 with no WallpaperFallback; every
     * other case goes through attachWallpaper.
     */
    private void setAsWallpaper(int position) {
        boolean legacy = (wallpaperEnabled == true) && ((Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) && (WallpaperFallback.isAvailable() == false));
        if (legacy == false) {
            if (wallpaperEnabled == true) {
                attachWallpaper(position);
            }
        } else {
            if (wallpaperEnabled == true) {
                String path = getPhotoPath(position);
                if (path != "") {
                    try {
                        // Raised before setStream so the ACTION_WALLPAPER_CHANGED broadcast
                        // triggers the success toast.
                        wallpaperPending = true;
                        InputStream stream = this.getResources().getAssets().open(path);
                        WallpaperManager.getInstance(this).setStream(stream);
                        stream.close();
                        this.getActivityTitleForAnalytics();
                    } catch (IOException e) {
                        // Lowered again so a later, unrelated wallpaper change shows no toast.
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * Saves a copy named "wallpaper", registers it in MediaStore and offers it through an
     * ACTION_ATTACH_DATA chooser with read and write grants. If no activity handles the chooser,
     * WallpaperFallback is shown when available, else the asset is streamed straight to
     * WallpaperManager as in setAsWallpaper.
     */
    private void attachWallpaper(int position) {
        if (wallpaperEnabled == true) {
            String path = getPhotoPath(position);
            if (path != "") {
                // wallpaperEnabled is true on this path, so the copy is named "wallpaper".
                Uri imageUri = saveImage(position, wallpaperEnabled);
                File file = new File(imageUri.getPath());
                Uri mediaUri = findOrInsertMediaUri(Gallery94998.this, file);
                if (mediaUri != null) {
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(mediaUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Intent chooserIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    // NEW_TASK lets the chosen app start in its own task.
                    chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.getActivityTitleForAnalytics();
                    try {
                        startActivity(chooserIntent);
                    } catch (ActivityNotFoundException e) {
                        if(WallpaperFallback.isAvailable()) {
                            WallpaperFallback.show(this);
                        } else {
                            try {
                                if (path != "") {
                                    try {
                                        wallpaperPending = true;
                                        InputStream stream = this.getResources().getAssets().open(path);
                                        WallpaperManager.getInstance(this).setStream(stream);
                                        stream.close();
                                        this.getActivityTitleForAnalytics();
                                    } catch (IOException e1) {
                                        wallpaperPending = false;
                                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    }
                                }
                            }catch (NullPointerException e2){
                                //pass
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    final public void onItemClick(int position) {

        try {
            // The detail activity is found by name at run time; if the class is absent the tap
            // does nothing.
            Class<?> klass = Class.forName("com.myapp.Hot.Air.Balloon.Wallpaper" + ".Gallery94998_" + "Content");
            final Intent intent = new Intent(Gallery94998.this, klass)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .putExtra("index_position", position);
            ActivityLauncher.launch(Gallery94998.this, intent);
        } catch(ClassNotFoundException exc) {
            // ignore
        }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Gallery94998_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isParentReachable() {
        // Delegates to the shared static navigator with the "material" style.
        return parentNavigator.isParentReachable(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The item id holds the adapter position set in onCreateContextMenu; -1 is passed to the
        // superclass.
        final int index = item.getItemId();
        if (index == -1) {
            return super.onContextItemSelected(item);
        }

        // Group 1 is the wallpaper action and 3 the share action; group 2 is accepted but does
        // nothing.
        switch (item.getGroupId()) {
            case 1:
                if (wallpaperEnabled == true) {
                    // check whether we have permission for accessing the SD card
                    final int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    permissionRequestCode = 2;
                    // Kept so onRequestPermissionsResult can apply the wallpaper for the same
                    // photo.
                    pendingItemId = index;

                    if (permission == PackageManager.PERMISSION_GRANTED) {
                        setAsWallpaper(index);
                    } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        final String message = getString(R.string.file_save_permission_request);
                        final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    ActivityCompat.requestPermissions(Gallery94998.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                                }
                            }
                        };
                        new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
                    } else {
                        // request the permission directly (result will be delivered asynchronously)
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                        break;
                    }
                }
                break;

            case 2:
                break;

            case 3:
                if (shareEnabled == true) {
                    Intent target = null;
                    if (shareEnabled == true) {
                        final Intent intent = new Intent(Intent.ACTION_SEND).setType("image/jpeg");
                        String path = getPhotoPath(index);
                        if (path != "") {
                            final Uri uri = Uri.parse("content://com.myapp.Hot.Air.Balloon.Wallpaper.provider.FileAssetProvider/".concat(path));
                            intent.putExtra(Intent.EXTRA_STREAM, uri);
                            target = Intent.createChooser(intent, this.getString(R.string.share_using));
                        }
                    }
                    if (target != null) {
                        startActivity(target);
                    }
                }
                break;

            default:
                return super.onContextItemSelected(item);

        }
        // Returning true marks the handled menu item as consumed.
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // register a receiver for wallpaper changes
        registerReceiver(wallpaperChangeReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
        if (galleryId == -1) {
            galleryId = SettingsReader.read(this);
        }
        setToolbarTitle(R.string.Gallery94998_activity_title);

        recyclerView = findViewById(R.id.recycler);
        // specify an adapter
        if (recyclerView != null) {
            Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
            // A third of the smaller display side; for a 1000x1500 display this is 333.
            thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            columnCount = display.getWidth() / thumbnailSize;
            // Rounds the column count up when the width is not an exact multiple: 1000/333 gives
            // 3, but 3.003 exceeds 3, so 4 columns.
            if (columnCount < ((double) display.getWidth()) / thumbnailSize) {
                columnCount += 1;
            }
            // Thumbnails are then widened to fill the row exactly: 1000/4 = 250 pixels each.
            thumbnailSize = display.getWidth() / columnCount;
            recyclerView.setHasFixedSize(true);

            switch (layoutType) {
                case 1:
                    layoutManager = new GridLayoutManager(this, columnCount);
                    break;

                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
                    break;
            }
            recyclerView.setLayoutManager(layoutManager);

            adapter = new ThumbnailAdapter(this, thumbnailSize, this);
            if (layoutType == 1) {
                // Spacing is added only for the grid layout.
                recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
            }
            recyclerView.setAdapter(adapter);
        }

        findViewById(R.id.contentAdLayout);
        // Ads are loaded at creation and again from onDelayedAdLoad.
        AdLoader.load();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        findViewById(R.id.contentAdLayout);
        AdLoader.load();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // deregister the wallpaper change receiver
        unregisterReceiver(wallpaperChangeReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(final int code, final String[] permissions, final int[] results) {
        // Only code 2, used for the storage request, is handled here; other codes go to the
        // superclass.
        if (code == 2) {
            if ((results.length > 0) && (results[0] == PackageManager.PERMISSION_GRANTED)) {
                // Resumes the wallpaper action only when the first result is a grant; a denial
                // does nothing.
                setAsWallpaper(pendingItemId);
            }
        } else {
            super.onRequestPermissionsResult(code, permissions, results);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
	protected void setContentView() {
        // Supplies the layout that holds the recycler view read in onCreate.
        setContentView(R.layout.photo_index_main);
	}

}
