/*
 * Drives credit card payment inside the payment container. It either lists the user's bound cards
 * or shows a form for a new card, and sends the matching pay, verify-code, card-list, unbind and
 * order-query requests. loadChannel starts the flow by fetching bound cards or showing an amount
 * selector; showBindCardView and showCardInputView swap the content view, and initCommonViews then
 * wires the amount, service and bank links on whichever layout is current. The selection lives in
 * the enabled flags of cardList together with selectedCard, while bindParams and inputParams hold
 * the values of the current attempt that checkVerifyCode compares against. Two countdown tasks
 * share one handler and must be created by their view builders before the start methods post them;
 * release stops them along with the poll timer and the progress dialog.
 */
package com.bridetra.platform.view.payment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridetra.platform.adapter.CreditBindAdapter;
import com.bridetra.platform.adapter.DialogBindAdapter;
import com.bridetra.platform.net.NetworkRequester;
import com.bridetra.platform.net.NetworkListener;
import com.bridetra.platform.request.RequestBuilder;
import com.bridetra.platform.result.ApiResult;
import com.bridetra.platform.ui.model.Channel;
import com.bridetra.platform.ui.model.PrizeItem;
import com.bridetra.platform.ui.payment.InputChecker;
import com.bridetra.platform.ui.payment.OrientationHelper;
import com.bridetra.platform.ui.payment.PaymentConfig;
import com.bridetra.platform.ui.payment.PaymentDialogs;
import com.bridetra.platform.util.PreferenceUtil;
import com.bridetra.platform.util.ResourceUtil;
import com.bridetra.platform.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

/**
 * Extends PayBaseView, whose activity, container, contentView, handler, payList, recharge,
 * productId and couponCode fields this class reads and writes directly.
 */
public class CreditCardPayView extends PayBaseView {
    /**
     * Each listener is built once per view and given the view itself, so every rebuilt layout
     * reuses the same instances.
     */
    private View.OnClickListener manageClickListener = new BankManageClickListener(this);
    private View.OnClickListener supportBankClickListener = new SupportBankClickListener(this);
    private View.OnClickListener otherCardClickListener = new OtherCardClickListener(this);
    private AdapterView.OnItemClickListener cardItemClickListener = new BindCardItemClickListener(this);
    private View.OnClickListener payClickListener = new BindCardPayClickListener(this);
    private LinearLayout supportBankLayout;
    private TextView bankSupportText;
    private TextView customerNumberText;
    private ListView bindCardList;
    private Button bankManageButton;
    /**
     * cardAdapter shows cardList in the page layout; the same list object is also handed to the
     * dialog adapter, so a removal is seen by both lists.
     */
    CreditBindAdapter cardAdapter;
    /**
     * Holds Channel entries, cast on every read.
     */
    ArrayList cardList;
    public boolean paymentSucceeded = false;
    /**
     * Reset to 0 by each pay request; onError compares it against 7 to decide whether to report a
     * failure.
     */
    int payStep = 0;
    int bindStep = 0;
    /**
     * selectedCard indexes cardList for payWithBindCard; savedSelectedCard keeps the value it had
     * when the bind verify dialog opened. Both go back to 0 whenever the list is rebuilt or a card
     * is removed.
     */
    int selectedCard = 0;
    int savedSelectedCard = 0;
    String orderId = null;
    String unbindCardId = null;
    /**
     * Turns false once removeUnbindCard empties the list; showBindCardView then shows the input
     * form instead.
     */
    boolean hasCards = true;
    private ListView dialogCardList;
    private DialogBindAdapter dialogCardAdapter;
    /**
     * Cancelled and nulled by release, onError and onSuccess.
     */
    Timer timer;
    TickTask timeoutTask;
    private TextView tipContentText;
    TextView tipText;
    Button inputMessageButton;
    Button bindMessageButton;
    EditText inputMessageEdit;
    EditText mobileMessageEdit;
    /**
     * Set by the start methods even when no countdown actually starts.
     */
    boolean inputCodeSent = false;
    boolean bindCodeSent = false;
    /**
     * Per-flow values of the current attempt, read by checkVerifyCode under the key strVerifyCode;
     * bindParams is created lazily in payWithBindCard.
     */
    HashMap<String, String> inputParams;
    HashMap<String, String> bindParams;
    /**
     * The enabled flags decide whether a countdown may start; the running flags keep a second post
     * from happening while one is live.
     */
    boolean bindCountdownEnabled = true;
    boolean inputCountdownEnabled = true;
    boolean inputCountdownRunning = false;
    boolean bindCountdownRunning = false;
    BindCountdownTask bindCountdown;
    ResendCountdown inputCountdown;
    boolean bindDialogShown = false;

    public CreditCardPayView(Activity activity) {
        super(activity);
    }

    /**
     * Restores the normal selector on each non-null field. checkCardInput passes null for the
     * field it is about to mark, so only that field keeps the error background.
     */
    private void resetEditBackgrounds(EditText e1, EditText e2, EditText e3, EditText e4) {
        if (e1 != null) {
            e1.setBackgroundResource(ResourceUtil.getDrawableId(activity, "dk_payment_edittext_selector"));
        }
        if (e2 != null) {
            e2.setBackgroundResource(ResourceUtil.getDrawableId(activity, "dk_payment_edittext_selector"));
        }
        if (e3 != null) {
            e3.setBackgroundResource(ResourceUtil.getDrawableId(activity, "dk_payment_edittext_selector"));
        }
        if (e4 != null) {
            e4.setBackgroundResource(ResourceUtil.getDrawableId(activity, "dk_payment_edittext_selector"));
        }
    }

    /**
     * Sends a pay request for an already bound card and clears payStep first, so the result poll
     * counts from zero; BindCardPayCallback receives the answer. The pay description is read from
     * PaymentConfig at call time.
     */
    void payByBindCard(String bindId, String amount, String verifyCode, String bankName,
                               String lastNumber, String bankMoney) {
        payStep = 0;
        String params = RequestBuilder.getInstance().buildBindPay(bindId, amount, productId, verifyCode,
                sellerId, bankName, lastNumber, bankMoney, PaymentConfig.getInstance().getPayDesc());

        NetworkRequester.getInstance().request("https://api.gamesdk.example/gamesdk/payByYibaoBindCard", 38,
                params, new BindCardPayCallback(this));
    }

    /**
     * Works like payByBindCard but for a card entered in full, and PaymentListener receives the
     * answer.
     */
    void payByYibao(String cardNumber, String validDate, String cvv2, String phone,
                            String amount, String verifyCode, String bankMoney) {
        payStep = 0;
        String params = RequestBuilder.getInstance().buildBankCardPay(cardNumber, validDate, cvv2,
                phone, amount, productId, verifyCode, sellerId, bankMoney,
                PaymentConfig.getInstance().getPayDesc());

        NetworkRequester.getInstance().request("https://api.gamesdk.example/gamesdk/payByYibao", 36,
                params, new PaymentListener(this));
    }

    /**
     * Asks for an SMS code for a bound card; VerifyCodeListener is given this view and the isbind
     * flag of the flow that asked.
     */
    void requestPayVerifyCode(boolean isbind, String bindId, String amount, String bankName,
                                      String lastNumber, String bankMoney) {
        String params = RequestBuilder.getInstance().buildBindCardPay(bindId, amount, bankName,
                lastNumber, bankMoney);
        NetworkRequester.getInstance().request("https://api.gamesdk.example/gamesdk/getPayVerifyCode", 311,
                params, new VerifyCodeListener(this, isbind));
    }

    /**
     * Reads the trimmed code from the edit field of the chosen flow and checks it against the
     * matching params map. On failure it shows a tip, marks the field with the error background,
     * focuses it and returns false.
     */
    boolean checkVerifyCode(boolean isbind) {
        String verifyCode;
        if (isbind) {
            verifyCode = this.mobileMessageEdit.getText().toString().trim();
        } else {
            verifyCode = this.inputMessageEdit.getText().toString().trim();
        }
        HashMap<String, String> codeMap = isbind ? this.bindParams : this.inputParams;
        // The empty check runs first, so a blank field gets the input prompt rather than the
        // mismatch message.
        if ("".equals(verifyCode)) {
            this.tipText.setVisibility(View.VISIBLE);
            this.tipText.setText(ResourceUtil.getStringId(this.activity, "dk_tip_input_message"));
            if (isbind) {
                this.mobileMessageEdit.setBackgroundResource(ResourceUtil.getDrawableId(this.activity, "dk_editview_pay_wrong"));
                this.mobileMessageEdit.requestFocus();
                return false;
            } else {
                this.inputMessageEdit.setBackgroundResource(ResourceUtil.getDrawableId(this.activity, "dk_editview_pay_wrong"));
                this.inputMessageEdit.requestFocus();
                return false;
            }
        }
        // This is an exact string match after trimming: a stored "4821" and a typed " 4821 " pass,
        // while a typed "4820" fails. payWithBindCard stores an empty string here, so until it is
        // replaced any non-empty entry fails.
        if (!verifyCode.equals(codeMap.get("strVerifyCode"))) {
            this.tipText.setVisibility(View.VISIBLE);
            this.tipText.setText(ResourceUtil.getStringId(this.activity, "dk_tip_dialog_message_error"));
            if (isbind) {
                this.mobileMessageEdit.setBackgroundResource(ResourceUtil.getDrawableId(this.activity, "dk_editview_pay_wrong"));
                this.mobileMessageEdit.requestFocus();
            } else {
                this.inputMessageEdit.setBackgroundResource(ResourceUtil.getDrawableId(this.activity, "dk_editview_pay_wrong"));
                this.inputMessageEdit.requestFocus();
            }
            return false;
        }
        else return true;
    }

    final void showBindCardView() {
        // The old child is returned to listAdapter before the container is cleared, so only the
        // new layout stays attached.
        listAdapter.recycleView(container.getChildAt(0));
        container.removeAllViews();
        if (hasCards) {
            // A countdown still posted from an earlier layout is removed before a new task
            // replaces it; otherwise the handler would keep running the old task.
            if (handler != null && bindCountdown != null) {
                handler.removeCallbacks(bindCountdown);
            }
            bindCountdown = new BindCountdownTask(this);
            int layoutId = OrientationHelper.getInstance()
                    .resolveResourceId(activity, "dk_payment_credit_bind_portrait", "dk_payment_credit_bind_landscape");
            contentView = activity.getLayoutInflater().inflate(layoutId, null);
            // The tag lets removeUnbindCard find this layout through listAdapter.findViewByTag.
            contentView.setTag("credit_bind");
            bindCardList = (ListView) contentView.findViewById(ResourceUtil.getViewId(activity, "dk_list_view_bind_credit"));
            RelativeLayout otherCardLayout = (RelativeLayout) contentView.findViewById(
                    ResourceUtil.getViewId(activity, "dk_layout_other_credit_card"));
            Button payButton = (Button) contentView.findViewById(ResourceUtil.getViewId(activity, "dk_btn_credit_card_pay"));
            otherCardLayout.setOnClickListener(otherCardClickListener);
            payButton.setOnClickListener(payClickListener);
            // A fresh bind view always starts with the first card alone selected, and the saved
            // selection is reset to match.
            if (cardList != null && cardList.size() != 0) {
                for (Object card : cardList) {
                    ((Channel) card).setEnabled(false);
                }
                ((Channel) cardList.get(0)).setEnabled(true);
                selectedCard = 0;
                savedSelectedCard = 0;
            }
            // Which card is highlighted is carried by the BindCard selected flag and selectedCard,
            // not by the list's checked state.
            bindCardList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            bindCardList.setOnItemClickListener(cardItemClickListener);
            cardAdapter = new CreditBindAdapter(activity, cardList);
            bindCardList.setAdapter(cardAdapter);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // With fewer than three cards the list height wraps its content instead of using the
            // layout's height. cardList must be non-null here, because its size is read without a
            // check.
            if (cardList.size() < 3) {
                bindCardList.setLayoutParams(params);
            }
            container.addView(contentView);
        } else {
            // With no cards, the input form takes the container instead.
            showCardInputView();
        }
        // Runs after either branch, against whatever contentView now holds.
        initCommonViews();
    }

    /**
     * Builds a dialog that either lists the bound cards or shows only a tip text, as chosen by
     * showCards. A new list adapter is built only when there is at least one card, and with a
     * single card the list height wraps its content. In portrait the tip width is 80% of the
     * screen width, so 1080 px gives 864 px. The card-select listener is attached whenever
     * dialogCardAdapter exists, including an adapter left over from an earlier call.
     */
    void showBindDialog(boolean showCards) {
        Dialog dialog = new Dialog(activity, ResourceUtil.getStyleId(activity, "payment_dialog_style"));
        if (!OrientationHelper.getInstance().isLandscape()) {
            dialog.setContentView(ResourceUtil.getLayoutId(activity, "dk_layout_dialog_bind_portrait"));
        } else if (OrientationHelper.getInstance().isLandscape()) {
            dialog.setContentView(ResourceUtil.getLayoutId(activity, "dk_layout_dialog_bind_landscape"));
        }
        tipContentText = (TextView) dialog.findViewById(ResourceUtil.getViewId(activity, "dk_dialog_tv_tip_content"));
        Button cancelButton = (Button) dialog.findViewById(ResourceUtil.getViewId(activity, "dk_dialog_btn_cancel"));
        ImageView closeView = (ImageView) dialog.findViewById(ResourceUtil.getViewId(activity, "dk_dialog_iv_close"));
        dialogCardList = (ListView) dialog.findViewById(ResourceUtil.getViewId(activity, "dk_dialog_list_view_bind_credit"));
        if (showCards && cardList != null && cardList.size() != 0) {
            dialogCardAdapter = new DialogBindAdapter(activity, cardList);
            dialogCardList.setAdapter(dialogCardAdapter);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (cardList.size() < 2) {
                dialogCardList.setLayoutParams(params);
            }
        }
        if (!OrientationHelper.getInstance().isLandscape()) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            tipContentText.setWidth((int) (display.getWidth() * 0.8));
        }
        closeView.setOnClickListener(new BindDialogCloseListener(this, dialog));
        cancelButton.setOnClickListener(new BindDialogCancelListener(this, dialog));
        if (dialogCardAdapter != null) {
            dialogCardAdapter.clickListener = new DialogCardSelectListener(this);
        }
        if (showCards) {
            tipContentText.setVisibility(View.GONE);
            dialogCardList.setVisibility(View.VISIBLE);
        } else {
            tipContentText.setVisibility(View.VISIBLE);
            dialogCardList.setVisibility(View.GONE);
        }
        dialog.show();
    }

    /**
     * Checks the four card fields in a fixed order and stops at the first failure. The order is:
     * number empty, number length 13 to 19, phone empty, phone exactly 11 characters,
     * InputChecker.isInvalidPhone, date empty, code empty, date exactly 4 characters, code exactly
     * 3. The failing field gets focus and the error background, the other three are reset, and a
     * toast names the problem. Example: a 16 digit number, an 11 digit valid phone, date "1226"
     * and code "123" return true, while a 12 digit number fails the length test.
     */
    final boolean checkCardInput(EditText numberEdit, EditText phoneEdit, EditText dateEdit, EditText codeEdit) {
        boolean valid = false;
        String number = numberEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        String date = dateEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        if ("".equals(number)) {
            numberEdit.requestFocus();
            resetEditBackgrounds(null, phoneEdit, dateEdit, codeEdit);
            numberEdit.setBackgroundResource(ResourceUtil.getDrawableId(activity, "dk_editview_pay_wrong"));
            ToastUtil.showToast(activity, activity.getString(ResourceUtil.getStringId(activity, "dk_toast_input_credit_number")));
        } else if (number.length() >= 13 && number.length() <= 19) {
            if ("".equals(phone)) {
                phoneEdit.requestFocus();
                resetEditBackgrounds(numberEdit, null, dateEdit, codeEdit);
                phoneEdit.setBackgroundResource(ResourceUtil.getDrawableId(activity, "dk_editview_pay_wrong"));
                ToastUtil.showToast(activity, activity.getString(ResourceUtil.getStringId(activity, "dk_toast_input_credit_phone")));
            } else if (phone.length() != 11) {
                phoneEdit.requestFocus();
                resetEditBackgrounds(numberEdit, null, dateEdit, codeEdit);
                phoneEdit.setBackgroundResource(ResourceUtil.getDrawableId(activity, "dk_editview_pay_wrong"));
                ToastUtil.showToast(activity, activity.getString(ResourceUtil.getStringId(activity, "dk_toast_error_credit_phone_length")));
            } else if (InputChecker.isInvalidPhone(phone)) {
                phoneEdit.requestFocus();
                resetEditBackgrounds(numberEdit, null, dateEdit, codeEdit);
                phoneEdit.setBackgroundResource(ResourceUtil.getDrawableId(activity, "dk_editview_pay_wrong"));
                ToastUtil.showToast(activity, activity.getString(ResourceUtil.getStringId(activity, "dk_phonenum_rule_error")));
            } else if ("".equals(date)) {
                dateEdit.requestFocus();
                resetEditBackgrounds(numberEdit, phoneEdit, null, codeEdit);
                dateEdit.setBackgroundResource(ResourceUtil.getDrawableId(activity, "dk_editview_pay_wrong"));
                ToastUtil.showToast(activity, activity.getString(ResourceUtil.getStringId(activity, "dk_toast_input_credit_date")));
            } else if ("".equals(code)) {
                codeEdit.requestFocus();
                resetEditBackgrounds(numberEdit, phoneEdit, dateEdit, null);
                codeEdit.setBackgroundResource(ResourceUtil.getDrawableId(activity, "dk_editview_pay_wrong"));
                ToastUtil.showToast(activity, activity.getString(ResourceUtil.getStringId(activity, "dk_toast_input_credit_code")));
            } else if (date.length() != 4) {
                dateEdit.requestFocus();
                resetEditBackgrounds(numberEdit, phoneEdit, null, codeEdit);
                dateEdit.setBackgroundResource(ResourceUtil.getDrawableId(activity, "dk_editview_pay_wrong"));
                ToastUtil.showToast(activity, activity.getString(ResourceUtil.getStringId(activity, "dk_toast_error_credit_date")));
            } else if (code.length() != 3) {
                codeEdit.requestFocus();
                resetEditBackgrounds(numberEdit, phoneEdit, dateEdit, null);
                codeEdit.setBackgroundResource(ResourceUtil.getDrawableId(activity, "dk_editview_pay_wrong"));
                ToastUtil.showToast(activity, activity.getString(ResourceUtil.getStringId(activity, "dk_toast_error_credit_code")));
            } else {
                valid = true;
            }
        } else {
            numberEdit.requestFocus();
            resetEditBackgrounds(null, phoneEdit, dateEdit, codeEdit);
            numberEdit.setBackgroundResource(ResourceUtil.getDrawableId(activity, "dk_editview_pay_wrong"));
            ToastUtil.showToast(activity, activity.getString(ResourceUtil.getStringId(activity, "dk_toast_error_credit_number")));
        }
        return valid;
    }

    // Views shared by the bind and input layouts: amount, customer service and supported banks.
    private void initCommonViews() {
        // Needs contentView to have been set by one of the two view builders, because every view
        // is looked up inside it.
        int chargeTitleId = ResourceUtil.getStringId(activity, "dk_tip_current_charge_title");
        int amountTitleId = ResourceUtil.getStringId(activity, "dk_tip_current_amount");
        bankSupportText = (TextView) contentView.findViewById(ResourceUtil.getViewId(activity, "dk_text_view_support_bank"));
        customerNumberText = (TextView) contentView.findViewById(ResourceUtil.getViewId(activity, "tv_customer_number"));
        supportBankLayout = (LinearLayout) contentView.findViewById(ResourceUtil.getViewId(activity, "dk_layout_support_bank"));
        bankManageButton = (Button) contentView.findViewById(ResourceUtil.getViewId(activity, "dk_btn_bank_manage"));
        // Looked up by the same id as customerNumberText, so both variables refer to one view, and
        // that view is given serviceListener twice.
        TextView customerView = (TextView) contentView.findViewById(ResourceUtil.getViewId(activity, "tv_customer_number"));
        TextView titleView = (TextView) contentView.findViewById(ResourceUtil.getViewId(activity, "dk_tv_tip_select_title"));
        TextView amountView = (TextView) contentView.findViewById(ResourceUtil.getViewId(activity, "dk_tv_tip_select_content"));
        // The title and amount depend on recharge. A fixed amount shows bankPayMoney when a
        // bank discount applies and payAmount otherwise. A free amount shows the selector's
        // current value. Every form gets the same unit character appended.
        titleView.setText(!recharge ? chargeTitleId : amountTitleId);
        amountView.setText(recharge
                ? hasCoupon() ? couponCode + "\u5143"
                : productId + "\u5143"
                : payList.getSelectedAmount() + "\u5143");
        String serviceTitle = activity.getString(ResourceUtil.getStringId(activity, "dk_customer_service_title"));
        // Builds the service title followed by the number inside a font tag, which Html.fromHtml
        // renders in blue.
        String customerServiceText = new StringBuilder(String.valueOf(serviceTitle)).append("<Html><font color = '#0066cc'>")
                .append(activity.getString(ResourceUtil.getStringId(activity, "dk_customer_service_number")))
                .append("</font><Html>").toString();
        customerView.setText(Html.fromHtml(customerServiceText));
        customerView.setOnClickListener(serviceListener);
        customerNumberText.setOnClickListener(serviceListener);
        bankSupportText.setOnClickListener(supportBankClickListener);
        supportBankLayout.setOnClickListener(supportBankClickListener);
        bankManageButton.setOnClickListener(manageClickListener);
    }

    /**
     * The same dialog layout holds both flows; isbind chooses which edit field and send button are
     * shown. Opening the dialog starts that flow's countdown at once. When
     * enabled, the send button is disabled and shows the fetching text.
     */
    void showVerifyCodeDialog(boolean isbind) {
        // The fields of both flows are looked up on each call, so mobileMessageEdit,
        // inputMessageEdit, tipText and the send buttons point at the newest dialog, which is what
        // checkVerifyCode reads.
        Dialog dialog = new Dialog(activity, ResourceUtil.getStyleId(activity, "payment_dialog_style"));
        if (!OrientationHelper.getInstance().isLandscape()) {
            dialog.setContentView(ResourceUtil.getLayoutId(activity, "dk_layout_dialog_mobile_portrait"));
        } else if (OrientationHelper.getInstance().isLandscape()) {
            dialog.setContentView(ResourceUtil.getLayoutId(activity, "dk_layout_dialog_mobile_landscape"));
        }
        Button payButton = (Button) dialog.findViewById(ResourceUtil.getViewId(activity, "dk_dialog_btn_pay"));
        Button cancelButton = (Button) dialog.findViewById(ResourceUtil.getViewId(activity, "dk_dialog_btn_cancel"));
        ImageView closeView = (ImageView) dialog.findViewById(ResourceUtil.getViewId(activity, "dk_dialog_iv_close"));
        mobileMessageEdit = (EditText) dialog.findViewById(ResourceUtil.getViewId(activity, "dk_et_bind_mobile_message"));
        inputMessageEdit = (EditText) dialog.findViewById(ResourceUtil.getViewId(activity, "dk_et_bind_input_message"));
        bindMessageButton = (Button) dialog.findViewById(ResourceUtil.getViewId(activity, "dk_dialog_btn_bind_message"));
        inputMessageButton = (Button) dialog.findViewById(ResourceUtil.getViewId(activity, "dk_dialog_btn_input_message"));
        tipText = (TextView) dialog.findViewById(ResourceUtil.getViewId(activity, "dk_dialog_tv_tip_code"));
        if (isbind) {
            // The current selection is saved at the moment the bind dialog opens.
            savedSelectedCard = selectedCard;
            bindDialogShown = true;
            bindMessageButton.setVisibility(View.VISIBLE);
            inputMessageButton.setVisibility(View.GONE);
            mobileMessageEdit.setVisibility(View.VISIBLE);
            inputMessageEdit.setVisibility(View.GONE);
            if (bindCountdownEnabled) {
                startBindCountdown();
            }
        } else {
            bindMessageButton.setVisibility(View.GONE);
            inputMessageButton.setVisibility(View.VISIBLE);
            mobileMessageEdit.setVisibility(View.GONE);
            inputMessageEdit.setVisibility(View.VISIBLE);
            if (inputCountdownEnabled) {
                startInputCountdown();
            }
        }
        if (bindCountdownEnabled && isbind) {
            bindMessageButton.setEnabled(false);
            bindMessageButton.setTextColor(ResourceUtil.getColor(activity, "dk_color_9c9c9c"));
            bindMessageButton.setText(ResourceUtil.getStringId(activity, "dk_dialog_string_geting"));
        }
        if (inputCountdownEnabled && !isbind) {
            inputMessageButton.setEnabled(false);
            inputMessageButton.setTextColor(ResourceUtil.getColor(activity, "dk_color_9c9c9c"));
            inputMessageButton.setText(ResourceUtil.getStringId(activity, "dk_dialog_string_geting"));
        }
        // In portrait the tip text is limited to 80% of the screen width.
        if (!OrientationHelper.getInstance().isLandscape()) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            tipText.setWidth((int) (display.getWidth() * 0.8));
        }
        closeView.setOnClickListener(new VerifyDialogCloseListener(this, dialog));
        cancelButton.setOnClickListener(new VerifyDialogCancelListener(this, dialog));
        // Both send buttons get listeners even though only one is visible, and each listener
        // carries isbind.
        bindMessageButton.setOnClickListener(new BindCodeClickListener(this, isbind));
        inputMessageButton.setOnClickListener(new InputCodeClickListener(this, isbind));
        payButton.setOnClickListener(new VerifyDialogPayListener(this, isbind, dialog));
        dialog.show();
    }

    /**
     * A new ResendCountdown is made each time the form is built, the old one stopped first, so
     * startInputCountdown posts the task that belongs to this form's button.
     */
    final void showCardInputView() {
        // The container is not cleared here; the callers showBindCardView and removeUnbindCard
        // clear it first.
        if (handler != null && inputCountdown != null) {
            handler.removeCallbacks(inputCountdown);
        }
        inputCountdown = new ResendCountdown(this);
        int layoutId = OrientationHelper.getInstance()
                .resolveResourceId(activity, "dk_payment_credit_input_portrait", "dk_payment_credit_input_landscape");
        contentView = activity.getLayoutInflater().inflate(layoutId, null);
        // The tag tells this layout apart from the bind layout tagged credit_bind.
        contentView.setTag("credit_input");
        EditText numberEdit = (EditText) contentView.findViewById(ResourceUtil.getViewId(activity, "dk_et_credit_number"));
        EditText phoneEdit = (EditText) contentView.findViewById(ResourceUtil.getViewId(activity, "dk_et_credit_phone"));
        EditText dateEdit = (EditText) contentView.findViewById(ResourceUtil.getViewId(activity, "dk_et_credit_date"));
        EditText codeEdit = (EditText) contentView.findViewById(ResourceUtil.getViewId(activity, "dk_et_credit_code"));
        Button payButton = (Button) contentView.findViewById(ResourceUtil.getViewId(activity, "dk_btn_intput_credit_pay"));
        numberEdit.setKeyListener(new CardNumberKeyListener(this));
        phoneEdit.setKeyListener(new PhoneKeyListener(this));
        dateEdit.setKeyListener(new DateKeyListener(this));
        codeEdit.setKeyListener(new CodeKeyListener(this));
        // The pay listener is given the four fields directly.
        payButton.setOnClickListener(new InputPayClickListener(this, numberEdit, phoneEdit, dateEdit, codeEdit));
        contentView.findViewById(ResourceUtil.getViewId(activity, "dk_tv_tip_card_info")).setOnClickListener(
                new BindTipClickListener(this));
        container.addView(contentView);
        initCommonViews();
    }

    /**
     * Shows a progress dialog and then requests the bound card list; BindCardListCallback handles
     * the answer.
     */
    final void requestBindCards() {
        showProgress(activity.getString(ResourceUtil.getStringId(activity, "dk_tip_progress_pay_info")), false);
        String params = RequestBuilder.getInstance().buildQueryCards();
        NetworkRequester.getInstance().request("https://api.gamesdk.example/gamesdk/getYibaoBindCard", 35,
                params, new BindCardListCallback(this));
    }

    /**
     * Sends unbindCardId, which must be set before this call.
     */
    final void requestUnbindCard() {
        showProgress(activity.getString(ResourceUtil.getStringId(activity, "dk_tip_progress_pay_info")), false);
        String params = RequestBuilder.getInstance().buildUnbindCard(unbindCardId);
        NetworkRequester.getInstance().request("https://api.gamesdk.example/gamesdk/unbindYiBaoCard", 37,
                params, new UnbindListener(this));
    }

    /**
     * Passes this view as the listener, so the answer arrives in onSuccess or onError below;
     * orderId must already hold the order to query.
     */
    final void queryPayResult() {
        String params = RequestBuilder.getInstance().buildOrderQuery(orderId);
        NetworkRequester.getInstance().request("https://api.gamesdk.example/gamesdk/qypd", 312, params, this);
    }

    // Starts the 60 second countdown of the bind-card verification code button.
    final void startBindCountdown() {
        // The sent flag is set before the guard, so it is set even when the countdown is disabled
        // or already running.
        bindCodeSent = true;
        if (bindCountdownEnabled && !bindCountdownRunning) {
            bindMessageButton.setEnabled(false);
            bindCountdownRunning = true;
            // The handler is created lazily, on the calling thread, the first time a countdown
            // starts. bindCountdown must already exist, and showBindCardView creates it.
            if (handler == null) {
                handler = new Handler();
            }
            bindCountdown.setCountdown(60);
            handler.post(bindCountdown);
        }
    }

    // Starts the 60 second countdown of the card-input verification code button.
    final void startInputCountdown() {
        inputCodeSent = true;
        if (inputCountdownEnabled && !inputCountdownRunning) {
            inputMessageButton.setEnabled(false);
            inputCountdownRunning = true;
            // inputCountdown is created by showCardInputView, which must have run before this
            // point.
            if (handler == null) {
                handler = new Handler();
            }
            inputCountdown.setCountdown(60);
            handler.post(inputCountdown);
        }
    }

    /**
     * Reads the selected card and fills bindParams for the coming verify step. Unless payment is
     * locked, it then sends the first pay request without a code.
     */
    final void payWithBindCard() {
        // The bind id, bank name and last number come from the Channel's id, icon URL and name
        // fields, in that order.
        String bindId = ((Channel) cardList.get(selectedCard)).getChannelId();
        String bankName = ((Channel) cardList.get(selectedCard)).getIconUrl();
        String lastNumber = ((Channel) cardList.get(selectedCard)).getChannelName();
        String amount;
        String bankMoney;
        // The bank card amount differs from the pay amount only when a bank discount applies.
        if (recharge) {
            if (hasCoupon()) {
                amount = this.productId;
                bankMoney = this.couponCode;
            } else {
                amount = this.productId;
                bankMoney = "0";
            }
        } else {
            bankMoney = "0";
            amount = String.valueOf(payList.getSelectedAmount());
        }
        if (bindParams == null) {
            bindParams = new HashMap<>();
        }
        bindParams.put("strBindId", bindId);
        bindParams.put("strPayAmount", amount);
        // Starts empty for each attempt.
        bindParams.put("strVerifyCode", "");
        bindParams.put("strBankName", bankName);
        bindParams.put("strLastNumber", lastNumber);
        bindParams.put("strBankPayMoney", bankMoney);
        // A locked payment only shows a notice; no request is sent and the countdown state is left
        // as it was.
        if (isPaymentLocked()) {
            String title = recharge ? activity.getString(ResourceUtil.getStringId(activity, "dk_tip_payment_fail"))
                    : activity.getString(ResourceUtil.getStringId(activity, "dk_dialog_string_next_title"));
            dialogHelper.createConfirmDialog(true, title,
                    activity.getString(ResourceUtil.getStringId(activity, "dk_tip_lock_pay_info")), null);
        } else {
            // The bind countdown is stopped and re-armed for this attempt so the next verify-code
            // dialog can start it again.
            if (handler != null) {
                handler.removeCallbacks(bindCountdown);
            }
            bindCountdownEnabled = true;
            bindCountdownRunning = false;
            showProgress(activity.getString(ResourceUtil.getStringId(activity, "dk_tip_progress_pay_info")), false);
            // The first request carries an empty verify code.
            payByBindCard(bindId, amount, "", bankName, lastNumber, bankMoney);
        }
    }

    /**
     * Takes out the first card whose bind id equals unbindCardId, so unbindCardId must be non-null
     * here. After removal the first remaining card becomes the only selection and both lists are
     * refreshed, which needs both adapters to have been built. An empty list leads to the card
     * input view.
     */
    final void removeUnbindCard() {
        if (cardList != null) {
            // The loop stops after the first match, so removing by index skips no element.
            for (int index = 0; index < cardList.size(); index++) {
                Channel card = (Channel) cardList.get(index);
                if (unbindCardId.equals(card.getChannelId())) {
                    cardList.remove(index);
                    break;
                }
            }
            // Every flag is cleared before the new first card is enabled.
            for (Object card : cardList) {
                ((Channel) card).setEnabled(false);
            }
            if (cardList != null && cardList.size() != 0) {
                ((Channel) cardList.get(0)).setEnabled(true);
                selectedCard = 0;
                savedSelectedCard = 0;
            }
            // The shared list has already changed, so both adapters only need to redraw it.
            cardAdapter.notifyDataSetChanged();
            dialogCardAdapter.notifyDataSetChanged();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Uses the same height rules as when the lists were built: under three cards for the
            // page list and under two for the dialog list.
            if (cardList.size() < 3) {
                bindCardList.setLayoutParams(params);
            }
            if (cardList.size() < 2) {
                dialogCardList.setLayoutParams(params);
            }
            if (cardList.size() == 0) {
                hasCards = false;
                tipContentText.setVisibility(View.VISIBLE);
                bindCardList.setVisibility(View.GONE);
                dialogCardList.setVisibility(View.GONE);
                // When listAdapter still finds the bind layout by its tag, pollView is called and
                // the method returns; otherwise the container is cleared and the input form is
                // shown.
                if (listAdapter.findViewByTag("credit_bind") != null) {
                    listAdapter.pollView();
                    return;
                }
                container.removeAllViews();
                showCardInputView();
            }
            return;
        }
    }

    /**
     * Shows the bind tip with a confirm and a cancel button, both given the same text color and
     * background; 0.75 is passed to createDialog along with the title and text.
     */
    final void showBindTipDialog() {
        Dialog dialog = createDialog(activity.getString(ResourceUtil.getStringId(activity, "dk_tip")),
                activity.getString(ResourceUtil.getStringId(activity, "dk_text_credit_card_bind_content")), 0.75);
        dialog.findViewById(ResourceUtil.getViewId(activity, "dk_layout_dialog_tip_title")).setVisibility(View.VISIBLE);
        Button confirmButton = (Button) dialog.findViewById(ResourceUtil.getViewId(activity, "dk_btn_dialog_back"));
        Button cancelButton = (Button) dialog.findViewById(ResourceUtil.getViewId(activity, "dk_btn_dialog_cancel"));
        confirmButton.setText(activity.getString(ResourceUtil.getStringId(activity, "dk_confirm")));
        // The cancel button is made visible if the dialog layout hides it.
        if (cancelButton.getVisibility() == View.GONE) {
            cancelButton.setVisibility(View.VISIBLE);
        }
        cancelButton.setTextColor(ResourceUtil.getColor(activity, "dk_color_333333"));
        confirmButton.setTextColor(ResourceUtil.getColor(activity, "dk_color_333333"));
        cancelButton.setBackgroundResource(ResourceUtil.getDrawableId(activity, "dk_payment_btn_retry_selector"));
        confirmButton.setBackgroundResource(ResourceUtil.getDrawableId(activity, "dk_payment_btn_retry_selector"));
        // The tip text is aligned left only in portrait.
        if (!OrientationHelper.getInstance().isLandscape()) {
            ((TextView) dialog.findViewById(ResourceUtil.getViewId(activity, "dk_tv_dialog_tip_info"))).setGravity(Gravity.LEFT);
        }
        confirmButton.setOnClickListener(new BindTipConfirmListener(this, dialog));
        cancelButton.setOnClickListener(new BindTipCancelListener(this, dialog));
        dialog.show();
    }

    /**
     * Shows the supported banks in a dialog that also closes on a touch outside it; in portrait
     * the content is 80% of the screen width.
     */
    final void showSupportBankDialog() {
        Dialog dialog = new Dialog(activity, ResourceUtil.getStyleId(activity, "payment_dialog_style"));
        dialog.setCanceledOnTouchOutside(true);
        if (!OrientationHelper.getInstance().isLandscape()) {
            dialog.setContentView(ResourceUtil.getLayoutId(activity, "dk_layout_dialog_credit_portrait"));
        } else if (OrientationHelper.getInstance().isLandscape()) {
            dialog.setContentView(ResourceUtil.getLayoutId(activity, "dk_layout_dialog_credit_landscape"));
        }
        ImageView closeView = (ImageView) dialog.findViewById(ResourceUtil.getViewId(activity, "dk_dialog_iv_close"));
        TextView dialogContentText = (TextView) dialog.findViewById(ResourceUtil.getViewId(activity, "dk_tv_dialog_content"));
        LinearLayout bankLayout = (LinearLayout) dialog.findViewById(
                ResourceUtil.getViewId(activity, "dk_layout_dialog_support_bank"));
        if (!OrientationHelper.getInstance().isLandscape()) {
            dialogContentText.setWidth((int) (activity.getWindowManager().getDefaultDisplay().getWidth() * 0.8));
        }
        closeView.setOnClickListener(new SupportBankDialogCloseListener(this, dialog));
        bankLayout.setOnClickListener(new SupportBankDialogClickListener(this, dialog));
        dialog.show();
    }

    /**
     * Stops the poll timer, dismisses the progress dialog and removes both countdowns from the
     * handler. Each field is nulled as it is stopped, so a repeated call skips those steps, while
     * the countdown objects themselves remain.
     */
    public void release() {
        if (timeoutTask != null) {
            timeoutTask.cancel();
            timeoutTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (handler != null) {
            if (bindCountdown != null) {
                handler.removeCallbacks(bindCountdown);
            }
            if (inputCountdown != null) {
                handler.removeCallbacks(inputCountdown);
            }
        }
    }

    /**
     * Receives failures of the requests that pass this view as their listener, which here means
     * queryPayResult.
     */
    @Override
    public void onError(int tag, int errorCode, int statusCode, String message) {
        // The poll's failure is reported from the 7th query on; an answer to a later query ends it too.
        if (payStep >= 7) {
            dismissProgress();
            if (timeoutTask != null) {
                timeoutTask.cancel();
                timeoutTask = null;
            }
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            // The dialog shows the message that came with the error.
            PaymentDialogs.getDialogs().createConfirmDialog(true, null, message, null);
        }
    }

    /**
     * Any success for queryPayResult ends the payment without checking the tag: the poll and the
     * progress dialog stop, success is reported, and pay_state is stored as "1" in preferences.
     */
    @Override
    public void onSuccess(int tag, ApiResult result, int statusCode) {
        dismissProgress();
        if (timeoutTask != null) {
            timeoutTask.cancel();
            timeoutTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // notifyPayResult runs before paymentSucceeded is set, so any code it triggers still sees
        // the flag as false.
        notifyPayResult(true, true);
        paymentSucceeded = true;
        PreferenceUtil.getInstance(activity).putString("pay_state", "1");
    }

    /**
     * The progress, message and event callbacks are not used by this view.
     */
    @Override
    public void onProgress(long current, long total, int tag) {}

    @Override
    public void onMessage(Message message) {}

    @Override
    public void onEvent(NetworkListener.NetworkCallback status, int tag) {}

    /**
     * A recharge goes straight to the bound card request. Otherwise an amount selector is built
     * from the channel members and capped at channel.getCount(), with the other-amount, pay
     * description and supported bank entries shown.
     */
    public void loadChannel(PrizeItem channel) {
        if (recharge) {
            requestBindCards();
        } else {
            String title = activity.getString(ResourceUtil.getStringId(activity, "dk_credit_key_card"));
            // actionListener is set before the selector is shown.
            actionListener = new ChannelSelectCallback(this);
            showPayList(30, title, channel.getMembers());
            payList.setMaxAmount(channel.getCount());
            payList.setOtherAmountVisible(true);
            payList.setPayDescVisible(true);
            payList.setSupportBankVisible(true, supportBankClickListener);
        }
    }
}
