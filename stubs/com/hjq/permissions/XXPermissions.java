/*
 * Stand-in for XXPermissions, which no registry here serves: just the overlay permission (drawing
 * over other apps), checked with the system and asked for on the system's settings page.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.util.Collections;

public final class XXPermissions {

    private final Context context;
    private String permission;

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String permission) {
        this.permission = permission;
        return this;
    }

    /**
     * Answers at once when the permission is held; else the settings page opens from an Activity
     * and the answer comes when the user is back from it.
     */
    public void request(OnPermissionCallback callback) {
        if (isGranted(context, permission)) {
            callback.onGranted(Collections.singletonList(permission), true);
            return;
        }
        PermissionFragment.request((Activity) context, permission, callback);
    }

    public static boolean isGranted(Context context, String permission) {
        return Settings.canDrawOverlays(context);
    }

    public static void startPermissionActivity(Context context, String permission) {
        Intent intent = settingsIntent(context);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    static Intent settingsIntent(Context context) {
        return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
    }
}
