package com.ba.callerid;

import android.content.Context;

/**
 * The screen's size in pixels, from which show sizes and places the card.
 */
public class ScreenUtils {

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
