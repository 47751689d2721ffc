package com.bridetra.platform.view.common;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * 界面上方的加载进度框, 每个Context一个.
 */
public final class ProgressOverlay {

    private static ProgressOverlay instance;

    private final Context context;

    private final Dialog dialog;

    private ProgressOverlay(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
    }

    public static synchronized ProgressOverlay getInstance(Context context) {
        if (instance == null || instance.context != context) {
            instance = new ProgressOverlay(context);
        }
        return instance;
    }

    public void show() {
        dialog.show();
    }

    public void hide() {
        dialog.dismiss();
    }
}
