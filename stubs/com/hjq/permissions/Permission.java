/*
 * Stand-in for XXPermissions' permission names, which no registry here serves.
 */
package com.hjq.permissions;

public final class Permission {

    public static final String SYSTEM_ALERT_WINDOW = "android.permission.SYSTEM_ALERT_WINDOW";

    private Permission() {
    }
}
