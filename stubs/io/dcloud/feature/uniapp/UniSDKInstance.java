/*
 * Stand-in for the uni-app runtime's SDK instance, which no registry here serves: the Activity the
 * page runs in, and the global events that the JavaScript side listens for.
 */
package io.dcloud.feature.uniapp;

import android.content.Context;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UniSDKInstance {

    private final Context context;
    private final Map<String, List<UniJSCallback>> listeners = new HashMap<>();

    public UniSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * What the JavaScript side registers with globalEvent.addEventListener(name, callback).
     */
    public void addEventListener(String eventName, UniJSCallback callback) {
        listeners.computeIfAbsent(eventName, name -> new ArrayList<>()).add(callback);
    }

    public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
        for (UniJSCallback callback : listeners.getOrDefault(eventName, Collections.emptyList())) {
            callback.invokeAndKeepAlive(params);
        }
    }
}
