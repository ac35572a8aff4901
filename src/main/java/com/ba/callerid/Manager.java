/*
 * Exposes to a uni-app page a floating caller-ID style popup. show reads an options object, builds
 * an overlay window from a layout, and fills in the name, text, avatar, button labels and a list
 * of records; it shows the window once the draw-over-other-apps permission is granted. The single
 * xToast field holds the current popup, so show replaces any earlier one and hide cancels whatever
 * show last built. Button taps go back to the page as global baCallerIdEvent events. Every exposed
 * method answers its callback through onResult with an ok flag and a message, and permission,
 * goPermission and isPermission let the page request, open the settings for, or check that
 * permission before calling show.
 */
package com.ba.callerid;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ba.callerid.adapter.RecordAdapter;
import com.ba.callerid.model.Record;
import com.bumptech.glide.Glide;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.xtoast.XToast;
import com.hjq.xtoast.draggable.NoDraggable;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Manager extends UniModule {

    /**
     * Current popup, shared by show, hide and the click listeners; it stays null until show first
     * builds one.
     */
    XToast xToast;

    /**
     * Any option key that is missing keeps the default set below. The callback reports success
     * once the permission request has been issued; it neither waits for nor reflects the
     * permission outcome. Any exception while reading options or building the window reports 'show
     * error' instead.
     */
    @UniJSMethod(uiThread = true)
    public void show(JSONObject options, final UniJSCallback callback) {
        List<Record> list = new ArrayList<>();
        int gravity = 0;
        String name = "";
        String content = "";
        String avatar = "";
        String totalHint = "";
        String call = "接听电话";
        String uncall = "拒绝电话";
        String empty = "无记录";
        String tel = "";
        try {
            if (options != null) {
                if (options.containsKey("gravity")) {
                    gravity = options.getIntValue("gravity");
                }
                if (options.containsKey("name")) {
                    name = options.getString("name");
                }
                if (options.containsKey("content")) {
                    content = options.getString("content");
                }
                if (options.containsKey("avatar")) {
                    avatar = options.getString("avatar");
                }
                if (options.containsKey("call")) {
                    call = options.getString("call");
                }
                if (options.containsKey("uncall")) {
                    uncall = options.getString("uncall");
                }
                if (options.containsKey("empty")) {
                    empty = options.getString("empty");
                }
                if (options.containsKey("totalHint")) {
                    totalHint = options.getString("totalHint");
                }
                if (options.containsKey("tel")) {
                    tel = options.getString("tel");
                }
                // The array is turned back into JSON text and parsed as Record objects; if the key
                // is present but holds no array, jsonArray is null and the call falls into the
                // 'show error' branch.
                if (options.containsKey("list")) {
                    JSONArray jsonArray = options.getJSONArray("list");
                    list = JSONArray.parseArray(jsonArray.toJSONString(), Record.class);
                }
            }
            // The context is cast to Activity, so show only succeeds when the module's context is
            // an Activity. The window itself is attached to the Application rather than the
            // Activity, and showing it is gated on the overlay permission requested below.
            Context context = mUniSDKInstance.getContext();
            // Cancels the previous popup first so that repeated show calls do not leave an earlier
            // window on screen.
            if (xToast != null) {
                xToast.cancel();
            }
            xToast = new XToast(((Activity) context).getApplication());
            xToast.setContentView(R.layout.ba_caller_id);

            LinearLayout rootView = xToast.findViewById(R.id.rootView);
            // gravity option: 0 center, 1 top, 2 bottom; yf is the vertical offset as a share of screen height
            float yf = 0.2f;
            // Any other gravity value leaves the root view's gravity as laid out and keeps yf at
            // 0.2, the same offset as center.
            switch (gravity) {
                case 0:
                    rootView.setGravity(Gravity.CENTER);
                    break;
                case 1:
                    rootView.setGravity(Gravity.TOP);
                    yf = 0f;
                    break;
                case 2:
                    rootView.setGravity(Gravity.BOTTOM);
                    yf = 0.4f;
                    break;
            }


            // The window spans the full width and 60% of the screen height, and it is placed from
            // the top-left by offsets. For a 1080x2000 screen, h = 1200 and y = 0 for top, 400 for
            // center (the window's middle lands at 1000, mid-screen) or 800 for bottom (its lower
            // edge meets 2000).
            final int height = ScreenUtils.getHeight(context);
            final int width = ScreenUtils.getWidth(context);
            int h = (int) (height * 0.6f);
            int w = (int) (width * 1.0f);
            int y = (int) (height * yf);
            int x = (int) (width * 0.0f);
            xToast.setWidth(w).setHeight(h).setGravity(Gravity.START | Gravity.TOP).setXOffset(x).setYOffset(y);

            TextView nameView = xToast.findViewById(R.id.name);
            TextView contentView = xToast.findViewById(R.id.content);
            ImageView closeView = xToast.findViewById(R.id.ic_close);
            ImageView headView = xToast.findViewById(R.id.ic_head);
            RecyclerView recyclerView = xToast.findViewById(R.id.recyclerView);
            nameView.setText(name);
            contentView.setText(content);
            // Close cancels through the field, which holds the popup that show last built.
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    xToast.cancel();
                }
            });
            // With no avatar the layout's own image stays; if the load fails, Glide falls back to
            // the bundled default drawable.
            if (!TextUtils.isEmpty(avatar)) {
                Glide.with(context).load(avatar).error(R.drawable.ba_caller_id_avatar).into(headView);
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            RecordAdapter adapter = new RecordAdapter(context, list);
            recyclerView.setAdapter(adapter);
            xToast.setDraggable(new NoDraggable());
            xToast.setText(R.id.call, call);
            xToast.setText(R.id.uncall, uncall);
            xToast.setText(R.id.empty, empty);
            xToast.setText(R.id.totalHint, totalHint);
            xToast.setText(R.id.tel, tel);
            // With records, the empty hint is hidden and the summary row is shown, but the list
            // itself stays hidden until that row is tapped; with no records, only the empty hint
            // shows.
            if (list.size() > 0) {
                xToast.setVisibility(R.id.empty, View.GONE);
                xToast.setVisibility(R.id.totalView, View.VISIBLE);
                xToast.setVisibility(R.id.recyclerView, View.GONE);
            } else {
                xToast.setVisibility(R.id.empty, View.VISIBLE);
                xToast.setVisibility(R.id.totalView, View.GONE);
                xToast.setVisibility(R.id.recyclerView, View.GONE);
            }

            // Tapping the summary swaps it for the full record list; nothing in this popup swaps
            // it back.
            xToast.setOnClickListener(R.id.totalView, new XToast.OnClickListener<LinearLayout>() {
                @Override
                public void onClick(XToast<?> toast, LinearLayout view) {
                    xToast.setVisibility(R.id.totalView, View.GONE);
                    xToast.setVisibility(R.id.recyclerView, View.VISIBLE);
                }
            });
            // Call and reject taps do not close the popup. They only fire baCallerIdEvent with tag
            // 'call' or 'uncall' for the page to handle, and any failure to fire is logged and
            // ignored.
            xToast.setOnClickListener(R.id.callView, new XToast.OnClickListener<LinearLayout>() {
                @Override
                public void onClick(XToast<?> toast, LinearLayout view) {
                    try {
                        Map<String, Object> data = new HashMap<>();
                        data.put("action", "onClick");
                        data.put("tag", "call");
                        mUniSDKInstance.fireGlobalEventCallback("baCallerIdEvent", data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            xToast.setOnClickListener(R.id.uncallView, new XToast.OnClickListener<LinearLayout>() {
                @Override
                public void onClick(XToast<?> toast, LinearLayout view) {
                    try {
                        Map<String, Object> data = new HashMap<>();
                        data.put("action", "onClick");
                        data.put("tag", "uncall");
                        mUniSDKInstance.fireGlobalEventCallback("baCallerIdEvent", data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // The popup is shown only on grant; on denial it is simply not shown, and the callback
            // still receives success.
            XXPermissions.with(context)
                    .permission(Permission.SYSTEM_ALERT_WINDOW)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            xToast.show();
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {

                        }
                    });
            onResult(callback, true, "success");
        } catch (Exception e) {
            e.printStackTrace();
            onResult(callback, false, "show error");
        }

    }

    @UniJSMethod(uiThread = true)
    public void hide(final UniJSCallback callback) {
        try {
            // If show has never run, the field is null, so this throws inside the try and the
            // callback gets ok false with 'hide error'.
            xToast.cancel();
            onResult(callback, true, "success");
        } catch (Exception e) {
            e.printStackTrace();
            onResult(callback, false, "hide error");
        }
    }

    /**
     * Only triggers the overlay permission request. Both handlers are empty, so the grant result
     * never reaches the page, and the callback reports success once the request is issued;
     * isPermission is how the page reads the outcome.
     */
    @UniJSMethod(uiThread = true)
    public void permission(final UniJSCallback callback) {
        try {
            XXPermissions.with(mUniSDKInstance.getContext())
                    .permission(Permission.SYSTEM_ALERT_WINDOW)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {

                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {

                        }
                    });
            onResult(callback, true, "success");
        } catch (Exception e) {
            e.printStackTrace();
            onResult(callback, false, "permission error");
        }
    }

    /**
     * Opens the system settings screen for the overlay permission; success means only that the
     * call returned without throwing, not that the user granted anything.
     */
    @UniJSMethod(uiThread = true)
    public void goPermission(final UniJSCallback callback) {
        try {
            XXPermissions.startPermissionActivity(mUniSDKInstance.getContext(), Permission.SYSTEM_ALERT_WINDOW);
            onResult(callback, true, "success");
        } catch (Exception e) {
            e.printStackTrace();
            onResult(callback, false, "goPermission error");
        }
    }

    @UniJSMethod(uiThread = true)
    public void isPermission(final UniJSCallback callback) {
        try {
            // The result data is {isPermission: true or false}, which onResult nests under the
            // data key.
            boolean granted = XXPermissions.isGranted(mUniSDKInstance.getContext(), Permission.SYSTEM_ALERT_WINDOW);
            JSONObject json = new JSONObject();
            json.put("isPermission", granted);
            onResult(callback, true, "success", json);
        } catch (Exception e) {
            e.printStackTrace();
            onResult(callback, false, "isPermission error");
        }
    }

    private void onResult(UniJSCallback callback, boolean ok, String msg) {
        onResult(callback, ok, msg, null);
    }

    /**
     * A null callback makes this a no-op. The reply is {ok, msg} plus data when given, for example
     * {ok: true, msg: 'success', data: {isPermission: false}}, and it is sent with
     * invokeAndKeepAlive rather than a one-time invoke.
     */
    private void onResult(UniJSCallback callback, boolean ok, String msg, JSONObject data) {
        if (callback == null) {
            return;
        }
        JSONObject json = new JSONObject();
        json.put("ok", ok);
        json.put("msg", msg);
        if (data != null) {
            json.put("data", data);
        }
        callback.invokeAndKeepAlive(json);
    }


}
