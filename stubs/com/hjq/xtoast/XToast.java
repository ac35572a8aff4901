/*
 * Stand-in for XToast, which no registry here serves: a floating window of one inflated layout,
 * added to the WindowManager as an application overlay when shown.
 */
package com.hjq.xtoast;

import android.app.Application;
import android.graphics.PixelFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.hjq.xtoast.draggable.NoDraggable;

@SuppressWarnings("unchecked")
public class XToast<X extends XToast<?>> implements ContentView {

    private final Application application;
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private View contentView;
    private boolean showing;

    public XToast(Application application) {
        this.application = application;
        windowManager = (WindowManager) application.getSystemService(Application.WINDOW_SERVICE);
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        params.format = PixelFormat.TRANSLUCENT;
        // Touchable, but touches outside the card go on to what lies below it.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
    }

    public X setContentView(int layoutId) {
        contentView = LayoutInflater.from(application).inflate(layoutId, null);
        return (X) this;
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    public X setWidth(int width) {
        params.width = width;
        return (X) this;
    }

    public X setHeight(int height) {
        params.height = height;
        return (X) this;
    }

    public X setGravity(int gravity) {
        params.gravity = gravity;
        return (X) this;
    }

    public X setXOffset(int x) {
        params.x = x;
        return (X) this;
    }

    public X setYOffset(int y) {
        params.y = y;
        return (X) this;
    }

    public X setDraggable(NoDraggable draggable) {
        contentView.setOnTouchListener(draggable);
        return (X) this;
    }

    public X setText(int id, CharSequence text) {
        ((TextView) findViewById(id)).setText(text);
        return (X) this;
    }

    public X setVisibility(int id, int visibility) {
        findViewById(id).setVisibility(visibility);
        return (X) this;
    }

    public <V extends View> X setOnClickListener(int id, final OnClickListener<V> listener) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(XToast.this, (V) view);
            }
        });
        return (X) this;
    }

    /**
     * In this stub a call while the window is showing does nothing, and the setters only change
     * params, so a size or offset set after the first show is not applied to the window on screen;
     * XToast instead updates the window that is already showing.
     */
    public void show() {
        if (!showing) {
            windowManager.addView(contentView, params);
            showing = true;
        }
    }

    public void cancel() {
        if (showing) {
            windowManager.removeView(contentView);
            showing = false;
        }
    }

    public interface OnClickListener<V extends View> {

        void onClick(XToast<?> toast, V view);
    }
}
