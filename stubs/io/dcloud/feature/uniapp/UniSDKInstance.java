/*
 * Stand-in for the uni-app runtime's SDK instance, which no registry here serves: the Activity the
 * page runs in, and the global events that the JavaScript side listens for.
 */
package io.dcloud.feature.uniapp;

import android.content.Context;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;

import java.util.ArrayList;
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
        List<UniJSCallback> callbacks = listeners.get(eventName);
        if (callbacks == null) {
            callbacks = new ArrayList<>();
            listeners.put(eventName, callbacks);
        }
        callbacks.add(callback);
    }

    public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
        List<UniJSCallback> callbacks = listeners.get(eventName);
        if (callbacks == null) {
            return;
        }
        for (UniJSCallback callback : callbacks) {
            callback.invokeAndKeepAlive(params);
        }
    }
}
