/*
 * Stand-in for the cocos2d-x helper: it keeps the activity the engine works for.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxHelper {
    private static Activity sActivity;

    public static void init(Activity activity) {
        sActivity = activity;
    }
}
