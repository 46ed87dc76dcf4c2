/*
 * Starts an activity from the activity that ActivityHolder reports as topmost, or from the
 * application context when there is none. Both startActivity overloads end in the Bundle version,
 * and startActivityForResult delegates straight to the activity it is given.
 */
package app.base.util.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import common.util.ActivityHolder;
import common.util.AppUtils;

/**
 * Starts activities from the activity in front, or from the app context in a new task when none is.
 */
public class ActivityNavigator {

    public static void startActivity(Class<?> clazz) {
        startActivity(null, clazz);
    }

    public static void startActivity(Bundle extras, Class<?> clazz) {
        Activity top = ActivityHolder.getTopActivity();
        Context context = top != null ? top : AppUtils.appContext;
        Intent intent = new Intent(context, clazz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Android only lets a non-activity context start an activity in a new task, so this flag
        // is added exactly when the app context was chosen above.
        if (top == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
