package com.baidu.bcpoem.pay;

import android.app.Activity;
import android.content.Intent;

/**
 * Checks an intent before it is started.
 */
public class IntentUtil {

    /** Whether an installed activity (a browser for the pay pages) answers the intent. */
    public static boolean canStartBrowser(Intent intent, Activity activity) {
        return intent.resolveActivity(activity.getPackageManager()) != null;
    }
}
