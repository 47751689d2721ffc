package com.bridetra.platform.view.common;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridetra.platform.DkSdkController;
import com.bridetra.platform.ui.DKContainerActivity;
import com.bridetra.platform.ui.model.Option;
import com.bridetra.platform.util.ResourceUtil;

import java.util.List;

/**
 * 悬浮菜单: 游戏界面左侧的图标, 点开后为各标签页. 标签页由LoginManager.saveTabs在登录后写入,
 * 账号打开账号管理(5001), 客服打开客服中心(4001), 专区打开专区页(3001).
 */
public final class SuspensionMenu {

    /**
     * Null until the tabs are saved after login. While null, show adds the menu with no tabs.
     */
    public static List<Option> tabOptions;

    /**
     * These three arrays are parallel by index: a label, the id suffix of its layout slot, and a
     * function code. Code 0 means the tab gets no click action.
     */
    private static final String[] LABELS = { "消息", "账号", "专区", "论坛", "推荐", "客服" };
    private static final String[] SLOTS = { "message", "account", "prefecture", "forum", "recommend", "customer" };
    private static final int[] FUNCTION_CODES = { 0, 5001, 3001, 0, 0, 4001 };

    private static View menuView;

    /**
     * 在游戏界面上显示悬浮菜单, 已显示时按当前的标签页重建
     */
    public static void show(final Activity activity) {
        // Removing the old menu first means repeated calls never stack two menus.
        hide();
        menuView = View.inflate(activity, ResourceUtil.getLayoutId(activity, "dk_suspension_window_left_view"), null);
        final View menu = menuView.findViewById(ResourceUtil.getViewId(activity, "dk_layout_suspension_menu"));
        ((ViewGroup) menuView).getChildAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menu.setVisibility(menu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        if (tabOptions != null) {
            for (Option option : tabOptions) {
                // Options whose label is not in LABELS are ignored. A duplicate label configures
                // the same slot again.
                for (int i = 0; i < LABELS.length; i++) {
                    if (LABELS[i].equals(option.getLabel())) {
                        showTab(activity, i, option);
                    }
                }
            }
        }
        activity.addContentView(menuView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL));
    }

    /**
     * Safe to call when nothing is shown. It always clears menuView.
     */
    public static void hide() {
        if (menuView != null && menuView.getParent() != null) {
            ((ViewGroup) menuView.getParent()).removeView(menuView);
        }
        menuView = null;
    }

    private static void showTab(final Activity activity, final int slot, Option option) {
        View tab = menuView.findViewById(ResourceUtil.getViewId(activity, "layout_suspension_" + SLOTS[slot]));
        ((ImageView) tab.findViewById(ResourceUtil.getViewId(activity, "dk_iv_sus_" + SLOTS[slot])))
                .setImageResource(option.getHeight());
        ((TextView) tab.findViewById(ResourceUtil.getViewId(activity, "dk_tv_sus_" + SLOTS[slot])))
                .setText(option.getLabel());
        tab.setVisibility(View.VISIBLE);
        // The account tab (5001) opens the suspension window instead of the container.
        if (FUNCTION_CODES[slot] == 5001) {
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DkSdkController.getInstance().showSuspensionWindow();
                }
            });
        } else if (FUNCTION_CODES[slot] != 0) {
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, DKContainerActivity.class);
                    intent.putExtra("function_code", FUNCTION_CODES[slot]);
                    DkSdkController.getInstance().dispatchIntent(activity, intent, null);
                }
            });
        }
    }
}
