/*
 * Stand-in for XXPermissions' request fragment, which no registry here serves: added to the
 * Activity, it opens the overlay settings page, and when the Activity resumes again (the user is
 * back) it checks once more, reports, and removes itself.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;

import java.util.Collections;
import java.util.List;

public final class PermissionFragment extends Fragment {

    private String permission;
    private OnPermissionCallback callback;
    private boolean asked;

    static void request(Activity activity, String permission, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permission = permission;
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitNowAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!asked) {
            asked = true;
            startActivity(XXPermissions.settingsIntent(getActivity()));
            return;
        }
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        List<String> permissions = Collections.singletonList(permission);
        if (XXPermissions.isGranted(getActivity(), permission)) {
            callback.onGranted(permissions, true);
        } else {
            callback.onDenied(permissions, false);
        }
    }
}
