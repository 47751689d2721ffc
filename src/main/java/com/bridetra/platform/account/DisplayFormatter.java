/*
 * Formats the current account's name and balance for display, finding the current user in the
 * controller's SessionStore by its current user name. The truncate methods shorten names with an
 * ellipsis and use shorter limits when a name holds multi-byte characters. formatAmount rounds the
 * balance to two places and drops a zero fraction.
 */
package com.bridetra.platform.account;

import com.bridetra.platform.DkSdkController;
import com.bridetra.platform.session.SessionStore;
import com.bridetra.platform.user.UserInfo;
import com.bridetra.platform.ui.payment.DecimalMath;
import com.bridetra.platform.util.StringUtil;

import java.math.BigDecimal;

/**
 * 显示格式化
 * 
 */
public class DisplayFormatter {

    private static DisplayFormatter instance = null;

    /**
     * Created on the first call and reused afterwards.
     */
    public static DisplayFormatter getInstance() {
        if (instance == null) {
            instance = new DisplayFormatter();
        }
        return instance;
    }

    /**
     * 截取展示用户名
     * @param name
     */
    public String truncateName(String name) {
        String userName = name;
        if (null == userName || "".equals(userName)) {
            return "";
        }
        // Byte length in the platform default charset exceeds the char length only when some char
        // takes several bytes, as Chinese does. Such names keep 5 chars, so a 6-char Chinese name
        // becomes its first 5 plus "…". Single-byte names keep 12, so a 14-letter name becomes 12
        // letters plus "…".
        int len = userName.getBytes().length;
        // 中文
        if (len != userName.length()) {
            if (userName.length() > 5) {
                userName = userName.substring(0, 5) + "…";
            }
        } else {
            if (userName.length() > 12) {
                userName = userName.substring(0, 12) + "…";
            }

        }
        return userName;
    }

    /**
     * 截取用户显示昵称
     * 
     */
    public String truncateNickname() {
        String nickname = getCurrentUsername();
        if (null == nickname || "".equals(nickname)) {
            return "";
        }
        
        // With 2 or 3 stored users the name goes through StringUtil.maskName; any other count cuts
        // it at 14 chars, e.g. 20 chars become 14 plus "…".
        int userCount = DkSdkController.getInstance().getMainModule().getSessionStore().getUserCount();
        if (userCount == 3) {
            nickname = StringUtil.maskName(nickname);
        } else if (userCount == 2) {
            nickname = StringUtil.maskName(nickname);
        } else if (userCount == 1) {
            if (nickname.length() > 14) {
                nickname = nickname.substring(0, 14) + "…";
            }
        } else {
            if (nickname.length() > 14) {
                nickname = nickname.substring(0, 14) + "…";
            }
        }

        return nickname;
    }

    /**
     * 短昵称
     */
    public String truncateShortName() {
        String nickname = getCurrentUsername();
        if (null == nickname || "".equals(nickname)) {
            return "";
        }
        // Same rule as truncateName but with a 10-char limit for single-byte names, e.g.
        // "abcdefghijkl" becomes "abcdefghij…".
        int len = nickname.getBytes().length;
        if (len != nickname.length()) {
            if (nickname.length() > 5) {
                nickname = nickname.substring(0, 5) + "…";
            }
        } else {
            if (nickname.length() > 10) {
                nickname = nickname.substring(0, 10) + "…";
            }
        }
        return nickname;
    }

    /**
     * 当前 用户名
     */
    public String getCurrentUsername() {
        SessionStore store =DkSdkController.getInstance().getMainModule().getSessionStore();
        String curName = store.getUserName();
        // Returns "" rather than failing when no user matches the store's current name.
        UserInfo user = store.findUserByName(curName);
        return (user == null ? "" : user.getUserName());
    }

    /**
     * 当前 酷币余额
     */
    public String getCurrentBalance() {
        SessionStore store = DkSdkController.getInstance().getMainModule().getSessionStore();
        String curName = store.getUserName();
        UserInfo user = store.findUserByName(curName);
        // Same lookup as getCurrentUsername; the balance is held as text.
        return (user == null ? "" : user.getRemainKuBi());
    }

    /**
     * 格式化
     */
    public String formatAmount() {
        String amount = getCurrentBalance();
        if ("".equals(amount) || amount == null) {
            return "";
        }
        // Rounds half up to two places; a non-numeric balance throws NumberFormatException.
        amount = DecimalMath.roundTo(Double.parseDouble(amount), 2, BigDecimal.ROUND_HALF_UP)+"";
        
        
        // A rounded value with no fraction, e.g. 12.0, is rewritten as "12", while 12.5 stays
        // "12.5".
        if(Double.valueOf(amount)==(int)Double.parseDouble(amount))
        	amount=(int)Double.parseDouble(amount)+"";
        
        return amount;
    }

}
