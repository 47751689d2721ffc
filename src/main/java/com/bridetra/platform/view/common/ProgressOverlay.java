package com.bridetra.platform.view.common;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 界面上方的加载进度标志, 每个Context一个. 加在界面的右上角, 不挡住界面上的操作.
 */
public final class ProgressOverlay {

    /**
     * Holds one overlay only, for the last Context passed in.
     */
    private static ProgressOverlay instance;

    private final Context context;

    private final ProgressBar progress;

    private ProgressOverlay(Context context) {
        this.context = context;
        progress = new ProgressBar(context);
    }

    public static synchronized ProgressOverlay getInstance(Context context) {
        // Contexts are compared by identity. A different one replaces the overlay.
        if (instance == null || instance.context != context) {
            instance = new ProgressOverlay(context);
        }
        return instance;
    }

    public void show() {
        // The parent check makes repeated show calls add the bar only once. Adding a view that
        // already has a parent throws. The context must be an Activity.
        if (progress.getParent() == null) {
            ((Activity) context).addContentView(progress, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.RIGHT));
        }
    }

    public void hide() {
        // Hiding when not shown does nothing.
        if (progress.getParent() != null) {
            ((ViewGroup) progress.getParent()).removeView(progress);
        }
    }
}
