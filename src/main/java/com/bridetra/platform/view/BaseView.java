package com.bridetra.platform.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bridetra.platform.DkSdkController;
import com.bridetra.platform.util.ResourceUtil;
import com.bridetra.platform.view2.EventType;
import com.bridetra.platform.view2.ViewType;

/**
 * 容器(DKContainerActivity)中显示的各个界面的基类. 子类在setData中生成contentView,
 * 在setViewType中设定自己的viewType.
 */
public abstract class BaseView implements View.OnClickListener {

    protected Context context;
    protected ViewGroup contentView;
    protected ViewType viewType;

    public BaseView(Context context) {
        this.context = context;
        // setViewType runs from this constructor, before the subclass's own field initializers, so
        // implementations should only assign viewType and must not rely on their own fields.
        setViewType();
    }

    /**
     * 容器转来的事件
     */
    public abstract void handleEvent(EventType eventType, Object data);

    /**
     * 显示前传入的数据, 子类在此生成界面
     */
    public abstract void setData(Object data);

    protected abstract void setViewType();

    public ViewType getViewType() {
        return viewType;
    }

    public ViewGroup getContentView() {
        return contentView;
    }

    /**
     * contentView is null until the subclass's setData has inflated it, so findView may only be
     * used from setData onwards.
     */
    public View findView(int id) {
        return contentView.findViewById(id);
    }

    public String getResString(String name) {
        return context.getString(ResourceUtil.getStringId(context, name));
    }

    /**
     * 事件回传时用来找到发出请求的界面
     */
    public int getHashCode() {
        // The container uses this value to route a reply back to the view that sent the request.
        return hashCode();
    }

    public void onShow() {
    }

    public void onPause() {
    }

    /**
     * 返回键: 默认回到容器中的上一个界面, 有多页的界面自己逐页返回
     */
    public void onBackPressed() {
        // Single-page views return to the container's previous view by default.
        DkSdkController.getInstance().getMainModule().getContainer().goBack();
    }

    @Override
    public void onClick(View v) {
    }
}
