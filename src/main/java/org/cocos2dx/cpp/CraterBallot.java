/*
 * Activity built on the Cocos2d-x base activity. It turns off the virtual button option, adjusts
 * the window attributes on API 28 and up only when it is the root of its task, and forwards memory
 * pressure to native code.
 */
package org.cocos2dx.cpp;

import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import org.cocos2dx.lib.Cocos2dxActivity;

public class CraterBallot extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setEnableVirtualButton(false);
        super.onCreate(savedInstanceState);

        if (isTaskRoot()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                getWindow().setAttributes(lp);
            }
        }
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        nativeOnTrimMemory(TRIM_MEMORY_RUNNING_CRITICAL);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Forwards only the running levels (moderate, low, critical) and drops the other trim
        // levels; onLowMemory sends critical.
        if (level == TRIM_MEMORY_RUNNING_MODERATE || level == TRIM_MEMORY_RUNNING_LOW
                || level == TRIM_MEMORY_RUNNING_CRITICAL) {
            nativeOnTrimMemory(level);
        }
    }

    private static native void nativeOnTrimMemory(int level);
}
