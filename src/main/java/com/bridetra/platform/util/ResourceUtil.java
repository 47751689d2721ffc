package com.bridetra.platform.util;

import android.content.Context;

/**
 * 按名字查找资源id (getIdentifier), 找不到时为0
 */
public class ResourceUtil {

    private static int getIdentifier(Context context, String name, String type) {
        // Looked up in the host app's package. A missing name gives 0.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getStringId(Context context, String name) {
        return getIdentifier(context, name, "string");
    }

    public static int getDrawableId(Context context, String name) {
        return getIdentifier(context, name, "drawable");
    }

    public static int getLayoutId(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getViewId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    public static int getStyleId(Context context, String name) {
        return getIdentifier(context, name, "style");
    }

    /**
     * 颜色值(不是资源id)
     */
    public static int getColor(Context context, String name) {
        // A missing color name gives id 0, which makes getColor throw Resources.NotFoundException.
        return context.getResources().getColor(getColorId(context, name));
    }

    public static int getColorId(Context context, String name) {
        return getIdentifier(context, name, "color");
    }
}
