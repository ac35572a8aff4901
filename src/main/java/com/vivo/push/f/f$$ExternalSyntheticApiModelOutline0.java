/*
 * Static one-line wrappers, each forwarding its arguments to a single platform constructor, method
 * or field write and returning any result unchanged. They keep no state and need no call order, so
 * callers can use any of them on its own.
 */
package com.vivo.push.f;

import android.app.Notification;
import android.content.Context;
import android.graphics.drawable.Icon;
import android.view.ActionMode;
import android.view.WindowManager;

import com.hjq.permissions.PermissionFragment;
import com.xiaomi.push.fq;

import io.dcloud.common.core.ui.keyboard.DCEditText;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.zip.ZipFile;

public final class f$$ExternalSyntheticApiModelOutline0 {
    /**
     * Empty body, so a call returns at once with no effect.
     */
    public static void m() {
    }

    public static void m$1() {
    }

    public static void m$2() {
    }

    public static ZipFile m(File file, Charset charset) throws IOException {
        // Entry names and comments are decoded with the given charset, and opening errors surface
        // as IOException.
        return new ZipFile(file, charset);
    }

    public static ZipFile m(String name, Charset charset) throws IOException {
        return new ZipFile(name, charset);
    }

    /**
     * This two-argument constructor needs API 26 or later.
     */
    public static Notification.Builder m(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }

    public static Notification.Builder m(fq builder, Icon icon) {
        return builder.setSmallIcon(icon);
    }

    /**
     * The grant result comes back to the fragment's onRequestPermissionsResult under the same
     * requestCode.
     */
    public static void m(PermissionFragment permissionFragment, String[] permissions, int requestCode) {
        permissionFragment.requestPermissions(permissions, requestCode);
    }

    public static void m(DCEditText editText, ActionMode.Callback callback) {
        editText.setCustomInsertionActionModeCallback(callback);
    }

    public static void m(WindowManager.LayoutParams layoutParams, int preferredDisplayModeId) {
        // Zero here means no preferred display mode.
        layoutParams.preferredDisplayModeId = preferredDisplayModeId;
    }
}
