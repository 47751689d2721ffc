package com.bridetra.platform.dialog;

import android.app.Dialog;
import android.content.Context;

import com.bridetra.platform.ui.payment.OrientationHelper;

/**
 * 按横竖屏选用布局创建对话框
 */
public class DialogBuilder {

    private Context context;
    private String portraitLayout;
    private String landscapeLayout;
    private int styleId;

    /**
     * Layouts are given by name. OrientationHelper picks one for the current orientation.
     */
    private DialogBuilder(Context context, String portraitLayout, String landscapeLayout, int styleId) {
        this.context = context;
        this.portraitLayout = portraitLayout;
        this.landscapeLayout = landscapeLayout;
        this.styleId = styleId;
    }

    public static DialogBuilder create(Context context, String portraitLayout, String landscapeLayout, int styleId) {
        return new DialogBuilder(context, portraitLayout, landscapeLayout, styleId);
    }

    public Dialog build() {
        // Each build() makes a new Dialog, so the builder can be reused. styleId is the theme
        // passed to the Dialog constructor.
        Dialog dialog = new Dialog(context, styleId);
        dialog.setContentView(OrientationHelper.getInstance().resolveResourceId(context, portraitLayout, landscapeLayout));
        return dialog;
    }
}
