/*
 * Stand-in for the share SDK's Weibo platform (cn.sharesdk.sina.weibo.SinaWeibo): its NAME and
 * its ShareParams (public text field); sharing is done by the Platform stand-in.
 */
package cn.sharesdk.sina.weibo;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {
    public static final String NAME = "SinaWeibo";

    public SinaWeibo(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return NAME;
    }

    public static class ShareParams extends Platform.ShareParams {
    }
}
