package com.bridetra.platform.view.common;

import android.content.Context;
import android.widget.Toast;

/**
 * 登录成功后的欢迎提示: 账号名加提示语.
 */
public final class WelcomeTip {

    public static void show(Context context, String name, String message) {
        // The name and message are joined with no separator, so message must include its own
        // spacing.
        Toast.makeText(context, name + message, Toast.LENGTH_SHORT).show();
    }
}
