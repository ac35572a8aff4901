/*
 * Stand-in for XToast's fixed-window draggable, which no registry here serves: it takes no touch,
 * so the window stays where it was placed and taps reach the views.
 */
package com.hjq.xtoast.draggable;

import android.view.MotionEvent;
import android.view.View;

public class NoDraggable implements View.OnTouchListener {

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
