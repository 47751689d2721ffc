package com.bridetra.platform.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bridetra.platform.DkSdkController;
import com.bridetra.platform.ui.model.Option;
import com.bridetra.platform.util.ResourceUtil;
import com.bridetra.platform.view.common.SuspensionMenu;
import com.bridetra.platform.view2.EventType;
import com.bridetra.platform.view2.ViewType;

/**
 * 专区页(VT_DeskToolsZQView, 功能号3001): 网页显示悬浮菜单"专区"标签页的地址(登录结果中的标签数据).
 */
public class PrefectureView extends BaseView {

    public PrefectureView(Context context) {
        super(context);
    }

    @Override
    public void setData(Object data) {
        contentView = (ViewGroup) View.inflate(context, ResourceUtil.getLayoutId(context, "dk_user_prefecture_web"), null);
        findView(ResourceUtil.getViewId(context, "dk_close")).setOnClickListener(this);
        WebView webView = (WebView) findView(ResourceUtil.getViewId(context, "dk_web_view_prefecture"));
        // With a plain WebViewClient, links load inside this WebView instead of going to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        // tabOptions stays null until the login tabs are saved. Until then the page stays blank
        // and has no title.
        if (SuspensionMenu.tabOptions != null) {
            for (Option option : SuspensionMenu.tabOptions) {
                // The tab is found by its label text. If several options match, each one loads,
                // and the last load replaces the earlier ones.
                if ("专区".equals(option.getLabel())) {
                    ((TextView) findView(ResourceUtil.getViewId(context, "dk_titlebar_text"))).setText(option.getLabel());
                    webView.loadUrl(option.getValue());
                }
            }
        }
    }

    @Override
    public void handleEvent(EventType eventType, Object data) {
    }

    @Override
    public void onClick(View v) {
        // Close is the only registered button. It finishes the whole container.
        DkSdkController.getInstance().getMainModule().getContainer().finish();
    }

    @Override
    protected void setViewType() {
        viewType = ViewType.VT_DeskToolsZQView;
    }
}
