/*
 * Turns the JSON text of the platform's API responses into typed result objects. parse picks a
 * method by the numeric request tag and falls back to parseBaseResult for any tag it does not
 * list. Each method builds a fresh result object and reads errorcode with getInt. Every method
 * except parseAppVersionResult also reads errormsg with getString, and the methods read their
 * payload fields only when the error code is 0. The class has no fields, so calls share no state
 * and may come in any order, from any number of callers. A missing required key or a value of the
 * wrong type ends the call with an exception, never a partly filled result, and lists such as
 * tips, pay methods and charge records keep the order the server sent.
 */
package com.bridetra.platform.request;

import com.bridetra.platform.entry.DkNewAppVersionInfo;
import com.bridetra.platform.result.ApiResult;
import com.bridetra.platform.result.UserDetailResult;
import com.bridetra.platform.result.AcceptOnlyResult;
import com.bridetra.platform.result.BaseStatusResult;
import com.bridetra.platform.result.BindCardResult;
import com.bridetra.platform.result.VerifyCodeOnlyResult;
import com.bridetra.platform.result.AcceptResult;
import com.bridetra.platform.result.VerifyOrderResult;
import com.bridetra.platform.result.PhoneNumberResult;
import com.bridetra.platform.result.QuestionResult;
import com.bridetra.platform.result.StatusResult;
import com.bridetra.platform.result.BindSessionResult;
import com.bridetra.platform.result.LoginInfoResult;
import com.bridetra.platform.result.KubiFlagResult;
import com.bridetra.platform.result.KubiInfoResult;
import com.bridetra.platform.result.SmsChannelResult;
import com.bridetra.platform.result.PayVerifyResult;
import com.bridetra.platform.result.BaseResult;
import com.bridetra.platform.result.SimpleStatusResult;
import com.bridetra.platform.result.AcceptTimeOnlyResult;
import com.bridetra.platform.result.CardListResult;
import com.bridetra.platform.result.PrizeListResult;
import com.bridetra.platform.result.PhoneVerifyResult;
import com.bridetra.platform.result.VerifyCodeResult;
import com.bridetra.platform.result.SessionInfoResult;
import com.bridetra.platform.result.AcceptTimeResult;
import com.bridetra.platform.result.CaptchaLoginResult;
import com.bridetra.platform.result.UserSessionResult;
import com.bridetra.platform.result.TipSessionResult;
import com.bridetra.platform.result.TipItem;
import com.bridetra.platform.result.ChargeRecord;
import com.bridetra.platform.result.LoginResult;
import com.bridetra.platform.result.UserInfoResult;
import com.bridetra.platform.result.PayOrderResult;
import com.bridetra.platform.result.PayMethodItem;
import com.bridetra.platform.result.SimpleKubiResult;
import com.bridetra.platform.result.RechargeConfigResult;
import com.bridetra.platform.result.ChargeHistoryResult;
import com.bridetra.platform.ui.model.Category;
import com.bridetra.platform.ui.model.Channel;
import com.bridetra.platform.ui.model.MyQuestion;
import com.bridetra.platform.ui.model.CommonQuestionItem;
import com.bridetra.platform.ui.model.SubmitQuestionType;
import com.bridetra.platform.util.Constants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理接口返回结果的工具类
 */
public final class ResponseParser {
    /**
     * 按请求类型（请求的 tag）选择对应的解析方法。没有专门解析方法的类型只取错误码和错误信息。
     */
    public final ApiResult parse(int tag, String json) throws JSONException {
        // The tag must be the same number the caller used for the request, because nothing in the
        // JSON says which result type it holds. Tags 2 and 50 share parseSessionListResult, and
        // any unlisted tag, for example 10, gets only the error code and message. Exceptions from
        // the chosen method are not caught here; they reach the caller of parse.
        switch (tag) {
            case 1:
                return parseBindSessionResult(json);
            case 2:
            case 50:
                return parseSessionListResult(json);
            case 3:
                return parseUserInfoResult(json);
            case 4:
                return parseCaptchaLoginResult(json);
            case 5:
                return parseCardListAcceptResult(json);
            case 6:
                return parsePhoneVerifyResult(json);
            case 7:
                return parseTimeStatusResult(json);
            case 8:
                return parsePhoneVerifyCodeResult(json);
            case 9:
                return parseAcceptStatusResult(json);
            case 13:
                return parseLoginStateResult(json);
            case 27:
                return parseSmsFlagResult(json);
            case 29:
                return parseAcceptTimeResult(json);
            case 31:
                return parsePayInfoResult(json);
            case 32:
                return parsePayOrderResult(json);
            case 34:
                return parseChargeHistoryResult(json);
            case 35:
                return parseCardListResult(json);
            case 36:
                return parseVerifyOrderResult(json);
            case 37:
                return parsePhoneNumberResult(json);
            case 38:
                return parseOrderVerifyResult(json);
            case 41:
                return parseLoginInfoResult(json);
            case 42:
                return parseTokenResult(json);
            case 45:
                return parseTipListResult(json);
            case 60:
                return parseQuestionResult(json);
            case 70:
                return parseUserSessionResult(json);
            case 100:
                return parseSmsChannelResult(json);
            case 101:
                return parsePayVerifyResult(json);
            case 102:
                return parseStatusResult(json);
            case 103:
                return parseKubiInfoResult(json);
            case 311:
                return parseSendVerifyCodeResult(json);
            default:
                return parseBaseResult(json);
        }
    }

    /**
     * This is the fallback for every tag without its own parser. It reads nothing beyond the two
     * common keys, so extra payload fields in the response are ignored.
     */
    public final ApiResult parseBaseResult(String jsonString)
            throws JSONException {
        // The result is an empty anonymous ApiResult, because no specific result type exists for
        // these tags; callers can only read the code and the message from it.
        ApiResult result = new ApiResult() {

        };
        // 转换为jsonObject格式
        JSONObject jsonObject = new JSONObject(jsonString);

        // 取出错误码和错误信息

        int errorCode = jsonObject.getInt("errorcode");
        // getString throws when errormsg is missing, so a response that carries only an errorcode
        // fails to parse, even when the code is 0.
        String errorString = jsonObject.getString("errormsg");

        // 对结果进行封装
        result.setErrorCode(errorCode);
        result.setErrorString(errorString);
        return result;
    }

    /**
     * Used for tag 29. On success the result gains only the accept time; on a non-zero code it
     * holds just the code and the message.
     */
    public final ApiResult parseAcceptTimeResult(String jsonString)
            throws JSONException {
        // AcceptOnlyResult 获取应答时间
        AcceptOnlyResult result = new AcceptOnlyResult();

        // 转换为jsonObject格式
        JSONObject jsonObject = new JSONObject(jsonString);

        // 取出错误码和错误信息
        int errorCode = jsonObject.getInt("errorcode");
        String errorString = jsonObject.getString("errormsg");

        result.setErrorCode(errorCode);
        result.setErrorString(errorString);

        // The same gate appears in each parser: a non-zero code means the payload keys may be
        // absent, so they are neither read nor required.
        if (errorCode == 0) {
            // 应答时间
            String acceptTime = jsonObject.getString("accept_time");
            // The setter name is spelled setAccepTime throughout the result types, and every
            // parser below calls it under that name.
            result.setAccepTime(acceptTime);
        }
        return result;
    }

    /**
     * Used for tag 102. The BaseStatusResult carries only the code and the message, and it reads
     * no accept_time even on success.
     */
    public final ApiResult parseStatusResult(String jsonString)
            throws JSONException {
        BaseStatusResult result = new BaseStatusResult();
        JSONObject jsonObject = new JSONObject(jsonString);
        // 取出错误码和错误信息
        int errorCode = jsonObject.getInt("errorcode");
        String errorString = jsonObject.getString("errormsg");

        result.setErrorCode(errorCode);
        result.setErrorString(errorString);
        return result;
    }

    /**
     * Used for tag 27. It fills a LoginInfoResult with the accept time, an integer flag and a
     * phone number taken from the response.
     */
    public final ApiResult parseSmsFlagResult(String jsonString)
            throws JSONException {
        LoginInfoResult result = new LoginInfoResult();

        JSONObject jsonObject = new JSONObject(jsonString);
        int errorCode = jsonObject.getInt("errorcode");
        String errorString = jsonObject.getString("errormsg");

        result.setErrorCode(errorCode);
        result.setErrorString(errorString);

        // On success all three keys are required. getInt for flag throws if the value cannot be
        // read as an integer, so a text flag such as "yes" fails the whole parse.
        if (errorCode == 0) {
            String acceptTime = jsonObject.getString("accept_time");
            int flag = jsonObject.getInt("flag");
            String phoneNumber = jsonObject.getString("phonenumber");
            result.setAccepTime(acceptTime);
            result.setFlag(flag);
            result.setPhoneNumber(phoneNumber);
        }
        return result;
    }

    /**
     * Reads the same shape as parseSmsFlagResult, but the third field is kubi, read as a string,
     * in place of the phone number.
     */
    public final ApiResult parseKubiFlagResult(String jsonString)
            throws JSONException {
        KubiFlagResult result = new KubiFlagResult();
        // 转换为jsonObject格式
        JSONObject jsonObject = new JSONObject(jsonString);

        // 取出错误码和错误信息

        int errorCode = jsonObject.getInt("errorcode");
        String errorString = jsonObject.getString("errormsg");

        // 对结果进行封装
        result.setErrorCode(errorCode);
        result.setErrorString(errorString);
        if (errorCode == 0) {
            // 取出accept_time
            String acceptTime = jsonObject.getString("accept_time");
            int flag = jsonObject.getInt("flag");
            String kubi = jsonObject.getString("kubi");
            result.setAccepTime(acceptTime);
            result.setFlag(flag);
            result.setKubi(kubi);
        }
        return result;
    }

    /**
     * Used for tag 13. It reads the full user state, including session id, balance, login state
     * and optional tips. This method and several others read the registration type from the key
     * registtype, not registertype.
     */
    public final ApiResult parseLoginStateResult(String jsonString)
            throws JSONException {
        UserInfoResult result = new UserInfoResult();
        // The tips list is created before the error check but is handed to the result only on
        // success, so a failed response leaves the result's tips untouched.
        List<TipItem> tips = new ArrayList<TipItem>();

        // 转换为jsonObject格式
        JSONObject jsonObject = new JSONObject(jsonString);

        // 取出错误码和错误信息

        int errorCode = jsonObject.getInt("errorcode");
        String errorString = jsonObject.getString("errormsg");

        // 对结果进行封装
        result.setErrorCode(errorCode);
        result.setErrorString(errorString);
        if (errorCode == 0) {
            // 取出accept_time
            String acceptTime = jsonObject.getString("accept_time");
            String userId = jsonObject.getString("userid");
            String phoneNumber = jsonObject.getString("phonenumber");
            int registType = jsonObject.getInt("registtype");
            String sessionId = jsonObject.getString("sessionid");
            String userName = jsonObject.getString("username");
            String kubiNum = jsonObject.getString("currentkubinum");
            // loginstate is read as a string. Like the other keys in this block, its absence
            // throws.
            String loginState = jsonObject.getString("loginstate");
            // isNull is true both when tips is absent and when it is JSON null. In either case the
            // loop is skipped and an empty list is stored.
            if (!jsonObject.isNull("tips")) {

                // The cast throws ClassCastException, not JSONException, if tips holds anything
                // other than an array, for example a string.
                JSONArray jsonArray = (JSONArray) jsonObject.get("tips");
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each element must be an object with both name and url. A single element
                    // without url aborts the whole parse.
                    JSONObject tipJson = (JSONObject) jsonArray.get(i);
                    TipItem tip = new TipItem();
                    String tipName = tipJson.getString("name");
                    String tipUrl = tipJson.getString("url");
                    tip.setName(tipName);
                    tip.setUrl(tipUrl);

                    tips.add(tip);
                }

            }

            // The identification fields are required on success. Because they are read after the
            // tips loop, a bad tip element fails first.
            boolean identification = jsonObject.getBoolean("identification");
            String identifyName = jsonObject.getString("identifyname");
            String identifyNumber = jsonObject.getString("identifynumber");

            result.setIdentification(identification);
            result.setIdentifyName(identifyName);
            result.setIdentifyNumber(identifyNumber);
            result.setAccepTime(acceptTime);

            result.setUserId(userId);
            result.setPhoneNumber(phoneNumber);
            result.setRegistType(registType);
            result.setSessionId(sessionId);
            result.setCurrentKubiNum(kubiNum);
            result.setUserName(userName);
            result.setLoginState(loginState);

            // On success tips is always set. It may be an empty list, but it is never null.
            result.setTips(tips);
        }
        return result;
    }

    /**
     * Used for tag 31. It reads the balance and exchange figures, the prize activity data and the
     * list of pay methods. Each pay method gets a category and a name from its numeric
     * specifictype and a flag for whether it matches the last method used.
     */
    public final ApiResult parsePayInfoResult(String jsonString)
            throws JSONException {

        RechargeConfigResult result = new RechargeConfigResult();

        // The pay method loop below looks names up in this list by the numeric specifictype.
        // Position 0 is never read, because the lowest indexed code is 1.
        List<String> payArrayListChargeCard = new ArrayList<String>();
        Collections.addAll(payArrayListChargeCard,
                Constants.PAY_ARRAY_CHARGE_GAME_CARD);
        List<PayMethodItem> payMethods = new ArrayList<PayMethodItem>();
        JSONObject jsonObject = new JSONObject(jsonString);
        // 取出错误码和错误信息
        int errorCode = jsonObject.getInt("errorcode");
        String errorString = jsonObject.getString("errormsg");
        result.setErrorCode(errorCode);
        result.setErrorString(errorString);
        if (errorCode == 0) {
            // 取出accept_time
            String acceptTime = jsonObject.getString("accept_time");
            String currentKubiNum = jsonObject.getString("currentkubinum");
            String newKubiNum = jsonObject.getString("newkubinum");
            // The exchange ratio and the money values are kept as strings exactly as the server
            // sent them; no number is parsed here.
            String scale = jsonObject.getString("exchangeratio");
            String kubiName = jsonObject.getString("gamebiname");
            String needMoneyMin = jsonObject.getString("needmoney");
            // lastpaymethod is required, and getString throws if it is absent, so lastPayMethod is
            // never null in the comparison inside the loop.
            String lastPayMethod = jsonObject.getString("lastpaymethod");
            String notice = jsonObject.getString("noticeinfo");

            result.setAccepTime(acceptTime);
            result.setCurrentKubiNum(currentKubiNum);
            result.setNewKubiNum(newKubiNum);
            result.setExchangeRatio(scale);
            result.setGameBiName(kubiName);
            result.setNeedMoney(needMoneyMin);
            result.setLastPayMethod(lastPayMethod);
            result.setNoticeInfo(notice);

            // The prize and winner lists are always set on success, even when both arrays are
            // empty.
            ArrayList<String> prizeList = new ArrayList<String>();
            ArrayList<String> winnerList = new ArrayList<String>();
            boolean haveActivity = jsonObject.getBoolean("haveactivity");
            result.setHaveActivity(haveActivity);
            // rechargeforprize is read as an int, while the other money values are strings, so a
            // non-numeric value here throws.
            int needPay = jsonObject.getInt("rechargeforprize");
            result.setRechargeForPrize(needPay);
            // getJSONArray throws if prize is absent or is not an array. Unlike tips elsewhere in
            // this class, no isNull check makes these arrays optional.
            JSONArray jsonArray = jsonObject.getJSONArray("prize");
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each element is read with getString, so prize entries are stored as text
                // whatever their JSON type.
                String item = jsonObject.getJSONArray("prize").getString(i);
                prizeList.add(item);
            }
            result.setPrizes(prizeList);
            jsonArray = jsonObject.getJSONArray("winneruser");
            for (int i = 0; i < jsonArray.length(); i++) {
                // winneruser is handled the same way as prize, one string per element, in server
                // order.
                String item = jsonObject.getJSONArray("winneruser").getString(i);
                winnerList.add(item);
            }
            result.setWinnerUsers(winnerList);
            // This key is the only one in the method written in camel case, so the exact spelling
            // winPrizeAmount must be present.
            int winPrizeAmount = jsonObject.getInt("winPrizeAmount");
            result.setWinPrizeAmount(winPrizeAmount);

            // paymethod is required and must be an array of objects; the cast throws
            // ClassCastException on any other type.
            JSONArray payMethodArray = (JSONArray) jsonObject.get("paymethod");
            for (int i = 0; i < payMethodArray.length(); i++) {
                JSONObject jsonObj = (JSONObject) payMethodArray.get(i);
                PayMethodItem item = new PayMethodItem();

                // The code stays a string for the comparison with lastPayMethod and for
                // setSpecificType; it is converted to an int only to choose the branch.
                String businesstype = jsonObj.getString("specifictype");
                String type = jsonObj.getString("type");
                String seq = jsonObj.getString("seq");

                // Integer.valueOf throws NumberFormatException on text such as "" or "a1". That
                // exception is not a JSONException and leaves parse unchecked.
                int businesstypeint = Integer.valueOf(businesstype);
                // The codes 1 to 3 and 4 to 17 both take their name from the same list by
                // position. For example, specifictype "5" gives 5, which falls in the second
                // range, so the name is element 5 of the list and the category comes from that
                // branch.
                if ((businesstypeint > 0) && (businesstypeint <= 3)) {// 充值卡
                    item.setCategory("充值卡");
                    String chargeCardName = payArrayListChargeCard
                            .get(businesstypeint);
                    item.setName(chargeCardName);
                } else if ((businesstypeint >= 4) && (businesstypeint <= 17)) {// 游戏点卡
                    item.setCategory("游戏卡");
                    String gameCardName = payArrayListChargeCard
                            .get(businesstypeint);
                    item.setName(gameCardName);
                } else if (businesstypeint == 28) {
                    item.setCategory("M09");
                    item.setName("M09");
                } else if (businesstypeint == 29) {
                    item.setCategory("银行卡");
                    item.setName("银行卡");
                } else if (businesstypeint == 30) {
                    item.setCategory("一键支付");
                    item.setName("一键支付");
                } else if (businesstypeint == 102) {
                    item.setCategory("财富通");
                    item.setName("财富通");
                } else if (businesstypeint == 103) {// 酷币
                    item.setCategory("酷币");
                    item.setName("酷币");
                } else if (businesstypeint == 106) {// 银行卡
                    item.setCategory("银行卡");
                    item.setName("银行卡");
                } else if (businesstypeint == 101) {
                    item.setCategory("支付宝");
                    item.setName("支付宝");
                }

                // This is a string comparison, so "5" and "05" do not match even though both give
                // the int 5. At most the entries whose text equals lastpaymethod are flagged, and
                // a duplicated code flags each copy.
                if (lastPayMethod.equals(businesstype)) {// 上次使用的支付方式
                    item.setLastUsed(true);
                } else {
                    item.setLastUsed(false);
                }

                // inputlen is optional. When it is absent or null, setInputLengths is never called
                // and the item keeps its default.
                if (!jsonObj.isNull("inputlen")) {
                    List<String> inputlen = new ArrayList<String>();
                    JSONArray inputlenjsonArray = (JSONArray) jsonObj
                            .get("inputlen");
                    for (int j = 0; j < inputlenjsonArray.length(); j++) {
                        String length = inputlenjsonArray.getString(j);
                        inputlen.add(length);
                    }
                    item.setInputLengths(inputlen);

                }

                // The key is spelled avaliableamount, and the check and the read must use that
                // exact text to find it. Amounts are stored as strings.
                if (!jsonObj.isNull("avaliableamount")) {

                    List<String> availableAmounts = new ArrayList<String>();
                    JSONArray amountArray = (JSONArray) jsonObj
                            .get("avaliableamount");
                    for (int j = 0; j < amountArray.length(); j++) {
                        String amount = amountArray.getString(j);
                        availableAmounts.add(amount);
                    }
                    item.setAvailableAmounts(availableAmounts);
                }

                // quota is optional and read as an int only when present, so a missing quota
                // leaves the item's default value.
                if (!jsonObj.isNull("quota")) {
                    int quota = jsonObj.getInt("quota");
                    item.setQuota(quota);
                }

                // "type" is read with getString, which throws when the key is missing. So type
                // is never null here, and the guard only skips an empty string.
                if ((null != type) && !"".equals(type)) {
                    item.setType(type);
                }
                // seq was already read with getString, which throws on a missing key. This
                // check only keeps a JSON null out of the item, because getString would have
                // turned a null value into text.
                if (!jsonObj.isNull("seq")) {
                    item.setSeq(seq);
                }

                // specificType is set for every item, including those whose code matched no
                // branch.
                item.setSpecificType(businesstype);

                payMethods.add(item);

            }
            // The pay method list is stored in the order of the server's array, and it may be
            // empty.
            result.setPayMethods(payMethods);
        }
        return result;
    }

    /**
     * Reads the prize array on its own, one string per element, together with the accept time;
     * prize is required on success.
     */
    public final ApiResult parsePrizeListResult(String jsonString)
            throws JSONException {
        PrizeListResult result = new PrizeListResult();
        List<String> prizes = new ArrayList<String>();
        JSONObject jsonObject = new JSONObject(jsonString);
        // 取出错误码和错误信息
        int errorCode = jsonObject.getInt("errorcode");
        String errorString = jsonObject.getString("errormsg");

        result.setErrorCode(errorCode);
        result.setErrorString(errorString);

        if (errorCode == 0) {
            String acceptTime = jsonObject.getString("accept_time");
            result.setAccepTime(acceptTime);
            // The cast requires prize to be an array, so a JSON null or a string here throws
            // ClassCastException.
            JSONArray jsonArray = (JSONArray) jsonObject.get("prize");
            for (int i = 0; i < jsonArray.length(); i++) {
                prizes.add(jsonArray.getString(i));
            }
            result.setPrizes(prizes);
        }
        return result;
    }

    /**
     * Used for tag 101. verifycode is read with optString, which returns an empty string when the
     * key is missing, while accept_time and phonenumber remain required.
     */
    public final ApiResult parsePayVerifyResult(String jsonString)
            throws JSONException {
        PayVerifyResult result = new PayVerifyResult();

        JSONObject jsonObject = new JSONObject(jsonString);

        // 取出错误码和错误信息
        int errorCode = jsonObject.getInt("errorcode");
        String errorString = jsonObject.getString("errormsg");

        result.setErrorCode(errorCode);
        result.setErrorString(errorString);

        if (errorCode == 0) {
            String acceptTime = jsonObject.getString("accept_time");
            String verifyCode = jsonObject.optString("verifycode");
            String phoneNumber = jsonObject.getString("phonenumber");

            result.setAccepTime(acceptTime);
            result.setVerifyCode(verifyCode);
            result.setPhoneNumber(phoneNumber);
        }
        return result;
    }

    /**
     * Used for tag 32. All five payload keys are required on success, and each value is stored as
     * a string.
     */
    public final ApiResult parsePayOrderResult(String jsonString)
            throws JSONException {
        PayOrderResult result = new PayOrderResult();

        JSONObject jsonObject = new JSONObject(jsonString);

        // 取出错误码和错误信息
        int errorCode = jsonObject.getInt("errorcode");
        String errorString = jsonObject.getString("errormsg");

        result.setErrorCode(errorCode);
        result.setErrorString(errorString);

        if (errorCode == 0) {
            String acceptTime = jsonObject.getString("accept_time");
            // The order id comes from the key duokuorderid and is stored with setOrderId.
            String orderId = jsonObject.getString("duokuorderid");
            String remainMoney = jsonObject.getString("remainmoney");
            // These two keys start with a digit-bearing prefix and are stored as-is. Both must be
            // present even when they are not needed for the chosen method.
            String moPrivateKey = jsonObject.getString("mo9_private_key");
            String moNotifyUrl = jsonObject.getString("mo9_notify_url");
            result.setAccepTime(acceptTime);
            result.setOrderId(orderId);
            result.setRemainMoney(remainMoney);
            result.setMo9PrivateKey(moPrivateKey);
            result.setMo9NotifyUrl(moNotifyUrl);
        }
        return result;
    }

    /**
     * Used for tag 42. It reuses PayOrderResult but fills only the order id field, with the value
     * of tokenid, so callers read the token through the order id getter. No accept_time is read.
     */
    public final ApiResult parseTokenResult(String jsonString)
            throws JSONException {
        PayOrderResult result = new PayOrderResult();

        JSONObject jsonObject = new JSONObject(jsonString);

        // 取出错误码和错误信息
        int errorCode = jsonObject.getInt("errorcode");
        String errorString = jsonObject.getString("errormsg");

        result.setErrorCode(errorCode);
        result.setErrorString(errorString);

        if (errorCode == 0) {
            String tokenId = jsonObject.getString("tokenid");
            result.setOrderId(tokenId);
        }
        return result;
    }

    /**
     * Reads only currentkubinum on success, with no accept_time. The key is required here, unlike
     * the optional balance in the login parsers.
     */
    public final ApiResult parseKubiBalanceResult(String jsonString)
            throws JSONException {
        // SimpleKubiResult 仅返回酷币余额
        SimpleKubiResult result = new SimpleKubiResult();
        JSONObject jsonObject = new JSONObject(jsonString);
        // 取出错误码和错误信息
        int errorCode = jsonObject.getInt("errorcode");
        String errorString = jsonObject.getString("errormsg");

        result.setErrorCode(errorCode);
        result.setErrorString(errorString);

        if (errorCode == 0) {
            // 取出currentkubinum
            String content = jsonObject.getString("currentkubinum");
            result.setCurrentKubiNum(content);
        }
        return result;
    }

    /**
     * Used for tag 103. It reads the same single key as parseKubiBalanceResult but returns a
     * KubiInfoResult.
     */
    public final ApiResult parseKubiInfoResult(String jsonString)
            throws JSONException {
        KubiInfoResult result = new KubiInfoResult();
        JSONObject jsonObject = new JSONObject(jsonString);
        // 取出错误码和错误信息
        int errorCode = jsonObject.getInt("errorcode");
        String errorString = jsonObject.getString("errormsg");

        result.setErrorCode(errorCode);
        result.setErrorString(errorString);

        if (errorCode == 0) {
            // 取出currentkubinum
            String content = jsonObject.getString("currentkubinum");
            result.setCurrentKubiNum(content);
        }
        return result;
    }

    /**
     * Used for tag 34. It reads the balance, the coin name and an optional list of records. Each
     * record copies six string fields.
     */
    public final ApiResult parseChargeHistoryResult(String jsonString)
            throws JSONException {
        // ChargeHistoryResult 获取充值记录
        ChargeHistoryResult result = new ChargeHistoryResult();
        List<ChargeRecord> mChargeRecords = new ArrayList<ChargeRecord>();
        JSONObject jsonObject = new JSONObject(jsonString);
        // 取出错误码和错误信息
        int errorCode = jsonObject.getInt("errorcode");
        String errorString = jsonObject.getString("errormsg");

        result.setErrorCode(errorCode);
        result.setErrorString(errorString);

        if (errorCode == 0) {
            // 取出kubiBalance和gameBiName
            String kubiBalance = jsonObject.getString("kubibalance");
            String gameBiName = jsonObject.getString("gamebiname");
            result.setKubiBalance(kubiBalance);
            result.setGameBiName(gameBiName);
            // 取出充值记录
            Object chargeHistory = jsonObject.get("chargehistory");
            // A JSON null comes back as an object whose text is "null". This check therefore
            // treats both a JSON null and the literal string "null" as no records, and leaves the
            // list empty.
            if (null != chargeHistory && !"null".equals(chargeHistory.toString())) {
                // Any other non-array value, such as an object, throws ClassCastException at this
                // cast.
                JSONArray array = (JSONArray) chargeHistory;
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonobject = (JSONObject) array.get(i);
                    ChargeRecord mRecord = new ChargeRecord();
                    // 依次取出date,time,specifictype,amount,cporderid,state
                    String date = jsonobject.getString("date");
                    String time = jsonobject.getString("time");
                    String specifictype = jsonobject.getString("specifictype");
                    String amount = jsonobject.getString("amount");
                    String cporderid = jsonobject.getString("cporderid");
                    // The record status is read from the key state. All six record keys are
                    // required, and one missing key fails the whole parse.
                    String status = jsonobject.getString("state");
                    // 封装至ChargeRecord对象中
                    mRecord.setDate(date);
                    mRecord.setTime(time);
                    mRecord.setSpecificType(specifictype);
                    mRecord.setAmount(amount);
                    mRecord.setCpOrderId(cporderid);
                    mRecord.setState(status);
                    mChargeRecords.add(mRecord);
                }
            }
            // 将充值记录封装至结果中
            result.setChargeRecords(mChargeRecords);
        }
        return result;
    }

    /**
     * Used for tag 100. It reads a message format string and a nested object of channel numbers
     * keyed by the strings "1" to "4", plus a strategy.
     */
    public final ApiResult parseSmsChannelResult(String jsonString)
            throws JSONException {
        // 短信渠道
        SmsChannelResult result = new SmsChannelResult();

        JSONObject jsonObject = new JSONObject(jsonString);

        // 取出错误码和错误信息
        int errorCode = jsonObject.getInt("errorcode");
        String errorString = jsonObject.getString("errormsg");

        result.setErrorCode(errorCode);
        result.setErrorString(errorString);

        if (errorCode == 0) {
            String acceptTime = jsonObject.getString("accept_time");
            String content = jsonObject.getString("smsmsgformat");
            String smschannelnum = jsonObject.getString("smschannelnum");
            // The nested value is read as text and parsed again, so smschannelnum must be a JSON
            // object, or a string that holds one. Any other text throws here.
            JSONObject jsonObjectsmschannelnum = new JSONObject(smschannelnum);
            // The keys "1", "2", "3" and "4" go to the unicom, telecom, mobile and uni setters in
            // that order. All four and strategy are required.
            String unicomnum = jsonObjectsmschannelnum.getString("1");
            String telecomnum = jsonObjectsmschannelnum.getString("2");
            String mobilenum = jsonObjectsmschannelnum.getString("3");
            String uninum = jsonObjectsmschannelnum.getString("4");
            String strategy = jsonObjectsmschannelnum.getString("strategy");
            result.setAccepTime(acceptTime);
            result.setSmsMsgFormat(content);
            result.setUnicomNum(unicomnum);
            result.setTelecomNum(telecomnum);
            result.setMobileNum(mobilenum);
            result.setUniNum(uninum);
            result.setStrategy(strategy);
        }
        return result;
    }

    /**
     * Used for tag 35. It turns each entry of cardlist into a Channel and stores the list as the
     * result's cards.
     */
    public final ApiResult parseCardListResult(String jsonString)
            throws JSONException {
        BindCardResult result = new BindCardResult();

        List<Channel> channels = new ArrayList<Channel>();
        JSONObject jsonObject = new JSONObject(jsonString);
        // 取出错误码和错误信息
        int errorCode = jsonObject.getInt("errorcode");
        String errorString = jsonObject.getString("errormsg");

        result.setErrorCode(errorCode);
        result.setErrorString(errorString);

        if (errorCode == 0) {
            String acceptTime = jsonObject.getString("accept_time");
            result.setAccepTime(acceptTime);
            // 取出cardlist对象，数组对象
            JSONArray array = (JSONArray) jsonObject.get("cardlist");
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonobject = (JSONObject) array.get(i);
                Channel channel = new Channel();
                // bindid,card_last,card_name,card_top,expire,phone
                String bindid = jsonobject.getString("bindid");
                String card_last = jsonobject.getString("card_last");
                String card_name = jsonobject.getString("card_name");
                // card_top, expire and phone are read, so each must be present, but none of them
                // is stored on the Channel.
                String card_top = jsonobject.getString("card_top");
                String expire = jsonobject.getString("expire");
                String phone = jsonobject.getString("phone");

                // The bind adapters read the bind id, the card's last digits and the bank name
                // through Channel's id, name and icon fields.
                channel.setChannelId(bindid);
                channel.setChannelName(card_last);
                channel.setIconUrl(card_name);

                channels.add(channel);
            }

            result.setCards(channels);
        }
        return result;
    }

    /**
     * Used for tag 45. It reads the registration type from the key registertype and fills a
     * UserDetailResult with user fields, the balance, tips and identification data.
     */
    public final ApiResult parseTipListResult(String jsonString)
            throws JSONException {

        UserDetailResult result = new UserDetailResult();
        List<TipItem> tips = new ArrayList<TipItem>();
        JSONObject jsonObject = new JSONObject(jsonString);

        // 取出错误码和错误信息
        int errorCode = jsonObject.getInt("errorcode");
        String errorString = jsonObject.getString("errormsg");

        result.setErrorCode(errorCode);
        result.setErrorString(errorString);

        if (errorCode == 0) {
            String acceptTime = jsonObject.getString("accept_time");
            String sessionId = jsonObject.getString("sessionid");
            int registType = jsonObject.getInt("registertype");
            String phoneNumber = jsonObject.getString("phonenumber");
            String userId = jsonObject.getString("userid");
            String userName = jsonObject.getString("username");
            // currentkubinum is read with getString here, so it is required. The isNull check
            // below can then never find it absent, and any value it sets is the same one written
            // again by setCurrentKubiNum further down.
            String kubiNum = jsonObject.getString("currentkubinum");

            if (!jsonObject.isNull("currentkubinum")) {
                String content = jsonObject.getString("currentkubinum");
                result.setCurrentKubiNum(content);
            }
            if (!jsonObject.isNull("tips")) {
                JSONArray jsonArray = (JSONArray) jsonObject.get("tips");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject tipJson = (JSONObject) jsonArray.get(i);
                    TipItem tip = new TipItem();
                    String tipName = tipJson.getString("name");
                    String tipUrl = tipJson.getString("url");
                    tip.setName(tipName);
                    tip.setUrl(tipUrl);

                    tips.add(tip);
                }

            }

            // The identification fields are required, and they are read after the tips loop.
            boolean identification = jsonObject.getBoolean("identification");
            String identifyName = jsonObject.getString("identifyname");
            String identifyNumber = jsonObject.getString("identifynumber");

            result.setIdentification(identification);
            result.setIdentifyName(identifyName);
            result.setIdentifyNumber(identifyNumber);
            result.setAccepTime(acceptTime);

            result.setSessionId(sessionId);
            result.setRegistType(registType);
            result.setPhoneNumber(phoneNumber);
            result.setUserId(userId);
            // This write runs last and replaces the balance set under the isNull check with the
            // same string.
            result.setCurrentKubiNum(kubiNum);
            result.setUserName(userName);

            result.setTips(tips);

        }
        return result;
    }

    /**
     * Reads a user detail response with verification fields. bdvcodestring, bdbdstoken and bdtime
     * must be present, but only verifyiconurl is stored; the balance is optional and no
     * identification fields are read.
     */
    public final ApiResult parseDetailResult(String jsonString)
            throws JSONException {
        // UserDetailResult 获取用户信息
        UserDetailResult result = new UserDetailResult();
        List<TipItem> tips = new ArrayList<TipItem>();
        JSONObject jsonObject = new JSONObject(jsonString);
        // 取出错误码和错误信息
        int errorCode = jsonObject.getInt("errorcode");
        String errorString = jsonObject.getString("errormsg");

        result.setErrorCode(errorCode);
        result.setErrorString(errorString);

        if (errorCode == 0) {
            // 取出acceptTime,sessionId,verifyIconUrl,bdvcodeString,bdBdsToken,vcodeTime,registType,phoneNumber,userId,userName
            String acceptTime = jsonObject.getString("accept_time");
            String sessionId = jsonObject.getString("sessionid");
            String verifyIconUrl = jsonObject.getString("verifyiconurl");
            String bdvcodeString = jsonObject.getString("bdvcodestring");
            String bdBdsToken = jsonObject.getString("bdbdstoken");
            String vcodeTime = jsonObject.getString("bdtime");
            int registType = jsonObject.getInt("registertype");
            String phoneNumber = jsonObject.getString("phonenumber");
            String userId = jsonObject.getString("userid");
            String userName = jsonObject.getString("username");
            // The balance is optional here. When it is absent or null, setCurrentKubiNum is not
            // called at all.
            if (!jsonObject.isNull("currentkubinum")) {
                String content = jsonObject.getString("currentkubinum");
                result.setCurrentKubiNum(content);
            }
            if (!jsonObject.isNull("tips")) {
                JSONArray jsonArray = (JSONArray) jsonObject.get("tips");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject tipJson = (JSONObject) jsonArray.get(i);
                    TipItem tip = new TipItem();
                    String tipName = tipJson.getString("name");
                    String tipUrl = tipJson.getString("url");
                    tip.setName(tipName);
                    tip.setUrl(tipUrl);

                    tips.add(tip);
                }

            }

            result.setAccepTime(acceptTime);
            result.setSessionId(sessionId);
            result.setVerifyIconUrl(verifyIconUrl);
            result.setRegistType(registType);
            result.setPhoneNumber(phoneNumber);
            result.setUserId(userId);
            result.setUserName(userName);

            result.setTips(tips);

        }
        return result;
    }

    /**
     * Used for tag 37. bindid is optional and becomes null when absent or JSON null, while
     * accept_time is required.
     */
    public final ApiResult parsePhoneNumberResult(String jsonString)
            throws JSONException {
        // PhoneNumberResult 绑定号码返回结果
        PhoneNumberResult result = new PhoneNumberResult();
        JSONObject jsonObject = new JSONObject(jsonString);

        // 取出错误码和错误信息
        int errorCode = jsonObject.getInt("errorcode");
        String errorString = jsonObject.getString("errormsg");

        result.setErrorCode(errorCode);
        result.setErrorString(errorString);

        if (errorCode == 0) {
            String acceptTime = jsonObject.getString("accept_time");
            result.setAccepTime(acceptTime);
            // The isNull guard keeps a JSON null from reaching getString, so callers see a real
            // null rather than text.
            String bindid = !jsonObject.isNull("bindid") ? jsonObject
                    .getString("bindid") : null;
            result.setBindId(bindid);
        }
        return result;
    }

    /**
     * Used for tag 3. It reads user id, session id, optional balance, name and phone, optional
     * tips, and required identification fields into a SessionInfoResult.
     */
    public final ApiResult parseUserInfoResult(String jsonString)
            throws JSONException {
        // SessionInfoResult 设置应答时间获取sessionid
        SessionInfoResult result = new SessionInfoResult();
        List<TipItem> tips = new ArrayList<TipItem>();

        JSONObject jsonObject = new JSONObject(jsonString);

        // 取出错误码和错误信息
        int errorCode = jsonObject.getInt("errorcode");
        String errorString = jsonObject.getString("errormsg");

        result.setErrorCode(errorCode);
        result.setErrorString(errorString);
        // These locals are declared outside the loop and reused for each tip element; each pass
        // creates a new TipItem, so no item is shared between elements.
        JSONObject tipJson;
        TipItem tip;
        JSONArray jsonArray;
        if (errorCode == 0) {

            String acceptTime = jsonObject.getString("accept_time");
            String userId = jsonObject.getString("userid");
            String sessionId = jsonObject.getString("sessionid");
            // currentkubinum, phonenumber and username are optional here, so setters are skipped
            // when they are absent. The identification fields, however, are required.
            if (!jsonObject.isNull("currentkubinum")) {
                String kubiBalance = jsonObject.getString("currentkubinum");
                result.setCurrentKubiNum(kubiBalance);
            }
            if (!jsonObject.isNull("username")) {
                result.setUserName(jsonObject.getString("username"));
            }
            if (!jsonObject.isNull("phonenumber")) {
                String phonenumber = jsonObject.getString("phonenumber");
                result.setPhoneNumber(phonenumber);
            }
            if (!jsonObject.isNull("tips")) {

                jsonArray = (JSONArray) jsonObject.get("tips");
                for (int i = 0; i < jsonArray.length(); i++) {
                    tipJson = (JSONObject) jsonArray.get(i);
                    tip = new TipItem();
                    String tipName = tipJson.getString("name");
                    String tipUrl = tipJson.getString("url");
                    tip.setName(tipName);
                    tip.setUrl(tipUrl);

                    tips.add(tip);
                }

            }

            boolean identification = jsonObject.getBoolean("identification");
            String identifyName = jsonObject.getString("identifyname");
            String identifyNumber = jsonObject.getString("identifynumber");

            result.setIdentification(identification);
            result.setIdentifyName(identifyName);
            result.setIdentifyNumber(identifyNumber);
            result.setAccepTime(acceptTime);
            result.setUserId(userId);
            result.setSessionId(sessionId);
            result.setTips(tips);
        }
        return result;
    }

    /**
     * Used for tag 41. It reads the login type as well as the registration type, both as ints, and
     * the balance is optional.
     */
    public final ApiResult parseLoginInfoResult(String jsonString)
            throws JSONException {
        // LoginResult 登录返回结果
        LoginResult result = new LoginResult();
        List<TipItem> tips = new ArrayList<TipItem>();
        JSONObject jsonObject = new JSONObject(jsonString);
        // 取出错误码和错误信息
        int errorCode = jsonObject.getInt("errorcode");
        String errorString = jsonObject.getString("errormsg");

        // The message is set before the code here, the reverse of the other parsers; the two
        // setters are independent, so the order has no effect.
        result.setErrorString(errorString);
        result.setErrorCode(errorCode);

        if (errorCode == 0) {
            String acceptTime = jsonObject.getString("accept_time");
            String sessionId = jsonObject.getString("sessionid");
            String userId = jsonObject.getString("userid");
            String phoneNumber = jsonObject.getString("phonenumber");
            String userName = jsonObject.getString("username");
            // This parser reads registertype, while parseCaptchaLoginResult and
            // parseLoginStateResult read registtype for the same setter.
            int registType = jsonObject.getInt("registertype");
            int loginType = jsonObject.getInt("logintype");

            if (!jsonObject.isNull("currentkubinum")) {
                String content = jsonObject.getString("currentkubinum");
                result.setCurrentKubiNum(content);
            }
            if (!jsonObject.isNull("tips")) {
                JSONArray jsonArray = (JSONArray) jsonObject.get("tips");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject tipJson = (JSONObject) jsonArray.get(i);
                    TipItem tip = new TipItem();
                    String tipName = tipJson.getString("name");
                    String tipUrl = tipJson.getString("url");
                    tip.setName(tipName);
                    tip.setUrl(tipUrl);

                    tips.add(tip);
                }

            }

            boolean identification = jsonObject.getBoolean("identification");
            String identifyName = jsonObject.getString("identifyname");
            String identifyNumber = jsonObject.getString("identifynumber");

            result.setIdentification(identification);
            result.setIdentifyName(identifyName);
            result.setIdentifyNumber(identifyNumber);

            result.setSessionId(sessionId);
            result.setUserId(userId);
            result.setUserName(userName);
            result.setPhoneNumber(phoneNumber);
            result.setLoginType(loginType);
            result.setRegistType(registType);
            result.setAccepTime(acceptTime);
            result.setTips(tips);

        }
        return result;
    }

    /**
     * Used for tag 6. Like parsePayVerifyResult, it reads verifycode with optString, so a missing
     * code becomes an empty string instead of an error.
     */
    public final ApiResult parsePhoneVerifyResult(String jsonString)
            throws JSONException {
        // VerifyCodeResult 验证码返回结果
        VerifyCodeResult result = new VerifyCodeResult();
        JSONObject jsonObject = new JSONObject(jsonString);
        // 取出错误码和错误信息
        int errorCode = jsonObject.getInt("errorcode");
        String errorString = jsonObject.getString("errormsg");

        result.setErrorCode(errorCode);
        result.setErrorString(errorString);

        if (errorCode == 0) {
            String acceptTime = jsonObject.getString("accept_time");
            String verifyCode = jsonObject.optString("verifycode");
            String phoneNumber = jsonObject.getString("phonenumber");

            result.setAccepTime(acceptTime);
            result.setVerifyCode(verifyCode);
            result.setPhoneNumber(phoneNumber);
        }

        return result;
    }

    /**
     * Used for tag 4. Unlike parseDetailResult, it stores the three verification strings in the
     * result, and it reads the registration type from registtype.
     */
    public final ApiResult parseCaptchaLoginResult(String jsonString)
            throws JSONException {
        CaptchaLoginResult result = new CaptchaLoginResult();
        List<TipItem> tips = new ArrayList<TipItem>();
        JSONObject jsonObject = new JSONObject(jsonString);
        // 取出错误码和错误信息
        int errorCode = jsonObject.getInt("errorcode");
        String errorString = jsonObject.getString("errormsg");

        result.setErrorCode(errorCode);
        result.setErrorString(errorString);

        if (errorCode == 0) {
            String acceptTime = jsonObject.getString("accept_time");
            String userId = jsonObject.getString("userid");
            String userName = jsonObject.getString("username");
            int registType = jsonObject.getInt("registtype");
            String sessionId = jsonObject.getString("sessionid");
            String verifyIconUrl = jsonObject.getString("verifyiconurl");
            String bdVcodeString = jsonObject.getString("bdvcodestring");
            String bdBdsToken = jsonObject.getString("bdbdstoken");
            String bdTime = jsonObject.getString("bdtime");

            String phoneNumber = jsonObject.getString("phonenumber");

            // Here the identification fields are read before the tips loop, so a missing
            // identification key fails before any tip element is checked.
            boolean identification = jsonObject.getBoolean("identification");
            String identifyName = jsonObject.getString("identifyname");
            String identifyNumber = jsonObject.getString("identifynumber");
            // The balance is optional and set only when present and not null; the other user
            // fields above are required.
            if (!jsonObject.isNull("currentkubinum")) {
                String content = jsonObject.getString("currentkubinum");
                result.setCurrentKubiNum(content);
            }
            if (!jsonObject.isNull("tips")) {
                JSONArray jsonArray = (JSONArray) jsonObject.get("tips");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject tipJson = (JSONObject) jsonArray.get(i);
                    TipItem tip = new TipItem();
                    String tipName = tipJson.getString("name");
                    String tipUrl = tipJson.getString("url");
                    tip.setName(tipName);
                    tip.setUrl(tipUrl);

                    tips.add(tip);
                }

            }
            result.setAccepTime(acceptTime);
            result.setUserId(userId);
            result.setUserName(userName);
            result.setRegistType(registType);
            result.setSessionId(sessionId);
            result.setVerifyIconUrl(verifyIconUrl);
            result.setBdVcodeString(bdVcodeString);
            result.setBdBdsToken(bdBdsToken);
            result.setBdTime(bdTime);

            result.setPhoneNumber(phoneNumber);
            result.setTips(tips);
            result.setIdentification(identification);
            result.setIdentifyName(identifyName);
            result.setIdentifyNumber(identifyNumber);
        }

        return result;
    }

    /**
     * Returns a SimpleStatusResult with only the code and the message; no payload is read even on
     * success.
     */
    public final ApiResult parseCaptchaResult(String jsonString)
            throws JSONException {
        SimpleStatusResult result = new SimpleStatusResult();
        JSONObject jsonObject = new JSONObject(jsonString);
        // 取出错误码和错误信息
        int errorCode = jsonObject.getInt("errorcode");
        String errorString = jsonObject.getString("errormsg");

        result.setErrorCode(errorCode);
        result.setErrorString(errorString);
        return result;
    }

    /**
     * Used for tag 311. The code is read from verify_code, with an underscore, and is required.
     * That differs from the verifycode key that the other verification parsers read.
     */
    public final ApiResult parseSendVerifyCodeResult(String jsonString)
            throws JSONException {
        // VerifyCodeOnlyResult 仅返回结果验证码
        VerifyCodeOnlyResult result = new VerifyCodeOnlyResult();
        JSONObject jsonObject = new JSONObject(jsonString);
        // 取出错误码和错误信息
        int errorCode = jsonObject.getInt("errorcode");
        String errorString = jsonObject.getString("errormsg");

        result.setErrorCode(errorCode);
        result.setErrorString(errorString);

        if (errorCode == 0) {
            String acceptTime = jsonObject.getString("accept_time");
            String verifyCode = jsonObject.getString("verify_code");

            result.setAccepTime(acceptTime);
            result.setVerifyCode(verifyCode);
        }
        return result;
    }

    /**
     * Used for tag 8. verifycode is read with getString here, so a missing code throws, where
     * parsePhoneVerifyResult would store an empty string.
     */
    public final ApiResult parsePhoneVerifyCodeResult(String jsonString)
            throws JSONException {
        PhoneVerifyResult result = new PhoneVerifyResult();
        JSONObject jsonObject = new JSONObject(jsonString);
        // 取出错误码和错误信息
        int errorCode = jsonObject.getInt("errorcode");
        String errorString = jsonObject.getString("errormsg");

        result.setErrorCode(errorCode);
        result.setErrorString(errorString);

        if (errorCode == 0) {
            String acceptTime = jsonObject.getString("accept_time");
            String verifyCode = jsonObject.getString("verifycode");
            String phoneNumber = jsonObject.getString("phonenumber");

            result.setAccepTime(acceptTime);
            result.setVerifyCode(verifyCode);
            result.setPhoneNumber(phoneNumber);
        }
        return result;
    }

    /**
     * Returns a StatusResult with only the code and the message, the same work as
     * parseCaptchaResult with a different result type.
     */
    public final ApiResult parseStatusOnlyResult(String jsonString)
            throws JSONException {
        StatusResult result = new StatusResult();
        JSONObject jsonObject = new JSONObject(jsonString);
        // 取出错误码和错误信息
        int errorCode = jsonObject.getInt("errorcode");
        String errorString = jsonObject.getString("errormsg");

        result.setErrorCode(errorCode);
        result.setErrorString(errorString);
        return result;
    }

    /**
     * Reads update information. It is the only parser that reads no errormsg, so a response
     * without that key still parses and the result's error string is left unset.
     */
    public final ApiResult parseAppVersionResult(String jsonString)
            throws JSONException {
        // DkNewAppVersionInfo 应用版本信息
        DkNewAppVersionInfo result = new DkNewAppVersionInfo();
        JSONObject jsonObject = new JSONObject(jsonString);
        // 取出错误码
        int errorCode = jsonObject.getInt("errorcode");

        result.setErrorCode(errorCode);

        if (errorCode == 0) {
            // updatetype must be an int, and the four text fields are all required when the code
            // is 0.
            int apkType = jsonObject.getInt("updatetype");
            String updateUrl = jsonObject.getString("apkurl");
            String apkVersion = jsonObject.getString("apkversion");
            String apkSize = jsonObject.getString("apksize");
            String description = jsonObject.getString("description");
            result.setType(apkType);
            result.setApk_url(updateUrl);
            result.setApk_version(apkVersion);
            result.setApk_size(apkSize);
            result.setDescription(description);
        }

        return result;
    }

    /**
     * Used for tag 60. On success three arrays are required: question, submit_question and
     * my_question. Each is turned into its own list in server order.
     */
    public final ApiResult parseQuestionResult(String jsonString)
            throws JSONException {
        // QuestionResult 获取常见问题
        QuestionResult result = new QuestionResult();
        // 存储常见问题分类信息
        List<Category> ctgs = new ArrayList<Category>();
        // 存储常见问题类型信息
        List<SubmitQuestionType> submits = new ArrayList<SubmitQuestionType>();
        List<MyQuestion> questions = new ArrayList<MyQuestion>();

        JSONObject jsonObject = new JSONObject(jsonString);
        // 取出错误码和错误信息
        int errorCode = jsonObject.getInt("errorcode");
        String errorString = jsonObject.getString("errormsg");

        result.setErrorCode(errorCode);
        result.setErrorString(errorString);

        if (errorCode == 0) {
            String acceptTime = jsonObject.getString("accept_time");
            result.setAccepTime(acceptTime);
            // Each element of question is a category object with a typename and a nested content
            // array of key and value pairs.
            JSONArray jsonArray = (JSONArray) jsonObject.get("question");
            for (int i = 0; i < jsonArray.length(); i++) {
                Category category = new Category();
                // 封装至category对象要求的格式
                List<CommonQuestionItem> items = new ArrayList<CommonQuestionItem>();
                JSONObject categoryJson = (JSONObject) jsonArray.get(i);
                String typeName = categoryJson.getString("typename");
                // content is required in every category, and an empty array gives a category with
                // no items.
                JSONArray contentArray = (JSONArray) categoryJson.get("content");
                for (int j = 0; j < contentArray.length(); j++) {
                    CommonQuestionItem item = new CommonQuestionItem();
                    JSONObject contentJSONObject = (JSONObject) contentArray
                            .get(j);
                    String key = contentJSONObject.getString("key");
                    String value = contentJSONObject.getString("value");
                    item.setKey(key);
                    item.setValue(value);
                    items.add(item);
                }
                category.setTitle(typeName);
                category.setItems(items);
                ctgs.add(category);
            }

            // Each submit type needs both type and typename as strings; one missing key aborts the
            // whole parse.
            JSONArray submitArray = (JSONArray) jsonObject.get("submit_question");
            for (int i = 0; i < submitArray.length(); i++) {
                SubmitQuestionType sType = new SubmitQuestionType();
                JSONObject submitJSONObject = (JSONObject) submitArray.get(i);
                String type = submitJSONObject.getString("type");
                String typeName = submitJSONObject.getString("typename");
                sType.setType(type);
                sType.setTypeName(typeName);
                submits.add(sType);
            }

            // 解析数据，取出"my_question"对应的数据
            JSONArray myQuestionArray = (JSONArray) jsonObject.get("my_question");
            // Every question entry needs content, submit_time, state and reply. An entry that has
            // not been answered yet must still carry reply.
            for (int i = 0; i < myQuestionArray.length(); i++) {
                MyQuestion question = new MyQuestion();
                JSONObject questionJson = (JSONObject) myQuestionArray.get(i);
                // 获取对应的关键字的值
                String content = questionJson.getString("content");
                String submitTime = questionJson.getString("submit_time");
                String state = questionJson.getString("state");
                String reply = questionJson.getString("reply");
                // 将数据放入question对象中
                question.setContent(content);
                question.setSubmitTime(submitTime);
                question.setState(state);
                question.setReply(reply);
                // 再将question放入到List<MyQuestion> questions集合中
                questions.add(question);
            }
            // The three lists are set together only on success, so a failed response leaves all
            // three at their defaults.
            result.setCategories(ctgs);
            result.setSubmitTypes(submits);
            result.setMyQuestions(questions);
        }
        return result;
    }

    /**
     * Used for tag 70. Unlike most parsers here, it sets tips only when the key is present, so
     * with no tips the result's tips keep their default instead of an empty list.
     */
    public final ApiResult parseUserSessionResult(String jsonString)
            throws JSONException {
        UserSessionResult result = new UserSessionResult();

        List<TipItem> tips = new ArrayList<TipItem>();
        JSONObject jsonObject = new JSONObject(jsonString);
        // 取出错误码和错误信息
        int errorCode = jsonObject.getInt("errorcode");
        String errorString = jsonObject.getString("errormsg");
        result.setErrorCode(errorCode);
        result.setErrorString(errorString);
        JSONObject tipJson;
        TipItem item;
        JSONArray jsonArray;
        if (errorCode == 0) {
            String acceptTime = jsonObject.getString("accept_time");
            String userId = jsonObject.getString("userid");
            String userName = jsonObject.getString("username");
            String sessionId = jsonObject.getString("sessionid");
            // currentkubinum is required here, and the isNull block below writes the same value
            // again.
            String kubiNum = jsonObject.getString("currentkubinum");
            int registType = jsonObject.getInt("registtype");
            String phoneNumber = jsonObject.getString("phonenumber");
            boolean identification = jsonObject.getBoolean("identification");
            String identifyName = jsonObject.getString("identifyname");
            String identifyNumber = jsonObject.getString("identifynumber");
            result.setAccepTime(acceptTime);
            result.setUserId(userId);
            result.setUserName(userName);
            result.setSessionId(sessionId);
            result.setCurrentKubiNum(kubiNum);
            result.setRegistType(registType);
            result.setPhoneNumber(phoneNumber);
            result.setIdentification(identification);
            result.setIdentifyName(identifyName);
            result.setIdentifyNumber(identifyNumber);
            if (!jsonObject.isNull("currentkubinum")) {
                String content = jsonObject.getString("currentkubinum");
                result.setCurrentKubiNum(content);
            }

            if (!jsonObject.isNull("tips")) {
                jsonArray = (JSONArray) jsonObject.get("tips");
                for (int i = 0; i < jsonArray.length(); i++) {
                    tipJson = (JSONObject) jsonArray.get(i);
                    item = new TipItem();
                    String name = tipJson.getString("name");
                    String url = tipJson.getString("url");
                    item.setName(name);
                    item.setUrl(url);
                    tips.add(item);
                }
                // setTips runs inside the isNull block, so with no tips the field is never set.
                result.setTips(tips);
            }
        }
        return result;
    }

    /**
     * Returns a plain BaseResult with only the code and the message.
     */
    public final ApiResult parseLoginTypeResult(String jsonString)
            throws JSONException {
        BaseResult result = new BaseResult();

        JSONObject jsonObject = new JSONObject(jsonString);
        // 取出错误码和错误信息
        int errorCode = jsonObject.getInt("errorcode");
        String errorString = jsonObject.getString("errormsg");
        result.setErrorCode(errorCode);
        result.setErrorString(errorString);
        return result;
    }

    /**
     * Used for tags 2 and 50. It reads the session and user ids, the registration type from
     * registtype, an optional balance, optional tips and the identification fields.
     */
    public final ApiResult parseSessionListResult(String jsonString)
            throws JSONException {
        TipSessionResult result = new TipSessionResult();

        List<TipItem> tips = new ArrayList<TipItem>();
        JSONObject jsonObject = new JSONObject(jsonString);
        // 取出错误码和错误信息
        int errorCode = jsonObject.getInt("errorcode");
        String errorString = jsonObject.getString("errormsg");
        result.setErrorCode(errorCode);
        result.setErrorString(errorString);
        JSONObject tipJson;
        TipItem item;
        JSONArray jsonArray;
        if (errorCode == 0) {
            String acceptTime = jsonObject.getString("accept_time");
            int registType = jsonObject.getInt("registtype");
            String sessionId = jsonObject.getString("sessionid");
            String userId = jsonObject.getString("userid");
            if (!jsonObject.isNull("currentkubinum")) {
                String content = jsonObject.getString("currentkubinum");
                result.setCurrentKubiNum(content);
            }

            if (!jsonObject.isNull("tips")) {
                jsonArray = (JSONArray) jsonObject.get("tips");
                for (int i = 0; i < jsonArray.length(); i++) {
                    tipJson = (JSONObject) jsonArray.get(i);
                    item = new TipItem();
                    String name = tipJson.getString("name");
                    String url = tipJson.getString("url");
                    item.setName(name);
                    item.setUrl(url);
                    tips.add(item);
                }
            }
            boolean identification = jsonObject.getBoolean("identification");
            String identifyName = jsonObject.getString("identifyname");
            String identifyNumber = jsonObject.getString("identifynumber");
            result.setIdentification(identification);
            result.setIdentifyName(identifyName);
            result.setIdentifyNumber(identifyNumber);
            result.setAccepTime(acceptTime);
            result.setRegistType(registType);
            result.setSessionId(sessionId);
            result.setUserId(userId);
            // Tips are always set on success, as an empty list when the key is absent.
            result.setTips(tips);
        }
        return result;
    }

    /**
     * Used for tag 1. On success it needs accept_time, userid and sessionid, and it stores all
     * three.
     */
    public final ApiResult parseBindSessionResult(String jsonString)
            throws JSONException {
        BindSessionResult result = new BindSessionResult();
        JSONObject jsonObject = new JSONObject(jsonString);
        // 取出错误码和错误信息
        int errorCode = jsonObject.getInt("errorcode");
        String errorString = jsonObject.getString("errormsg");
        result.setErrorCode(errorCode);
        result.setErrorString(errorString);

        if (errorCode == 0) {
            String acceptTime = jsonObject.getString("accept_time");
            String userid = jsonObject.getString("userid");
            String sessionid = jsonObject.getString("sessionid");
            result.setAccepTime(acceptTime);
            result.setUserId(userid);
            result.setSessionId(sessionid);
        }

        return result;
    }

    /**
     * Returns an AcceptResult. On success it reads only accept_time; no configuration values are
     * read.
     */
    public final ApiResult parseRechargeConfigResult(String jsonString)
            throws JSONException {
        AcceptResult result = new AcceptResult();
        JSONObject jsonObject = new JSONObject(jsonString);
        // 取出错误码和错误信息
        int errorCode = jsonObject.getInt("errorcode");
        String errorString = jsonObject.getString("errormsg");

        result.setErrorCode(errorCode);
        result.setErrorString(errorString);
        if (errorCode == 0) {
            String acceptTime = jsonObject.getString("accept_time");
            result.setAccepTime(acceptTime);
        }
        return result;
    }

    /**
     * Used for tag 7. It reads the same keys as parseAcceptStatusResult and
     * parseCardListAcceptResult but returns an AcceptTimeOnlyResult.
     */
    public final ApiResult parseTimeStatusResult(String jsonString)
            throws JSONException {
        AcceptTimeOnlyResult result = new AcceptTimeOnlyResult();
        JSONObject jsonObject = new JSONObject(jsonString);
        int errorCode = jsonObject.getInt("errorcode");
        String errorString = jsonObject.getString("errormsg");
        result.setErrorCode(errorCode);
        result.setErrorString(errorString);

        if (errorCode == 0) {
            String acceptTime = jsonObject.getString("accept_time");
            result.setAccepTime(acceptTime);
        }

        return result;
    }

    /**
     * Used for tag 9. It stores only the accept time on success, in an AcceptTimeResult.
     */
    public final ApiResult parseAcceptStatusResult(String jsonString)
            throws JSONException {
        AcceptTimeResult result = new AcceptTimeResult();
        JSONObject jsonObject = new JSONObject(jsonString);
        int errorCode = jsonObject.getInt("errorcode");
        String errorString = jsonObject.getString("errormsg");
        result.setErrorCode(errorCode);
        result.setErrorString(errorString);

        if (errorCode == 0) {
            String acceptTime = jsonObject.getString("accept_time");
            result.setAccepTime(acceptTime);
        }

        return result;
    }

    /**
     * Used for tag 5. It returns a CardListResult but reads only accept_time; the response is not
     * searched for any card list.
     */
    public final ApiResult parseCardListAcceptResult(String jsonString)
            throws JSONException {
        CardListResult result = new CardListResult();
        JSONObject jsonObject = new JSONObject(jsonString);
        int errorCode = jsonObject.getInt("errorcode");
        String errorString = jsonObject.getString("errormsg");
        result.setErrorCode(errorCode);
        result.setErrorString(errorString);

        if (errorCode == 0) {
            String acceptTime = jsonObject.getString("accept_time");
            result.setAccepTime(acceptTime);
        }

        return result;
    }

    /**
     * Used for tag 36. The verify code and the order id become null when absent or JSON null, and
     * need_verify becomes false, so a bare success response still parses.
     */
    public final ApiResult parseVerifyOrderResult(String jsonString)
            throws JSONException {
        // VerifyOrderResult 验证订单
        VerifyOrderResult result = new VerifyOrderResult();
        JSONObject jsonObject = new JSONObject(jsonString);
        // 取出错误码和错误信息
        int errorCode = jsonObject.getInt("errorcode");
        String errorString = jsonObject.getString("errormsg");
        result.setErrorCode(errorCode);
        result.setErrorString(errorString);
        if (errorCode == 0) {
            // getBoolean throws if need_verify holds text that is not a boolean; the isNull guard
            // skips only absent and null values.
            String verifyCode = !jsonObject.isNull("verify_code") ? jsonObject.getString("verify_code") : null;
            boolean needVerify = !jsonObject.isNull("need_verify") ? jsonObject
                    .getBoolean("need_verify") : false;
            String orderId = !jsonObject.isNull("orderid") ? jsonObject
                    .getString("orderid") : null;
            result.setVerifyCode(verifyCode);
            result.setOrderId(orderId);
            result.setNeedVerify(needVerify);
            // accept_time is required and is read last, so a response without it throws after the
            // optional fields have already been read.
            String acceptTime = jsonObject.getString("accept_time");
            result.setAccepTime(acceptTime);
        }
        return result;
    }

    /**
     * Used for tag 38. It reads the same keys with the same defaults as parseVerifyOrderResult,
     * and the setters run in a different order with no effect on the result.
     */
    public final ApiResult parseOrderVerifyResult(String jsonString)
            throws JSONException {
        // VerifyOrderResult 验证订单
        VerifyOrderResult result = new VerifyOrderResult();
        JSONObject jsonObject = new JSONObject(jsonString);
        // 取出错误码和错误信息
        int errorCode = jsonObject.getInt("errorcode");
        String errorString = jsonObject.getString("errormsg");
        result.setErrorCode(errorCode);
        result.setErrorString(errorString);
        if (errorCode == 0) {
            String verifyCode = !jsonObject.isNull("verify_code") ? jsonObject.getString("verify_code") : null;
            boolean needVerify = !jsonObject.isNull("need_verify") ? jsonObject
                    .getBoolean("need_verify") : false;
            String orderId = !jsonObject.isNull("orderid") ? jsonObject
                    .getString("orderid") : null;
            result.setVerifyCode(verifyCode);
            result.setNeedVerify(needVerify);
            result.setOrderId(orderId);
            String acceptTime = jsonObject.getString("accept_time");
            result.setAccepTime(acceptTime);
        }
        return result;
    }
}
