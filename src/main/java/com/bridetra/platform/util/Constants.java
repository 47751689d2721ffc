package com.bridetra.platform.util;

public class Constants {

    /**
     * 充值卡(1-3)和游戏点卡(4-17)的名称, 下标就是支付方式的specifictype, 0不用
     */
    public static final String[] PAY_ARRAY_CHARGE_GAME_CARD = {
            "",
            "移动充值卡", "联通充值卡", "电信充值卡",
            "骏网一卡通", "盛大卡", "征途卡", "Q币卡", "久游卡", "网易卡", "完美卡",
            "搜狐卡", "纵游一卡通", "天下一卡通", "天宏一卡通", "金山一卡通", "光宇一卡通", "盛付通卡"
    };
}
