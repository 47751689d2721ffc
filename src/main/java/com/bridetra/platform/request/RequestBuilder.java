/*
 * Builds the JSON request bodies the SDK sends, one method per request kind, and returns each as a
 * string, or null when building throws. Most builders start from buildBaseRequest, which gathers
 * device, app and session fields. They then put a tag string for the request kind and their own
 * parameters. A later put on the same key, most often sessionid, replaces the base value.
 * buildPayResult and buildLoginResult skip the base and build small result objects. One shared
 * instance comes from getInstance or init. Every base read pulls current values from
 * DkSdkController and the device, so output reflects state at call time.
 */
package com.bridetra.platform.request;

import android.os.Build;

import com.bridetra.platform.DkSdkController;
import com.bridetra.platform.net.NetworkChecker;
import com.bridetra.platform.util.AppInfo;
import com.bridetra.platform.util.DeviceInfo;
import com.bridetra.platform.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public final class RequestBuilder {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static RequestBuilder instance = null;
    /**
     * Holds the object from the latest buildBaseRequest call. Each call replaces it, and builders
     * work on the returned object rather than reading this field.
     */
    private JSONObject json = null;
    private Logger logger = Logger.getLogger(RequestBuilder.class.getName());

    /**
     * Creates the shared instance ahead of first use. ViewRouter.initialize calls this.
     */
    public static void init() {
        getInstance();
    }

    /**
     * Synchronized, so two threads racing on the first call still get one instance.
     */
    public static synchronized RequestBuilder getInstance() {
        if (instance == null) {
            instance = new RequestBuilder();
        }
        return instance;
    }

    /**
     * Creates a fresh object on every call, so keys added by one builder never carry into the next
     * request. It reads network type from a new NetworkChecker, app id, app key and session id
     * from DkSdkController, device ids from DeviceInfo, and game version and channel from AppInfo.
     */
    private JSONObject buildBaseRequest() throws JSONException {
        NetworkChecker networkChecker = new NetworkChecker();
        json = new JSONObject();
        String connectType = networkChecker.getConnectType();
        String appId = DkSdkController.getInstance().getAppId();
        String appKey = DkSdkController.getInstance().getAppKey();

        String imei = DeviceInfo.getImei();

        // The protocol version is a fixed literal, separate from the game version read from
        // AppInfo.
        json.put("version", "1.3.1");
        json.put("ua", Build.MODEL);
        // The prefix is joined straight to the release string, so release "9" gives "android9".
        json.put("os", "android" + Build.VERSION.RELEASE);
        json.put("gameversion", AppInfo.getGameVersion());
        json.put("channel", AppInfo.getChannel());
        json.put("connecttype", connectType);
        json.put("imei", imei);
        json.put("appid", appId);
        json.put("appkey", appKey);
        // org.json's put with a null value removes the name, so the built object carries no
        // app_secret key.
        json.put("app_secret", null);
        // Builders that need a different session value overwrite this key after the base is built.
        json.put("sessionid", DkSdkController.getInstance().getMainModule().getSessionStore().getSessionId());
        json.put("udid", DeviceInfo.getUdid());

        return json;
    }

    /**
     * Sends the base fields plus the tag only. Like most builders below, it prints and logs a
     * JSONException and returns null, so callers must handle a null body.
     */
    public final String buildInitRequest() {
        String result = null;
        try {
            JSONObject json = buildBaseRequest();
            json.put("tag", "52");
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            logger.error(e.toString());
        }
        return result;
    }

    /**
     * Uses no base fields. It catches any Exception, not just JSONException, and returns null in
     * that case. The status code is stored as a JSON number.
     */
    public final String buildPayResult(int statuscode, String message, String cporderid) {
        String result = null;

        try {
            JSONObject json = new JSONObject();
            json.put("state_code", statuscode);
            json.put("message", message);
            json.put("cp_order_id", cporderid);
            result = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.toString());
        }
        return result;
    }

    /**
     * A result object with no base fields. On JSONException it only prints the stack trace,
     * without logging, and returns null.
     */
    public final String buildLoginResult(int statuscode, String uid, String name, String token) {
        String result = null;

        try {
            JSONObject json = new JSONObject();
            json.put("state_code", statuscode);
            json.put("user_id", uid);
            json.put("user_name", name);
            json.put("user_sessionid", token);
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Replaces the base sessionid with an empty string, so this query goes out without the current
     * session.
     */
    public final String buildAccountQuery(String accountName) {
        String result = null;
        try {
            JSONObject json = buildBaseRequest();
            json.put("tag", "27");
            json.put("accountname", accountName);
            json.put("sessionid", "");
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            logger.error(e.toString());
        }
        return result;
    }

    /**
     * Puts the password value exactly as given; nothing here transforms it. sessionid is then
     * cleared to an empty string.
     */
    public final String buildLogin(String account, String encryptedPassword) {
        String result = null;
        try {
            JSONObject json = buildBaseRequest();
            json.put("tag", "50");
            json.put("username", account);
            json.put("password", encryptedPassword);
            json.put("sessionid", "");
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            logger.error(e.toString());
        }
        return result;
    }

    /**
     * loginType is stored as a JSON number, and the base sessionid is kept.
     */
    public final String buildThirdPartyLogin(String openId, String token, int loginType) {
        String result = null;
        try {
            JSONObject json = buildBaseRequest();
            json.put("tag", "41");
            json.put("otherid", openId);
            json.put("othertoken", token);
            json.put("logintype", loginType);
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            logger.error(e.toString());
        }
        return result;
    }

    /**
     * Maps each argument to its own key, stores loginType as a number, and clears sessionid to an
     * empty string.
     */
    public final String buildLoginWithCaptcha(String user, String password, int loginType,
            String bdVcodeString, String bdBdsToken, String bdTime, String verifyCode) {
        String result = null;
        try {
            JSONObject json = buildBaseRequest();
            json.put("tag", "4");
            json.put("username", user);
            json.put("password", password);
            json.put("logintype", loginType);
            json.put("bdvcodestring", bdVcodeString);
            json.put("bdbdstoken", bdBdsToken);
            json.put("bdtime", bdTime);
            json.put("verifycode", verifyCode);
            json.put("sessionid", "");
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            logger.error(e.toString());
        }
        return result;
    }

    /**
     * Reads the session id from the session store a second time and puts it again over the base
     * value.
     */
    public final String buildChangePassword(String userId, String pwd, String newpwd) {
        String result = null;
        try {
            JSONObject json = buildBaseRequest();
            json.put("tag", "5");
            json.put("sessionid", DkSdkController.getInstance().getMainModule().getSessionStore().getSessionId());
            json.put("userid", userId);
            json.put("oldpwd", pwd);
            json.put("newpwd", newpwd);
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            logger.error(e.toString());
        }
        return result;
    }

    /**
     * Every value is put as the caller's string, with no numeric parsing or range check here.
     */
    public final String buildExchangeKubi(String orderId, String exchangeKubis, String exchangeRatio,
            String payDesc) {
        String result = null;
        try {
            JSONObject json = buildBaseRequest();
            json.put("tag", "30");
            json.put("orderid", orderId);
            json.put("exchangekubis", exchangeKubis);
            json.put("exchangeratio", exchangeRatio);
            json.put("paydesc", payDesc);
            json.put("sessionid", DkSdkController.getInstance().getMainModule().getSessionStore().getSessionId());

            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            logger.error(e.toString());
        }
        return result;
    }

    /**
     * Sends the bound card details with the current session id. The amount stays a string.
     */
    public final String buildBindCardPay(String bindId, String phone, String card, String bankName,
            String amount) {
        String result = null;
        try {
            JSONObject json = buildBaseRequest();
            json.put("tag", "311");
            json.put("sessionid", DkSdkController.getInstance().getMainModule().getSessionStore().getSessionId());
            json.put("bindid", bindId);
            json.put("phone", phone);
            json.put("card", card);
            json.put("bank_name", bankName);
            json.put("amount", amount);
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            logger.error(e.toString());
        }
        return result;
    }

    /**
     * Card payment fields plus the current session id. buildCardPayWithDesc differs only in its
     * tag and one extra key.
     */
    public final String buildCardPay(String oid, String fixedFlag, String amount, String type, String selectedAmount,
            String cardno, String password, String desc) {
        String result = null;
        try {
            JSONObject json = buildBaseRequest();
            json.put("tag", "32");
            json.put("orderid", oid);
            json.put("isfixedflag", fixedFlag);
            json.put("amount", amount);
            json.put("specifictype", type);
            json.put("selectedamount", selectedAmount);
            json.put("cardnum", cardno);
            json.put("password", password);
            json.put("paydesc", desc);
            json.put("sessionid", DkSdkController.getInstance().getMainModule().getSessionStore().getSessionId());
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            logger.error(e.toString());
        }
        return result;
    }

    /**
     * Same keys as buildCardPay, with tag "42" in place of "32" and an added duokudesc value.
     */
    public final String buildCardPayWithDesc(String oid, String fixedFlag, String amount,
            String type, String selectedAmount, String cardno, String password, String desc, String ddesc) {
        String result = null;
        try {
            JSONObject json = buildBaseRequest();
            json.put("tag", "42");
            json.put("orderid", oid);
            json.put("isfixedflag", fixedFlag);
            json.put("amount", amount);
            json.put("specifictype", type);
            json.put("selectedamount", selectedAmount);
            json.put("cardnum", cardno);
            json.put("password", password);
            json.put("paydesc", desc);
            json.put("sessionid", DkSdkController.getInstance().getMainModule().getSessionStore().getSessionId());
            json.put("duokudesc", ddesc);
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            logger.error(e.toString());
        }
        return result;
    }

    /**
     * The order id goes under cp_order and the code under verify_code. bankPayMoney keeps its
     * mixed-case key. All card fields are put as plain strings.
     */
    public final String buildBankCardPay(String cardNo, String validThru, String cvv, String phoneNo,
            String amount, String orderId, String verifyCode, String fixedFlag, String bankPayMoney,
            String desc) {
        String result = null;
        try {
            JSONObject json = buildBaseRequest();
            // The session id is read again here, before the card fields are put.
            json.put("tag", "36");
            json.put("sessionid", DkSdkController.getInstance().getMainModule().getSessionStore().getSessionId());
            json.put("cardno", cardNo);
            json.put("validthru", validThru);
            json.put("cvv2", cvv);
            json.put("phone", phoneNo);
            json.put("amount", amount);
            json.put("cp_order", orderId);
            json.put("verify_code", verifyCode);
            json.put("bankPayMoney", bankPayMoney);
            json.put("isfixedflag", fixedFlag);
            json.put("paydesc", desc);
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            logger.error(e.toString());
        }
        return result;
    }

    /**
     * Base fields with the current session id; buildQueryCards builds the same shape under tag
     * "35".
     */
    public final String buildBindCards() {
        String result = null;
        try {
            JSONObject json = buildBaseRequest();
            json.put("tag", "34");
            json.put("sessionid", DkSdkController.getInstance().getMainModule().getSessionStore().getSessionId());
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            logger.error(e.toString());
        }
        return result;
    }

    /**
     * Adds only the phone number and keeps the base sessionid.
     */
    public final String buildPhoneCheck(String num) {
        String result = null;
        try {
            JSONObject json = buildBaseRequest();
            json.put("tag", "101");
            json.put("phonenumber", num);
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            logger.error(e.toString());
        }
        return result;
    }

    /**
     * Overwrites the base sessionid with the given sId, so the request can name a session other
     * than the stored one.
     */
    public final String buildVerifySession(String uId, String sId) {
        String result = null;
        try {
            JSONObject json = buildBaseRequest();
            json.put("tag", "3");
            json.put("userid", uId);
            json.put("sessionid", sId);
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            logger.error(e.toString());
        }
        return result;
    }

    /**
     * Same keys as buildConfirmPhone; only the tag differs ("9" here, "7" there).
     */
    public final String buildChangePhone(String phoneNum, String code, String time) {
        String result = null;
        try {
            JSONObject json = buildBaseRequest();
            json.put("tag", "9");
            json.put("newphonenumber", phoneNum);
            json.put("verifycode", code);
            json.put("last_accept_time", time);
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            logger.error(e.toString());
        }
        return result;
    }

    /**
     * The given app id and key go under post-prefixed keys, alongside the appid and appkey that
     * the base reads from DkSdkController.
     */
    public final String buildAppAuth(String appId, String appKey, String userName, String uId,
            String token) {
        String result = null;
        try {
            JSONObject json = buildBaseRequest();
            json.put("tag", "70");
            json.put("postappid", appId);
            json.put("postappkey", appKey);
            json.put("postusername", userName);
            json.put("postuid", uId);
            json.put("posttoken", token);
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            logger.error(e.toString());
        }
        return result;
    }

    /**
     * Like buildBankCardPay, it uses cp_order, verify_code and bankPayMoney, but identifies the
     * card by bindid.
     */
    public final String buildBindPay(String bindId, String amount, String orderId, String code,
            String fixedFlag, String bankName, String card, String bankPayMoney, String desc) {
        String result = null;
        try {
            JSONObject json = buildBaseRequest();
            json.put("tag", "38");
            json.put("sessionid", DkSdkController.getInstance().getMainModule().getSessionStore().getSessionId());
            json.put("bindid", bindId);
            json.put("amount", amount);
            json.put("cp_order", orderId);
            json.put("verify_code", code);
            json.put("isfixedflag", fixedFlag);
            json.put("paydesc", desc);
            json.put("bank_name", bankName);
            json.put("card", card);
            json.put("bankPayMoney", bankPayMoney);
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            logger.error(e.toString());
        }
        return result;
    }

    /**
     * Only the tag separates this from buildBindCards.
     */
    public final String buildQueryCards() {
        String result = null;
        try {
            JSONObject json = buildBaseRequest();
            json.put("tag", "35");
            json.put("sessionid", DkSdkController.getInstance().getMainModule().getSessionStore().getSessionId());

            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            logger.error(e.toString());
        }
        return result;
    }

    /**
     * Sends the number under newphonenumber with the base sessionid unchanged.
     */
    public final String buildSendVerifyCode(String num) {
        String result = null;
        try {
            JSONObject json = buildBaseRequest();
            json.put("tag", "6");
            json.put("newphonenumber", num);
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            logger.error(e.toString());
        }
        return result;
    }

    /**
     * Carries only the code and time, with no phone number key.
     */
    public final String buildVerifyPhone(String code, String time) {
        String result = null;
        try {
            JSONObject json = buildBaseRequest();
            json.put("tag", "102");
            json.put("verifycode", code);
            json.put("last_accept_time", time);
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            logger.error(e.toString());
        }
        return result;
    }

    /**
     * Same keys as buildChangePhone under tag "7".
     */
    public final String buildConfirmPhone(String num, String code, String time) {
        String result = null;
        try {
            JSONObject json = buildBaseRequest();
            json.put("tag", "7");
            json.put("newphonenumber", num);
            json.put("verifycode", code);
            json.put("last_accept_time", time);
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            logger.error(e.toString());
        }
        return result;
    }

    /**
     * Base fields and tag, with sessionid re-read from the session store.
     */
    public final String buildQueryOrders() {
        String result = null;
        try {
            JSONObject json = buildBaseRequest();
            json.put("tag", "60");
            json.put("sessionid", DkSdkController.getInstance().getMainModule().getSessionStore().getSessionId());
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            logger.error(e.toString());
        }
        return result;
    }

    /**
     * The content goes in as given; no length check is applied here.
     */
    public final String buildFeedback(String content) {
        String result = null;
        try {
            JSONObject json = buildBaseRequest();
            json.put("tag", "13");
            json.put("msgcontent", content);
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            logger.error(e.toString());
        }
        return result;
    }

    /**
     * Adds the user name and bduid over the base fields.
     */
    public final String buildBduidBind(String userName, String bduid) {
        String result = null;
        try {
            JSONObject json = buildBaseRequest();
            json.put("tag", "45");
            json.put("username", userName);
            json.put("bduid", bduid);
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            logger.error(e.toString());
        }
        return result;
    }

    /**
     * The fixed flag, amount and ratio are all put as strings, followed by the current session id.
     */
    public final String buildSetRatio(String fixedFlag, String amount, String ratio) {
        String result = null;
        try {
            JSONObject json = buildBaseRequest();
            json.put("tag", "31");
            json.put("isfixedflag", fixedFlag);
            json.put("amount", amount);
            json.put("ratio", ratio);
            json.put("sessionid", DkSdkController.getInstance().getMainModule().getSessionStore().getSessionId());
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            logger.error(e.toString());
        }
        return result;
    }

    /**
     * Base fields plus the tag only, like buildInitRequest and buildStatusCheck.
     */
    public final String buildConfig() {
        String result = null;
        try {
            JSONObject json = buildBaseRequest();
            json.put("tag", "100");
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            logger.error(e.toString());
        }
        return result;
    }

    /**
     * Needs only the bind id beyond the session id.
     */
    public final String buildUnbindCard(String bindId) {
        String result = null;
        try {
            JSONObject json = buildBaseRequest();
            json.put("tag", "37");
            json.put("sessionid", DkSdkController.getInstance().getMainModule().getSessionStore().getSessionId());
            json.put("bindid", bindId);
            result = json.toString();

        } catch (JSONException e) {
            e.printStackTrace();
            logger.error(e.toString());
        }
        return result;
    }

    /**
     * identifytype is always the number 1. On JSONException this method only logs the error, with
     * no stack trace, then returns null.
     */
    public final String buildRealName(String identifyName, String identifyNumber) {
        String result = null;
        try {
            JSONObject json = buildBaseRequest();

            json.put("tag", "47");
            json.put("identifyname", identifyName);
            json.put("identifynumber", identifyNumber);
            json.put("identifytype", 1);
            result = json.toString();
        } catch (JSONException e) {
            logger.error(e.toString());
        }
        return result;
    }

    /**
     * Puts the type, question and phone exactly as given, after the current session id.
     */
    public final String buildSecurityQuestion(String type, String question, String phone) {
        String result = null;
        try {
            JSONObject json = buildBaseRequest();
            json.put("tag", "61");
            json.put("sessionid", DkSdkController.getInstance().getMainModule().getSessionStore().getSessionId());
            json.put("type", type);
            json.put("question", question);
            json.put("phone", phone);
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            logger.error(e.toString());
        }
        return result;
    }

    /**
     * Base fields plus the tag only.
     */
    public final String buildStatusCheck() {
        String result = null;
        try {
            JSONObject json = buildBaseRequest();
            json.put("tag", "103");
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            logger.error(e.toString());
        }
        return result;
    }

    /**
     * Session id plus the order id to look up.
     */
    public final String buildOrderQuery(String oid) {
        String result = null;
        try {
            JSONObject json = buildBaseRequest();
            json.put("tag", "312");
            json.put("sessionid", DkSdkController.getInstance().getMainModule().getSessionStore().getSessionId());
            json.put("orderid", oid);
            result = json.toString();

        } catch (JSONException e) {
            e.printStackTrace();
            logger.error(e.toString());
        }
        return result;
    }

    /**
     * Reads the user name before building the base. A null name is sent as an empty string, so the
     * userid key is always present rather than dropped by a null put.
     */
    public final String buildStatistics(String statisticsId) {
        String result = null;
        try {
            String uname = DkSdkController.getInstance().getMainModule().getSessionStore().getUserName();
            JSONObject json = buildBaseRequest();
            json.put("tag", "104");
            json.put("sessionid", DkSdkController.getInstance().getMainModule().getSessionStore().getSessionId());
            json.put("statisticsid", statisticsId);
            json.put("userid", uname == null ? "" : uname);
            result = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            logger.error(e.toString());
        }
        return result;
    }
}
