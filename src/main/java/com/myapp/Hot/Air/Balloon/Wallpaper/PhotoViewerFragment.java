package com.myapp.Hot.Air.Balloon.Wallpaper;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page of the photo pager: the photo, its title and its caption. The photo is registered for
 * the context menu, which the pager screen builds and handles.
 */
public class PhotoViewerFragment extends Fragment {

    /**
     * CAPTIONS_SHOWN is rewritten by updateCaptions(), so a page whose view is rebuilt keeps the
     * last choice.
     */
    private static final String ASSET_PATH = "assetPath";
    private static final String TITLE = "title";
    private static final String CAPTION = "caption";
    private static final String CAPTIONS_SHOWN = "captionsShown";

    private ImageLoader imageLoader;
    private TextView titleView;
    private TextView captionView;

    public static PhotoViewerFragment newInstance(String assetPath, String title, String caption,
            boolean captionsShown, ImageLoader imageLoader) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString(ASSET_PATH, assetPath);
        args.putString(TITLE, title);
        args.putString(CAPTION, caption);
        args.putBoolean(CAPTIONS_SHOWN, captionsShown);
        fragment.setArguments(args);
        // Kept as a field, not in the Bundle, so a page the system recreates has no loader.
        fragment.imageLoader = imageLoader;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photo_viewer, container, false);
        Bundle args = getArguments();
        String assetPath = args.getString(ASSET_PATH);

        ImageView photo = view.findViewById(R.id.photo);
        // Set before load() so that a late callback can match the view against this path.
        photo.setTag(assetPath);
        // A page restored by the pager after a restart is created without its loader.
        if (imageLoader == null) {
            imageLoader = ImageLoader.getInstance(getActivity());
        }
        // A cached image comes back at once; otherwise the callback sets it later.
        BitmapDrawable cachedImage = imageLoader.load(assetPath, new ImageLoadCallback(photo, assetPath));
        if (cachedImage != null) {
            photo.setImageDrawable(cachedImage);
        }
        registerForContextMenu(photo);

        titleView = view.findViewById(R.id.title);
        titleView.setText(args.getString(TITLE));
        captionView = view.findViewById(R.id.caption);
        captionView.setText(args.getString(CAPTION));
        showCaptions(args.getBoolean(CAPTIONS_SHOWN));
        return view;
    }

    /**
     * Shows or hides the title and caption; unless forced, only when that changes what is shown.
     */
    public void updateCaptions(boolean shown, boolean force) {
        // Read from the arguments, so the stored choice also covers a view not yet created.
        if (force || shown != getArguments().getBoolean(CAPTIONS_SHOWN)) {
            getArguments().putBoolean(CAPTIONS_SHOWN, shown);
            // Before onCreateView() the views are null; the choice is only stored and applied when
            // the view is built.
            if (titleView != null) {
                showCaptions(shown);
            }
        }
    }

    /**
     * Needs both views, so call only after onCreateView().
     */
    private void showCaptions(boolean shown) {
        int visibility = shown ? View.VISIBLE : View.GONE;
        titleView.setVisibility(visibility);
        captionView.setVisibility(visibility);
    }
}
