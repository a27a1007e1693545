// Replacement for the notch library's manager: it answers from the window's display cutout
// (API 28 and up) once the decor view is attached, and with no notch below API 28.
package com.smarx.notchlib;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

public class NotchScreenManager {
    private static final NotchScreenManager instance = new NotchScreenManager();

    public static NotchScreenManager getInstance() {
        return instance;
    }

    public void getNotchInfo(Activity activity, final INotchScreen.NotchScreenCallback callback) {
        final INotchScreen.NotchScreenInfo info = new INotchScreen.NotchScreenInfo();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            callback.onResult(info);
            return;
        }
        final View decorView = activity.getWindow().getDecorView();
        // A view's posted runnable runs once it is attached, when its root insets are known.
        decorView.post(new Runnable() {
            @Override public void run() {
                WindowInsets insets = decorView.getRootWindowInsets();
                info.hasNotch = insets != null && insets.getDisplayCutout() != null;
                callback.onResult(info);
            }
        });
    }
}
