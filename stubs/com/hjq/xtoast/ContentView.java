/*
 * Part of the XToast stand-in: typed view lookup declared outside the generic class, so that a
 * field of the raw type XToast still gets the view type its caller asks for.
 */
package com.hjq.xtoast;

import android.view.View;

interface ContentView {

    View getContentView();

    default <V extends View> V findViewById(int id) {
        return getContentView().findViewById(id);
    }
}
