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
            if (Build.VERSION.SDK_INT >= 28) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode = 1;
                getWindow().setAttributes(lp);
            }
        }
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        nativeOnTrimMemory(15);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Forwards only the running levels 5, 10 and 15 (moderate, low, critical) and drops the
        // other trim levels; onLowMemory sends 15.
        if (level == 5 || level == 10 || level == 15) {
            nativeOnTrimMemory(level);
        }
    }

    private static native void nativeOnTrimMemory(int level);
}
