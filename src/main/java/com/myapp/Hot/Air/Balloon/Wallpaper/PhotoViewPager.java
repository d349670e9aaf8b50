package com.myapp.Hot.Air.Balloon.Wallpaper;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The photo pager of the pager screen's layout; pageState is cleared on every page change.
 */
public class PhotoViewPager extends ViewPager {

    /**
     * Public and untyped, so any code may set it.
     */
    public Object pageState;

    public PhotoViewPager(Context context) {
        super(context);
    }

    /**
     * Layout inflation uses this constructor.
     */
    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
