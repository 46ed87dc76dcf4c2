/*
 * Moves the shared ShortcutQueue to its next entry when a broadcast with action
 * ACTION_ADD_SUCCESSFULLY arrives; any other action is ignored.
 */
package com.dalderix.business.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.wallpaper.icon.ShortcutQueue;

public class ShortcutReceiver extends BroadcastReceiver {
    public ShortcutReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action must match this exact string.
        if (intent.getAction().equals("ACTION_ADD_SUCCESSFULLY")) {
            ShortcutQueue.getInstance().next();
        }
    }
}
