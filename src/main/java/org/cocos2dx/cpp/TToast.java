/*
 * Writes toast messages to the log at error level under the "TToast" tag, and nothing is put on
 * screen. A static Toast is cached; getToast rebuilds it and reset clears it.
 */
package org.cocos2dx.cpp;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public final class TToast {
    private static Toast toast;

    public static void show(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);

    }

    /**
     * The duration argument is ignored; only the message is logged.
     */
    public static void show(Context context, String msg, int duration) {
        Log.e("TToast", "toast msg: " + msg);
    }


    /**
     * With a null context it returns the cached toast, which may be null; otherwise it builds a
     * new one from the application context and replaces the cache.
     */
    private static Toast getToast(final Context context) {
        if (context == null) {
            return toast;
        }
        toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
        return toast;
    }

    /**
     * After this, getToast with a null context returns null until a call with a context builds a
     * new toast.
     */
    public static void reset() {
        toast = null;
    }
}
