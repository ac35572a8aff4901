/*
 * Calls f$$ExternalSyntheticApiModelOutline0.m with seven sets of arguments in turn and checks
 * that each reached the platform API it forwards to. The calls cover a ZipFile opened by File and
 * by path with a charset, a Notification.Builder given a channel id, a small icon set on the
 * builder, and a permission request from a fragment with its request code. The last two are the
 * insertion action-mode callback on an edit text and the preferred display mode id on window
 * parameters.
 */
package com.vivo.push.f;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.drawable.Icon;
import android.view.ActionMode;
import android.view.WindowManager;

import com.ba.callerid.R;
import com.hjq.permissions.PermissionFragment;
import com.xiaomi.push.fq;

import io.dcloud.common.core.ui.keyboard.DCEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Each outline call reaches the API it forwards to.
 */
@RunWith(RobolectricTestRunner.class)
public class OutlineTest {

    @Test
    public void eachCallIsForwarded() throws Exception {
        // Writing and reading in GBK means the non-ASCII entry name comes back intact only if m
        // passes the charset through; read as UTF-8, the GBK-encoded name would not match.
        Charset gbk = Charset.forName("GBK");
        File zip = File.createTempFile("outline", ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip), gbk)) {
            // The entry stays empty because only its name is checked; closing the stream writes
            // the zip's directory.
            out.putNextEntry(new ZipEntry("来电.txt"));
        }
        try (ZipFile byFile = f$$ExternalSyntheticApiModelOutline0.m(zip, gbk);
             ZipFile byPath = f$$ExternalSyntheticApiModelOutline0.m(zip.getPath(), gbk)) {
            assertEquals("来电.txt", byFile.entries().nextElement().getName());
            assertEquals("来电.txt", byPath.entries().nextElement().getName());
        }

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals("calls", f$$ExternalSyntheticApiModelOutline0.m(activity, "calls").build().getChannelId());
        Icon icon = Icon.createWithResource(activity, R.drawable.ba_caller_id_avatar);
        // assertSame shows that the builder holds the very Icon passed to m.
        assertSame(icon, f$$ExternalSyntheticApiModelOutline0.m(new fq(activity, "push"), icon).build().getSmallIcon());

        PermissionFragment fragment = new PermissionFragment();
        // commitNow on a resumed Activity resumes the fragment at once, and the stub's first
        // onResume starts the overlay settings page, so that intent is taken off the queue before
        // the permission request is read.
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitNow();
        String[] permissions = {android.Manifest.permission.CAMERA};
        f$$ExternalSyntheticApiModelOutline0.m(fragment, permissions, 7);
        shadowOf(activity).getNextStartedActivity(); // the fragment's own settings page
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The names arrive under EXTRA_REQUEST_PERMISSIONS_NAMES and 7 comes back as the
        // requestCode, so m forwarded both.
        assertArrayEquals(permissions, request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));
        assertEquals(7, request.requestCode);

        DCEditText editText = new DCEditText(activity);
        // Every method does nothing, since only the object's identity is checked.
        ActionMode.Callback callback = new ActionMode.Callback() {
            public boolean onCreateActionMode(ActionMode mode, android.view.Menu menu) {
                return false;
            }

            public boolean onPrepareActionMode(ActionMode mode, android.view.Menu menu) {
                return false;
            }

            public boolean onActionItemClicked(ActionMode mode, android.view.MenuItem item) {
                return false;
            }

            public void onDestroyActionMode(ActionMode mode) {
            }
        };
        f$$ExternalSyntheticApiModelOutline0.m(editText, callback);
        // The callback comes back from the insertion getter, so m set the insertion callback and
        // not the selection one.
        assertSame(callback, editText.getCustomInsertionActionModeCallback());

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Any int would do; 3 only has to reappear in preferredDisplayModeId, the field m writes.
        f$$ExternalSyntheticApiModelOutline0.m(params, 3);
        assertEquals(3, params.preferredDisplayModeId);
    }
}
