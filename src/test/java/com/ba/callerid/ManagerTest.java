/*
 * Runs Manager under Robolectric the way the uni-app runtime would: setUp builds a resumed
 * Activity, wraps it in a UniSDKInstance that records every baCallerIdEvent into events, and sets
 * that instance on a fresh Manager before any call. Every callback result lands in results, and
 * last() reads the newest one. card() finds the overlay window by its TYPE_APPLICATION_OVERLAY
 * type among the views the shadow WindowManager holds, so text() and visibility() read the live
 * card. Tests that expect a card first allow overlays through ShadowSettings; without that, show
 * opens the settings page instead.
 */
package com.ba.callerid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.UniSDKInstance;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Manager's methods and its card, with the module created and called as the uni-app runtime does.
 */
@RunWith(RobolectricTestRunner.class)
public class ManagerTest {

    /**
     * Two records: the first sets every field with valid colours; the second has an iconColor that
     * does not parse and no title1Color, title2, date or time, which the list test uses for the
     * fallbacks and for recycling.
     */
    private static final String RECORDS = "[{iconText:'R',iconColor:'#1E88E5',title1:'Repair',title1Color:'#FF0000',"
            + "title2:'Leak',title2Color:'#00FF00',date:'12-01',time:'09:30'},{iconText:'F',iconColor:'nope',title1:'Fee',title2Color:'#0000FF'}]";

    private ActivityController<Activity> controller;
    private Manager manager;
    /**
     * Each object handed to a callback, in call order; last() assumes at least one call has
     * answered.
     */
    private final List<Object> results = new ArrayList<>();
    private final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() {
        // setup() takes the Activity all the way to resumed, which the permission flow needs when
        // showWaitsForThePermission pauses and resumes it.
        controller = Robolectric.buildActivity(Activity.class).setup();
        UniSDKInstance instance = new UniSDKInstance(controller.get());
        instance.addEventListener("baCallerIdEvent", events::add);
        manager = new Manager();
        manager.mUniSDKInstance = instance;
    }

    private JSONObject show(String options) {
        // fastjson accepts these relaxed options, with unquoted keys and single quotes, so the
        // tests can write them inline.
        manager.show(JSON.parseObject(options), results::add);
        return last();
    }

    private JSONObject last() {
        // Throws if no callback has run yet; the cast assumes Manager answers with a JSONObject.
        return (JSONObject) results.get(results.size() - 1);
    }

    /** The overlay window on screen, or null. */
    private View card() {
        WindowManager windowManager = (WindowManager) controller.get().getApplication().getSystemService(Context.WINDOW_SERVICE);
        // Only a view added as TYPE_APPLICATION_OVERLAY counts and the first one found wins, so
        // null means the card was never shown or has been removed.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews()) {
            if (((WindowManager.LayoutParams) view.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                return view;
            }
        }
        return null;
    }

    private String text(int id) {
        return text(card(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return card().findViewById(id).getVisibility();
    }

    private void assertSettingsOpened() {
        // getNextStartedActivity takes the intent off the queue, so each check sees a new start;
        // if no page was opened the intent is null and the check fails with a NullPointerException
        // rather than an assertion message.
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, intent.getAction());
        assertEquals("package:com.ba.callerid", intent.getDataString());
    }

    @Test
    public void showBuildsTheCardAndPlacesItByGravity() {
        ShadowSettings.setCanDrawOverlays(true);
        // Text options and two records together: with records present, the summary row shows while
        // the list and the empty label stay hidden until the row is tapped.
        JSONObject result = show("{name:'Zhang',content:'Repairs',call:'Answer',uncall:'Reject',totalHint:'2 calls',"
                + "tel:'138',list:" + RECORDS + "}");
        assertTrue(result.getBooleanValue("ok"));
        assertEquals("success", result.getString("msg"));
        assertEquals("Zhang", text(R.id.name));
        assertEquals("Repairs", text(R.id.content));
        assertEquals("Answer", text(R.id.call));
        assertEquals("Reject", text(R.id.uncall));
        assertEquals("2 calls", text(R.id.totalHint));
        assertEquals("138", text(R.id.tel));
        assertEquals(View.VISIBLE, visibility(R.id.totalView));
        assertEquals(View.GONE, visibility(R.id.recyclerView));
        assertEquals(View.GONE, visibility(R.id.empty));

        // Size and offset are fractions of the screen height; for a 1000 px screen the card is 600
        // px high, with y 200 for gravity 0, 0 for gravity 1 and 400 for gravity 2, while inside
        // rootView 0 centres vertically, 1 aligns to the top and 2 to the bottom.
        int height = ScreenUtils.getHeight(controller.get());
        int[] gravities = {Gravity.CENTER_VERTICAL, Gravity.TOP, Gravity.BOTTOM};
        float[] offsets = {0.2f, 0f, 0.4f};
        for (int gravity = 0; gravity < 3; gravity++) {
            // Options holding only gravity carry no list, so each of these cards shows the empty
            // label instead of the summary row or the list.
            show("{gravity:" + gravity + "}");
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) card().getLayoutParams();
            // The cast truncates, e.g. 0.6 × 1001 = 600.6 gives 600, matching the size show sets.
            assertEquals((int) (height * 0.6f), params.height);
            assertEquals(ScreenUtils.getWidth(controller.get()), params.width);
            assertEquals((int) (height * offsets[gravity]), params.y);
            // Masking with VERTICAL_GRAVITY_MASK ignores any horizontal gravity the layout also
            // carries.
            assertEquals(gravities[gravity], ((LinearLayout) card().findViewById(R.id.rootView)).getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
            assertEquals("no records, only the empty label", View.VISIBLE, visibility(R.id.empty));
            assertEquals(View.GONE, visibility(R.id.totalView));
            assertEquals(View.GONE, visibility(R.id.recyclerView));
        }
        // With no call option, the button's label reverts to its layout default rather than
        // keeping "Answer" from the first show.
        assertEquals("接听电话", text(R.id.call));

        // A null list makes show answer ok false with "show error" instead of throwing.
        assertFalse(show("{list:null}").getBooleanValue("ok"));
        assertEquals("show error", last().getString("msg"));
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void summaryRowOpensTheRecordList() {
        ShadowSettings.setCanDrawOverlays(true);
        show("{list:" + RECORDS + "}");
        card().findViewById(R.id.totalView).performClick();
        // Runs the main-thread work the click posted, so the list is shown and laid out before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, visibility(R.id.totalView));
        RecyclerView list = card().findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getChildCount());

        View row = list.getChildAt(0);
        TextView icon = row.findViewById(R.id.iconText);
        TextView title1 = row.findViewById(R.id.title1);
        assertEquals("R", text(row, R.id.iconText));
        assertEquals("Repair", text(row, R.id.title1));
        assertEquals("Leak", text(row, R.id.title2));
        assertEquals("12-01", text(row, R.id.date));
        assertEquals("09:30", text(row, R.id.time));
        assertEquals(Color.parseColor("#1E88E5"), icon.getBackgroundTintList().getDefaultColor());
        // title1Color "#FF0000" is Color.RED, and title2Color "#00FF00" below is Color.GREEN.
        assertEquals(Color.RED, title1.getCurrentTextColor());
        assertEquals(Color.GREEN, ((TextView) row.findViewById(R.id.title2)).getCurrentTextColor());

        // An icon colour that does not parse: the icon keeps its default, the texts still show.
        View bad = list.getChildAt(1);
        assertEquals("F", text(bad, R.id.iconText));
        assertEquals("Fee", text(bad, R.id.title1));
        assertNull(bad.findViewById(R.id.iconText).getBackgroundTintList());

        // The first row recycled for that record keeps none of the first record's colours.
        list.getAdapter().onBindViewHolder(list.getChildViewHolder(row), 1);
        assertNull(icon.getBackgroundTintList());
        assertEquals(((TextView) bad.findViewById(R.id.title1)).getCurrentTextColor(), title1.getCurrentTextColor());
        assertEquals(Color.BLUE, ((TextView) row.findViewById(R.id.title2)).getCurrentTextColor());
    }

    @Test
    public void callAndRejectFireEventsAndCloseRemovesTheCard() {
        ShadowSettings.setCanDrawOverlays(true);
        show("{}");
        // Each tap fires one baCallerIdEvent whose data carries action onClick and the tapped
        // button's tag, in tap order.
        card().findViewById(R.id.callView).performClick();
        card().findViewById(R.id.uncallView).performClick();
        assertEquals("{\"action\":\"onClick\",\"tag\":\"call\"}", JSON.toJSONString(events.get(0)));
        assertEquals("{\"action\":\"onClick\",\"tag\":\"uncall\"}", JSON.toJSONString(events.get(1)));
        assertNotNull("the card stays after a tap", card());
        // The close icon takes the window off screen, just as hide does.
        card().findViewById(R.id.ic_close).performClick();
        assertNull(card());
    }

    @Test
    public void hideRemovesTheCardAndFailsBeforeAnyShow() {
        // Before any show there is no card, so hide answers "hide error".
        manager.hide(results::add);
        assertEquals("hide error", last().getString("msg"));
        ShadowSettings.setCanDrawOverlays(true);
        show("{}");
        manager.hide(results::add);
        assertTrue(last().getBooleanValue("ok"));
        assertNull(card());
    }

    @Test
    public void isPermissionFollowsTheSystem() {
        // No overlay permission has been granted yet, so the first check reports false.
        manager.isPermission(results::add);
        assertFalse(last().getJSONObject("data").getBooleanValue("isPermission"));
        ShadowSettings.setCanDrawOverlays(true);
        manager.isPermission(results::add);
        assertTrue(last().getJSONObject("data").getBooleanValue("isPermission"));
    }

    @Test
    public void showWaitsForThePermission() {
        // Without the permission, show still answers ok but opens the settings page and adds no
        // card yet.
        assertTrue(show("{}").getBooleanValue("ok"));
        assertNull(card());
        assertSettingsOpened();
        // Pausing and resuming stands for the user coming back from settings; the permission stub
        // checks again on this second resume, finds the permission still denied and adds no card.
        controller.pause().resume();
        assertNull("denied: no card", card());

        show("{}");
        assertSettingsOpened();
        // Granted before the user comes back, so the resume that follows shows the card.
        ShadowSettings.setCanDrawOverlays(true);
        controller.pause().resume();
        assertNotNull("granted: the card shows", card());
    }

    @Test
    public void permissionAndGoPermissionOpenTheSettingsPage() {
        // goPermission and permission both answer "success" and open the same overlay settings
        // page for this package.
        manager.goPermission(results::add);
        assertEquals("success", last().getString("msg"));
        assertSettingsOpened();
        manager.permission(results::add);
        assertEquals("success", last().getString("msg"));
        assertSettingsOpened();
    }
}
