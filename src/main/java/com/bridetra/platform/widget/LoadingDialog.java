package com.bridetra.platform.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中的提示框: 转圈加提示文字
 */
public class LoadingDialog extends Dialog {

    private TextView messageView;

    public LoadingDialog(Context context) {
        super(context);
        // The window feature must be requested before setContentView; Android throws if content is
        // already added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // setPadding takes pixels, not dp, so the gaps look smaller on denser screens.
        layout.setPadding(30, 30, 30, 30);
        layout.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setPadding(20, 0, 0, 0);
        layout.addView(messageView);
        setContentView(layout);
    }

    /**
     * 只设置提示文字, 不显示
     */
    public void setMessage(String message) {
        // Works before the first show, so the text can be set in advance.
        messageView.setText(message);
    }

    /**
     * 设置提示文字并显示
     */
    public void showMessage(String message) {
        setMessage(message);
        show();
    }
}
