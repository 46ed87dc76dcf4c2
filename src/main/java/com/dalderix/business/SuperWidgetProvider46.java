/*
 * Broadcast receiver that ignores every broadcast it gets, because onReceive has an empty body.
 */
package com.dalderix.business;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SuperWidgetProvider46 extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

    }
}
