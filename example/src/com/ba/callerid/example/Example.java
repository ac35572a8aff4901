package com.ba.callerid.example;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ba.callerid.Manager;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Does the uni-app runtime's part under Robolectric: an Activity, the SDK instance on it, the
 * module, and the JS calls named in -Dexample.calls, in order, each with a callback that prints
 * its JSON. show takes its options from the file -Dexample.options names. -Dexample.granted=true
 * says the device has granted the overlay permission.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() throws Exception {
        ShadowSettings.setCanDrawOverlays(Boolean.getBoolean("example.granted"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UniSDKInstance instance = new UniSDKInstance(activity);
        instance.addEventListener("baCallerIdEvent", data -> System.out.println("event baCallerIdEvent " + JSON.toJSONString(data)));
        Manager module = new Manager();
        module.mUniSDKInstance = instance;
        JSONObject options = JSON.parseObject(new String(Files.readAllBytes(Paths.get(System.getProperty("example.options", "example/options.json"))), "UTF-8"));
        for (String name : System.getProperty("example.calls", "isPermission,show,hide").split(",")) {
            final String call = name.trim();
            UniJSCallback callback = data -> System.out.println(call + " " + JSON.toJSONString(data));
            for (Method method : Manager.class.getMethods()) {
                if (method.getName().equals(call) && method.isAnnotationPresent(UniJSMethod.class)) {
                    if (method.getParameterCount() == 2) {
                        method.invoke(module, options, callback);
                    } else {
                        method.invoke(module, callback);
                    }
                }
            }
        }
    }
}
