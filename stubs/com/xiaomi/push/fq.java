/*
 * Stand-in for a push SDK's notification builder, which no registry here serves: a plain
 * Notification.Builder.
 */
package com.xiaomi.push;

import android.app.Notification;
import android.content.Context;

public class fq extends Notification.Builder {

    public fq(Context context, String channelId) {
        super(context, channelId);
    }
}
