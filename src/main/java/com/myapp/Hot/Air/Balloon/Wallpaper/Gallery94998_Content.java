/*
 * Shows the bundled asset photos in a swipeable pager and lets the user set the current photo as
 * wallpaper or share it. The adapter builds one viewer fragment per entry of the photo file array,
 * taking the title and caption at the same index, and keeps weak references so a caption toggle
 * can reach live fragments. Setting a wallpaper first checks storage write permission. On old
 * platforms it then streams the asset straight into WallpaperManager; otherwise it copies the
 * asset to the public Pictures folder, registers it with the media store and offers an attach-data
 * chooser. Sharing copies the asset into private files and passes it on through a file provider
 * uri. A wallpaper-changed receiver lives from onCreate to onDestroy and toasts only while a
 * direct set is pending.
 */
package com.myapp.Hot.Air.Balloon.Wallpaper;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery94998_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {
	PhotoViewPager photoPager;
	PhotoPagerAdapter pagerAdapter;
	int currentPosition = -1;
	/**
	 * When true, onCreate jumps to the page given by the "index_position" extra.
	 */
	private boolean useIntentPosition = true;
	/**
	 * Evaluated once when the activity is constructed; it gates both menus and both wallpaper
	 * paths.
	 */
	private boolean wallpaperAvailable = !PlatformChecks.isWallpaperDisabled();
	private boolean shareAvailable = true;
	private boolean captionsDefault = false;
    /**
     * Final so that the same instance registered in onCreate is the one unregistered in onDestroy.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
    /**
     * Raised just before a direct setStream and lowered on failure or by the receiver, so
     * wallpaper changes made by other apps raise no toast.
     */
    private boolean wallpaperSetPending = false;
	/**
	 * Starts from captionsDefault, is replaced by saved state in onCreate and
	 * onRestoreInstanceState, and is flipped by the captions menu item.
	 */
	private boolean captionsShown = captionsDefault;
	/**
	 * Must equal the case 2 handled in onRequestPermissionsResult.
	 */
	private int permissionRequestCode;
	private static AndromoActivity.ParentNavigator parentNavigator = new AndromoActivity.ParentNavigator();
	private ImageLoader imageLoader = null;


	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		findViewById(R.id.contentAdLayout);
		AdLoader.load();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setToolbarTitle(R.string.Gallery94998_activity_title);

			// Restored state falls back to true when the key is absent, while a fresh start uses
			// captionsDefault.
			captionsShown = (savedInstanceState != null ? savedInstanceState
					.getBoolean("CaptionState", true) : captionsDefault);

			// Must be set before the adapter exists, because getItem passes it to every fragment
			// it builds.
			imageLoader = ImageLoader.getInstance(this);


		IntentFilter wallpaperChangedFilter = new IntentFilter(
				Intent.ACTION_WALLPAPER_CHANGED);
		registerReceiver(wallpaperReceiver, wallpaperChangedFilter);


		pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
		photoPager = findViewById(R.id.pager);

		// Set a page margin for another visual separation between photos
		int pageMarginDp = 16;
		// Converts dp to pixels for this screen; for example, 16dp at density 2.0 gives 32px, and
		// the cast truncates any fraction.
		int pageMarginPx = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, pageMarginDp, getResources()
						.getDisplayMetrics());
		photoPager.setPageMargin(pageMarginPx);
		photoPager.setAdapter(pagerAdapter); // Register the adapter for photos
		photoPager.setOnPageChangeListener(this);

		// The adapter is attached above so that the pager knows the page count when it jumps; -1
		// means no jump was requested.
		if (useIntentPosition) {
			final int position;
			Bundle bundle = getIntent().getExtras();

			if (bundle != null) {
				position = bundle.getInt("index_position", -1);
			} else {
				position = -1;
			}

			if (position != -1)
				photoPager.setCurrentItem(position, false); // jump without animation
		}

		findViewById(R.id.contentAdLayout);
		AdLoader.load();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
		// Refreshes both the page being left and the page coming in during a drag; on the last
		// page, position + 1 falls outside the range check and is ignored.
		refreshPhotoFragment(position, captionsShown, false);
		refreshPhotoFragment(position + 1, captionsShown, false);
	}

	@Override
	public void onPageSelected(int position) {
		photoPager.pageState = null;
		refreshPhotoFragment(position, captionsShown, false);
	}

	/**
	 * Uses instantiateItem rather than getItem so an existing fragment is reused, and the adapter
	 * override also refreshes that position's weak reference. Positions below 0 or at or beyond
	 * the count do nothing. With force false, the fragment decides whether a change is needed.
	 */
	private void refreshPhotoFragment(int position, boolean captionsEnabled,
			boolean force) {
		if (position >= 0 && position < pagerAdapter.getCount()) {
			final PhotoViewerFragment photoFragment = (PhotoViewerFragment) pagerAdapter
					.instantiateItem(photoPager, position);
			if (photoFragment != null)
				photoFragment.updateCaptions(captionsEnabled, force);
		}
	}

	@SuppressWarnings("deprecation")
	private Uri saveImageToPictures(int position, boolean wallpaper) {
			Uri savedUri = null;

			String photoPath = getPhotoPath(position);
			if (photoPath != "") {
				Uri loadedPhotoUri = Uri.parse(photoPath);
				if (loadedPhotoUri != null) {
					//remove the path and get the filename
					String filename = loadedPhotoUri.getLastPathSegment();
					// The extension keeps its dot: "a.jpg" yields ".jpg".
					String photoExtension = filename.substring(filename.lastIndexOf("."));
					if (wallpaper)
					{
						if (filename != null && ! "".equals(filename)) {
							photoExtension = filename.substring(filename.lastIndexOf("."));
							filename = "wallpaper";
						}
						else
						{
							filename = "wallpaper";
							photoExtension = ".jpg";
						}
					}
					else
					{
						if (filename == null || "".equals(filename)) {
							photoExtension = ".jpg";
							filename = "image";
						}
					}
						File destination = null;
						// API 8 and later use the platform's public Pictures directory; older
						// builds assemble the same folder under the external storage root.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
							destination = new File(
									Environment
											.getExternalStoragePublicDirectory(
													Environment.DIRECTORY_PICTURES)
											, File.separator + "Hot Air Balloon Wallpaper");
						} else {
							destination = new File(
									Environment.getExternalStorageDirectory()
											+ File.separator + "Pictures"
											+ File.separator + "Hot Air Balloon Wallpaper");
						}
						// Creates the whole folder chain on the first save.
						if (!destination.exists()) {
							destination.mkdirs();
						}
						if (destination != null) {
							String filepath = destination.getAbsolutePath();
							if (filepath != null)
								filepath = buildUniqueFileUri(filepath,
										filename, photoExtension);
							if (filepath != null)
							{
								savedUri = Uri.parse(filepath);
								if (savedUri != null)
									destination = new File(savedUri.getPath());
							} else {
								savedUri = null;
								destination = null;
							}
						}
						if (destination != null) {
							try {
								copyAssetToFile(getResources()
												.getAssets().openFd(photoPath),
										destination);
								// Asks the media scanner to index the new file so gallery apps can
								// list it.
								sendBroadcast(new Intent(
										Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
										savedUri));
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
				}

		return savedUri;
	}

	/**
	 * Finds the MediaStore row whose DATA column equals the file's absolute path and returns
	 * EXTERNAL_CONTENT_URI with that row id appended. If there is no row and the file exists, it
	 * inserts a row holding only the path and returns the insert uri. Otherwise it returns null.
	 * The cursor is closed on every path.
	 */
	private static Uri getMediaStoreUri(Context context, File file) {
		String path = file.getAbsolutePath(), where = MediaStore.Images.Media.DATA
				+ "=? ";
		Uri mediaStoreUri = null;
		Cursor cursor = context
				.getContentResolver()
				.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						new String[] { MediaStore.Images.Media._ID }, where,
						new String[] { path }, null);
		if (cursor != null && cursor.moveToFirst()) {
			// For example, id 42 gives the images content uri ending in "/42".
			int id = cursor.getInt(cursor
					.getColumnIndex(MediaStore.Images.Media._ID));
			mediaStoreUri = Uri.withAppendedPath(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					String.valueOf(id));
		} else if (file.exists()) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DATA, path);
			mediaStoreUri = context.getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		}
		if (cursor != null)
			cursor.close();
		return mediaStoreUri;
	}

	private static String buildUniqueFileUri(String path, String fileNameBase,
			String fileExtension) {
		String filename = fileNameBase + fileExtension;
		File file = new File(path, filename);
		for (int attempt = 1; file.exists(); attempt++)
		// file names like wallpaper1.jpg, wallpaper2.jpg
		{
			filename = fileNameBase + attempt + fileExtension;
			file = new File(path, filename);
		}

		return "file://" + path + File.separator + filename;
	}

	private void checkPermissionThenSetWallpaper() {
		permissionRequestCode = 2;
		// With the permission already granted, the current page is set at once. Otherwise the
		// result comes back through onRequestPermissionsResult, which reads the current page again
		// at that later time.
		if (ContextCompat.checkSelfPermission(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			if (ActivityCompat.shouldShowRequestPermissionRationale(this,
					Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				showPermissionRationale(
						getString(R.string.file_save_permission_request),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Cancel uses the same handler and does nothing here.
								if (which == DialogInterface.BUTTON_POSITIVE) {
									ActivityCompat
											.requestPermissions(
													Gallery94998_Content.this,
													new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
													permissionRequestCode);
								}
							}
						});
			} else {
				ActivityCompat
						.requestPermissions(
								Gallery94998_Content.this,
								new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
								2);
			}
		} else {
			setAsWallpaper(photoPager.getCurrentItem());
		}
	}

	private static void copyAssetToFile(AssetFileDescriptor assetSource,
			File destination) throws IOException {
		// Copies in 8 KB chunks and writes only the bytes each read returned, so the final partial
		// chunk is not padded. Errors are printed and rethrown to the caller.
		final byte[] buffer = new byte[8192];
		InputStream in_stream = null;
		OutputStream out_stream = null;
		try {
			in_stream = new BufferedInputStream(
					assetSource.createInputStream());
			out_stream = new BufferedOutputStream(new FileOutputStream(
					destination));

			int bytes_read;
			while ((bytes_read = in_stream.read(buffer)) != -1)
				out_stream.write(buffer, 0, bytes_read);

		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (in_stream != null)
					in_stream.close();
				if (out_stream != null)
					out_stream.close();
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		switch (requestCode) {
		case 2: {
			// An empty result array or a denial leaves the wallpaper unchanged and shows no
			// message; other request codes go to the superclass.
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				setAsWallpaper(photoPager.getCurrentItem());
			}
		}
			break;
		default:
			super.onRequestPermissionsResult(requestCode, permissions,
					grantResults);
			break;
		}
	}

	private void showPermissionRationale(String message,
			DialogInterface.OnClickListener handler) {
		AlertDialog.Builder permissionRationaleBuilder = new AlertDialog.Builder(
				this);
		// Both buttons share one handler, which tells them apart by its which argument.
		permissionRationaleBuilder.setMessage(message)
				.setPositiveButton(android.R.string.ok, handler)
				.setNegativeButton(android.R.string.cancel, handler).create().show();
	}

	/**
	 * Copies the asset into app-private storage under a new "<millis><ext>" name, so each share
	 * writes a separate file. It then gets a uri for the file from the package's ".provider"
	 * authority. The read-grant flag lets the receiving app open that uri. Returns null when
	 * sharing is off or the position has no photo.
	 */
	private Intent createShareIntent(int position) {
		if (!shareAvailable)
			return null;

		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("image/*");
		String photoPath = getPhotoPath(position);
		if (photoPath != "") {
			String extension = photoPath.substring(photoPath.lastIndexOf("."));
			String filename = Long.toString((System.currentTimeMillis())) + extension;
			File savedFile = new File(getFilesDir(), filename);

			try {
				InputStream sourceFile = getAssets().open(photoPath);
				byte[] buffer = new byte[1024];
				int length = 0;
				FileOutputStream saveFile = new FileOutputStream(
						savedFile);
				// read returns -1 at the end of the stream, which ends the loop.
				while ((length = sourceFile.read(buffer, 0, 1024)) > 0) {
					saveFile.write(buffer, 0, length);
				}
				saveFile.close();
				sourceFile.close();

				Uri uri = FileProviderWrapper.getUriForFile (getApplicationContext(),
						getPackageName () + ".provider",
						savedFile);

				shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

				shareIntent.putExtra(Intent.EXTRA_STREAM,
						uri);
				return shareIntent;
			} catch (Exception e) {
			}
		}
		return null;
	}

	/**
	 * Wraps the share intent in a chooser titled with share_using; a null intent yields null.
	 */
	private Intent createShareChooser(int position) {
		if (shareAvailable) {
			Intent shareIntent = createShareIntent(position);
			if (shareIntent != null) {
				return Intent.createChooser(shareIntent,
						getString(R.string.share_using));
			}
		}
		return null;
	}

	/**
	 * Maps a page index to its asset path under "Gallery94998/gallery_0/". An out-of-range index
	 * gives the empty string, which callers test before opening anything.
	 */
	private String getPhotoPath(int position) {
		String photoPath = "";
		final String[] filenames = getResources().getStringArray(
				R.array.Gallery94998_photo_files);
		if (position >= 0 && position < filenames.length) {
			String filename = filenames[position];
			if (filename != "")
				photoPath = "Gallery94998/gallery_0/" + filename;
		}
		return photoPath;
	}

	/**
	 * Handles ACTION_WALLPAPER_CHANGED. It toasts only when this activity started a direct set,
	 * then clears the flag so a later outside change is silent.
	 */
	final class WallpaperSetReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(Context context, Intent intent) {
			if (wallpaperSetPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG)
						.show();
				wallpaperSetPending = false;
			}
		}
	}

	/**
	 * Below GINGERBREAD, and unless WallpaperFallback prefers a chooser, the asset is streamed
	 * directly into WallpaperManager. Every other case goes through launchSetAsWallpaper.
	 */
	private void setAsWallpaper(int position) {
			if (wallpaperAvailable) {
	            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD)
	            {
	                if (! WallpaperFallback.isChooserPreferred())
	                {
	                    String photoPath = getPhotoPath(position);
	                    if (photoPath != "") {
	                        try {
                            // Raised before setStream so the change broadcast finds it already
                            // set; the catch lowers it again so no success toast follows a
                            // failure.
                            wallpaperSetPending = true;
	                            InputStream wallpaperStream = getResources()
	                                    .getAssets().open(photoPath);
	                            WallpaperManager.getInstance(this)
	                                    .setStream(wallpaperStream);
	                            wallpaperStream.close();
	                            getActivityTitleForAnalytics();

	                        } catch (IOException e) {
                                wallpaperSetPending = false;
	                            Toast.makeText(this, R.string.failed_to_set_wallpaper,
	                                    Toast.LENGTH_LONG).show();
	                        }
	                    }
	                }
	                else
	                {
                        launchSetAsWallpaper(position);
	                }
	            }
	            else
	            {
                    launchSetAsWallpaper(position);
                }
			}
	}

	/**
	 * Saves a copy named "wallpaper" (wallpaperAvailable is true inside this branch), registers it
	 * with the media store and offers an ACTION_ATTACH_DATA chooser with read and write grants.
	 * Nothing happens if the media store uri is null. If no activity can take the intent,
	 * WallpaperFallback is shown when available; otherwise the asset is streamed directly into
	 * WallpaperManager.
	 */
	private void launchSetAsWallpaper(int position) {
        if (wallpaperAvailable)
        {
            String photoPath = getPhotoPath(position);
            if (photoPath != "") {
                    Uri photoUri = saveImageToPictures(position, wallpaperAvailable);
                    // register the saved copy with the media store
                    Uri mediaUri = getMediaStoreUri(this,
                                                    new File(photoUri.getPath()));
                    if (mediaUri != null) {
                        Intent launchIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                        launchIntent.setDataAndType(mediaUri, "image/*");
                        launchIntent.putExtra("mimeType", "image/*");

                        launchIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        launchIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        Intent launchIntentChooser = Intent
                                .createChooser(
                                        launchIntent, getString(R.string.set_as_chooser_title));
                        launchIntentChooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getActivityTitleForAnalytics();
                        try {
                            startActivity(launchIntentChooser);
                        } catch (ActivityNotFoundException ae)
                        {
                            if (WallpaperFallback.isAvailable())
                            {
                                WallpaperFallback.show(this);
                            }
                            else {
                                try {
                                    if (photoPath != "") {
                                        try {
                                            wallpaperSetPending = true;
                                            InputStream wallpaperStream = getResources()
                                                    .getAssets().open(photoPath);
                                            WallpaperManager.getInstance(this)
                                                    .setStream(wallpaperStream);
                                            wallpaperStream.close();
                                            getActivityTitleForAnalytics();

                                        } catch (IOException e) {
                                            wallpaperSetPending = false;
                                            Toast.makeText(this, R.string.failed_to_set_wallpaper,
                                                    Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }
                                catch (final NullPointerException e){}
                            }
                        }
                    }
                }
            }
        }

	/**
	 * The page count is the length of the photo file array, read fresh from resources on each
	 * call. getItem indexes the title and caption arrays with the same position, so those arrays
	 * must be at least as long as the file array.
	 */
	public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

		/**
		 * Position-keyed weak references, so the map does not keep destroyed fragments alive;
		 * onOptionsItemSelected walks it to update captions.
		 */
		Map<Integer, WeakReference<Fragment>> fragments = new HashMap<Integer, WeakReference<Fragment>>();

		public PhotoPagerAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);
		}

		private int getImageResourcesArrayLength() {
			final String[] photoFilenames = getResources().getStringArray(
					R.array.Gallery94998_photo_files);
			return photoFilenames.length;
		}

		@Override
		public int getCount() {
			return getImageResourcesArrayLength();
		}

		@Override
		public Fragment getItem(int position) {
			Fragment item = null;
			Resources resources = getResources();
			if (resources != null) {
				final String[] photoFilenames = resources
						.getStringArray(R.array.Gallery94998_photo_files);
				final String[] photoTitles = resources
						.getStringArray(R.array.Gallery94998_photo_titles);
				final String[] photoCaptions = resources
						.getStringArray(R.array.Gallery94998_photo_captions);
				if (photoFilenames != null && photoTitles != null && photoCaptions != null)
					item = PhotoViewerFragment.newInstance("Gallery94998/gallery_0/"
							+ photoFilenames[position], photoTitles[position],
							photoCaptions[position], captionsShown, imageLoader);
			}

			return item;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Object o = super.instantiateItem(container, position);
			if (o != null) {
				PhotoViewerFragment fragment = (PhotoViewerFragment) o;
				final WeakReference<Fragment> fragmentReference = fragments
						.get(position);
				if (fragmentReference != null)
					fragmentReference.clear();

				// Replaces any earlier reference for this position, so the map always points at
				// the most recently instantiated fragment.
				fragments.put(position, new WeakReference<Fragment>(fragment));
			}
			return o;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object o) {
			super.destroyItem(container, position, o);
			final WeakReference<Fragment> fragmentReference = fragments
					.get(position);
			// Only the reference is cleared, and the map entry stays; a lookup then gets null and
			// the caption loop skips it.
			if (fragmentReference != null)
				fragmentReference.clear();
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		final int photoPagerIndex = photoPager.getCurrentItem();
		if (photoPagerIndex != -1) {
			// Group ids match those added in onCreateContextMenu: 1 sets the wallpaper and 3
			// shares, while 2 is consumed without doing anything.
			switch (item.getGroupId()) {
			case 1:
				if (wallpaperAvailable)
					checkPermissionThenSetWallpaper();
				break;
			case 2:
				break;
			case 3:
				if (shareAvailable) {
					Intent shareIntent = createShareChooser(photoPagerIndex);
					if (shareIntent != null) {
						startActivity(shareIntent);
					}
				}
				break;
			default:
				return super.onContextItemSelected(item);
			}
			return true;
		} else {
			return super.onContextItemSelected(item);
		}
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.photo_main);
	}

	@Override
	protected boolean isDetailActivity() {
		return true;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (outState != null)
		{
			// onCreate and onRestoreInstanceState both read this key.
			outState.putBoolean("CaptionState", captionsShown);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		if (savedInstanceState != null)
		{
			// Set before super so the value is in place before the superclass restores the rest of
			// the state.
			captionsShown = savedInstanceState.getBoolean(
					"CaptionState", true);
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
		}

	@Override
	protected boolean isParentReachable() {
		return parentNavigator
				.isParentReachable(Gallery94998_Content.this, "material");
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
	public void onDestroy() {
		super.onDestroy();
		// Balances the registerReceiver call in onCreate.
		unregisterReceiver(wallpaperReceiver);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onResume() {
		super.onResume();
		}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Gallery94998_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo";
	}

	@Override
	protected int getDetailOverridesResId() {
		int resId = super.getDetailOverridesResId();
		// Swaps each unpinned detail style for its pinned counterpart; any other id passes through
		// unchanged.
		if (resId == R.style.DetailOverrides_UnpinnedWithBackgroundImage)
			resId = R.style.DetailOverrides_PinnedWithBackgroundImage;
		else if (resId == R.style.DetailOverrides_UnpinnedNoImage)
			resId = R.style.DetailOverrides_PinnedNoImage;
		return resId;
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}




	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle(R.string.photo_context_menu_title);

		// These group ids are the ones onContextItemSelected switches on.
		if (wallpaperAvailable)
			menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
		if (shareAvailable)
			menu.add(3, 0, 0, R.string.photo_context_menu_share);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuItem item;
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.photo_viewer_options_menu, menu);

		if (menu != null)
		{
			// captionsDefault starts false and is never changed in this class, so the captions
			// item is removed.
			if (captionsDefault == false)
				menu.removeItem(R.id.captions);

			if (wallpaperAvailable == false)
				menu.removeItem(R.id.set_as_wallpaper);
		}

		// The share item is added in code rather than inflated, and is always shown as a toolbar
		// action with the share icon.
		if (shareAvailable) {
			item = menu.add(Menu.NONE,
					R.id.share, Menu.NONE,
					R.string.options_menu_share);
			
			if (item != null) {
				item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				item.setIcon(R.drawable.ic_share_black_24dp);
			}
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.set_as_wallpaper:
			checkPermissionThenSetWallpaper();
			return true;

		case R.id.share:
			// createShareChooser returns null when the copy or the uri fails.
			Intent shareChooser = createShareChooser(photoPager.getCurrentItem());
			if (shareChooser != null)
				startActivity(shareChooser);
			return true;
		case R.id.captions:
			// The current page is refreshed with force true. Every other live fragment found
			// through the weak-reference map gets a non-forced update. Entries whose fragment was
			// destroyed or collected return null and are skipped.
			captionsShown = !captionsShown;

			int position = photoPager.getCurrentItem();
			refreshPhotoFragment(position, captionsShown, true);

			for (int kk = 0; kk < pagerAdapter.getCount(); kk++) {
				Fragment fragment = null;
				WeakReference<Fragment> fragmentReference = pagerAdapter.fragments
						.get(kk);
				if (fragmentReference != null)
					fragment = fragmentReference.get();
				PhotoViewerFragment photoFragment = (PhotoViewerFragment) fragment;
				if (kk != position && photoFragment != null)
					photoFragment.updateCaptions(captionsShown, false);
			}

			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
