package com.garrelio.ynjg;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

/**
 * Full-screen splash shown over the Unity view while the game loads; UnityPlayerActivity shows it
 * in onCreate and hideSplash dismisses it.
 */
public class SplashDialog extends Dialog {

    public SplashDialog(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView splash = new ImageView(context);
        splash.setImageResource(R.drawable.splash);
        splash.setScaleType(ImageView.ScaleType.FIT_XY);
        setContentView(splash);
    }
}
