package com.bridetra.platform;

/**
 * 游戏接入sdk时提供的参数: appid, appkey, 游戏类别, 屏幕方向(0竖屏, 其他横屏)
 */
public class DkPlatformSettings {

    /**
     * 游戏类别, getValue()的值存入偏好设置mGameCategory
     */
    public enum GameCategory {
        /**
         * getValue() is the stored number, so changing 1 changes what is saved in the preferences.
         */
        ONLINE_GAME(1);

        private final int value;

        GameCategory(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private String appid;
    private String appkey;
    private GameCategory gameCategory;
    /**
     * 0 means portrait and any other value means landscape. If setOrient is never called, the
     * default 0 gives portrait.
     */
    private int orient;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public GameCategory getGameCategory() {
        return gameCategory;
    }

    public void setGameCategory(GameCategory gameCategory) {
        this.gameCategory = gameCategory;
    }

    public int getOrient() {
        return orient;
    }

    public void setOrient(int orient) {
        this.orient = orient;
    }
}
