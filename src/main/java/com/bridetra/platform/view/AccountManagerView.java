package com.bridetra.platform.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.bridetra.platform.DKProCallbackListener;
import com.bridetra.platform.DkSdkController;
import com.bridetra.platform.adapter.RechargeHistoryAdapter;
import com.bridetra.platform.db.DbAccess;
import com.bridetra.platform.widget.LoadingDialog;
import com.bridetra.platform.account.DisplayFormatter;
import com.bridetra.platform.account.HandlerFactory;
import com.bridetra.platform.account.RequestListener;
import com.bridetra.platform.net.NetworkChecker;
import com.bridetra.platform.net.NetworkListener;
import com.bridetra.platform.net.NetworkRequester;
import com.bridetra.platform.request.RequestBuilder;
import com.bridetra.platform.result.ApiResult;
import com.bridetra.platform.result.ChargeHistoryResult;
import com.bridetra.platform.result.KubiInfoResult;
import com.bridetra.platform.result.PayVerifyResult;
import com.bridetra.platform.result.VerifyCodeResult;
import com.bridetra.platform.sms.SmsCodeFiller;
import com.bridetra.platform.sms.SmsCodeReader;
import com.bridetra.platform.sms.SmsPoller;
import com.bridetra.platform.ui.payment.DisplayUtil;
import com.bridetra.platform.ui.payment.OrientationHelper;
import com.bridetra.platform.ui.payment.PaymentDialogs;
import com.bridetra.platform.user.UserInfo;
import com.bridetra.platform.util.PreferenceUtil;
import com.bridetra.platform.util.RequestManager;
import com.bridetra.platform.util.ResourceUtil;
import com.bridetra.platform.util.ToastUtil;
import com.bridetra.platform.view.common.ProgressOverlay;
import com.bridetra.platform.view2.EventType;
import com.bridetra.platform.view2.ViewType;

import java.util.ArrayList;
import java.util.Stack;

public class AccountManagerView extends BaseAccountView {

    private LinearLayout headLayout2;
    TextView titleText2;
    private ImageView closeButton2;
    private TextView customerServiceText2;
    LinearLayout bottomLayout0;
    private LinearLayout bottomLayout1;
    private LinearLayout bottomLayout2;
    private LinearLayout bottomLayout3;
    private LinearLayout bottomLayout4;
    private LinearLayout bottomLayout5;
    private LinearLayout bottomLayout6;
    LinearLayout bottomLayout7;
    private TextView serviceText0;
    private TextView serviceText1;
    private TextView serviceText2;
    private TextView serviceText3;
    private TextView serviceText4;
    private TextView serviceText5;
    private TextView serviceText6;
    LinearLayout accountInfoLayout;
    LinearLayout bindPhoneLayout;
    LinearLayout checkPhoneLayout;
    LinearLayout modifyPwdLayout;
    LinearLayout modifyBindPhoneLayout;
    LinearLayout rechargeHistoryLayout;

    EditText phoneEdit;
    EditText verifyCodeEdit;
    Button getCodeButton;
    Button commitButton;
    private LinearLayout identifyLayout;
    private TextView identifyNotifyText;
    EditText identifyNameEdit;
    private EditText identifyNumberEdit;
    private Button identifyConfirmButton;
    private TableRow modifyPassRow;
    private TableRow bindAccountRow;
    private TableRow changeAccountRow;
    private TableRow notifyRow;
    private TextView accountNameText;
    private TextView bindTipText;
    private TextView bindAccountText;
    EditText prePwdEdit;
    EditText newPwdEdit;
    EditText checkNewPwdEdit;
    private Button commitModifyPwdButton;
    private TextView prePhoneText;
    EditText modifyPrePhoneEdit;
    Button modifyPrePhoneCodeButton;
    private Button prePhoneNextButton;
    EditText prePhoneCodeEdit;
    EditText newPhoneEdit;
    EditText newPhoneCodeEdit;
    Button newPhoneCodeButton;
    private Button newPhoneNextButton;
    TextView kubiBalanceText;
    TextView historyKubiText;

    Handler handler = new Handler();
    boolean bindCountdownActive = true;
    boolean prePhoneCountdownActive = true;
    boolean newPhoneCountdownActive = true;

    View.OnClickListener customerServiceListener;
    private boolean hasBoundPhone;
    String userId;
    String accountName;
    private String phoneNumber;
    private String inputVerifyCode;
    private String sessionId;
    private boolean identified;
    String identifyName;
    Runnable bindCountdownTask;
    Runnable prePhoneCountdownTask;
    Runnable newPhoneCountdownTask;

    String prePhone;
    private String prePhoneCode;
    String newPhone;
    private String newPhoneCode;
    SmsPoller smsReader;
    SmsCodeFiller smsCodeFiller;

    private View progressShadow;
    private View progressLayout;
    Stack pageStack;
    ScrollView scrollView;
    private int bindType;
    String inputPhone;
    boolean pwdSubmitting;
    boolean phoneSubmitting;
    LoadingDialog loadingDialog;
    String identifyNumber;
    private String newPwd;
    private String checkNewPwd;
    private String prePwd;

    private View.OnTouchListener touchListener = new ScrollTouchListener(this);

    @Override
    public void handleEvent(EventType eventType, Object object) {

    }

    public AccountManagerView(Context context) {
        super(context);
    }

    @Override
    public void setData(Object data) {
        loadingDialog = new LoadingDialog(context);

        //画面的总布局文件
        if (DkSdkController.getInstance().isLandscape()) {
            contentView = (ViewGroup) View.inflate(context, ResourceUtil.getLayoutId(context, "dk_account_manager_landscape"), null);
        } else {
            contentView = (ViewGroup) View.inflate(context, ResourceUtil.getLayoutId(context, "dk_account_manager"), null);
        }

        initViews();

        smsReader = new SmsCodeReader(context);
        smsCodeFiller = new SmsCodeFiller(smsReader);
    }

    private void initViews() {
        headLayout2 = (LinearLayout) findView(ResourceUtil.getViewId(context, "dk_head"));
        titleText2 = (TextView) headLayout2.findViewById(ResourceUtil.getViewId(context, "dk_tv_title"));
        titleText2.setText(getResString("dk_account_manager_title_text"));
        closeButton2 = (ImageView) headLayout2.findViewById(ResourceUtil.getViewId(context, "dk_payment_iv_close"));
        closeButton2.setOnClickListener(this);

        progressShadow = findView(ResourceUtil.getViewId(context, "dk_account_user_shodow"));
        progressLayout = findView(ResourceUtil.getViewId(context, "dk_layout_progress_account"));
        scrollView = (ScrollView) findView(ResourceUtil.getViewId(context, "dk_scrollview"));

        loadKubiBalance();

        ImageView backImage = (ImageView) headLayout2.findViewById(ResourceUtil.getViewId(context, "dk_iv_payment_back"));
        View backLayout = headLayout2.findViewById(ResourceUtil.getViewId(context, "dk_layout_payment_back"));

        closeButton2.setVisibility(View.VISIBLE);

        modifyPrePhoneCodeButton = (Button) findView(getResourceId("dk_bind_phone_get_verify_code_account_manager_modify_phone"));

        backImage.setOnClickListener(new BackClickListener(this));
        backLayout.setOnClickListener(new TitleBackClickListener(this));
        pageStack = new Stack();

        customerServiceListener = new CustomerServiceClickListener(this);
        // 竖屏只有一个客服栏，横屏有多个
        if (!DkSdkController.getInstance().isLandscape()) {
            bottomLayout7 = (LinearLayout) findView(ResourceUtil.getViewId(context, "dk_custom_bottom"));
            customerServiceText2 = (TextView) bottomLayout7.findViewById(ResourceUtil.getViewId(context, "dk_customer_service"));
            customerServiceText2.setOnClickListener(customerServiceListener);
        } else {
            bottomLayout0 = (LinearLayout) findView(ResourceUtil.getViewId(context, "dk_custom_bottom0"));
            serviceText0 = (TextView) bottomLayout0.findViewById(ResourceUtil.getViewId(context, "dk_customer_service"));
            serviceText0.setOnClickListener(customerServiceListener);

            bottomLayout1 = (LinearLayout) findView(ResourceUtil.getViewId(context, "dk_custom_bottom1"));
            serviceText1 = (TextView) bottomLayout1.findViewById(ResourceUtil.getViewId(context, "dk_customer_service"));
            serviceText1.setOnClickListener(customerServiceListener);

            bottomLayout2 = (LinearLayout) findView(ResourceUtil.getViewId(context, "dk_custom_bottom2"));
            serviceText2 = (TextView) bottomLayout2.findViewById(ResourceUtil.getViewId(context, "dk_customer_service"));
            serviceText2.setOnClickListener(customerServiceListener);

            bottomLayout3 = (LinearLayout) findView(ResourceUtil.getViewId(context, "dk_custom_bottom3"));
            serviceText3 = (TextView) bottomLayout3.findViewById(ResourceUtil.getViewId(context, "dk_customer_service"));
            serviceText3.setOnClickListener(customerServiceListener);

            bottomLayout4 = (LinearLayout) findView(ResourceUtil.getViewId(context, "dk_custom_bottom4"));
            serviceText4 = (TextView) bottomLayout4.findViewById(ResourceUtil.getViewId(context, "dk_customer_service"));
            serviceText4.setOnClickListener(customerServiceListener);

            bottomLayout5 = (LinearLayout) findView(ResourceUtil.getViewId(context, "dk_custom_bottom5"));
            serviceText5 = (TextView) bottomLayout5.findViewById(ResourceUtil.getViewId(context, "dk_customer_service"));
            serviceText5.setOnClickListener(customerServiceListener);

            bottomLayout6 = (LinearLayout) findView(ResourceUtil.getViewId(context, "dk_custom_bottom6"));
            serviceText6 = (TextView) bottomLayout6.findViewById(ResourceUtil.getViewId(context, "dk_customer_service"));
            serviceText6.setOnClickListener(customerServiceListener);

            bottomLayout7 = (LinearLayout) findView(ResourceUtil.getViewId(context, "dk_custom_bottom"));
            bottomLayout7.setVisibility(View.GONE);
            customerServiceText2 = (TextView) bottomLayout7.findViewById(ResourceUtil.getViewId(context, "dk_customer_service"));
            customerServiceText2.setOnClickListener(customerServiceListener);
        }

        String currentUserId = DkSdkController.getInstance().getMainModule().getSessionStore().getCurrentUserId();
        hasBoundPhone = DkSdkController.getInstance().getMainModule().getSessionStore().isPhoneBound(currentUserId);

        kubiBalanceText = (TextView) findView(ResourceUtil.getViewId(context,"dk_account_kubi_balance"));
        kubiBalanceText.setText(DisplayFormatter.getInstance().formatAmount()+getResString("dk_kubi"));


        bindAccountText = (TextView) findView(ResourceUtil.getViewId(context, "dk_tv_bind_account"));
        ((TextView) findView(ResourceUtil.getViewId(context, "dk_tv_account_history"))).setOnClickListener(this);

        //修改密码
        modifyPassRow = (TableRow) findView(getResourceId("dk_tr_modify_pass"));
        modifyPassRow.setOnClickListener(this);

        //绑定账号
        bindAccountRow = (TableRow) findView(getResourceId("dk_tr_bind_account"));
        bindAccountRow.setOnClickListener(this);

        //切换账号
        changeAccountRow = (TableRow) findView(getResourceId("dk_tr_change_account"));
        changeAccountRow.setOnClickListener(this);

        //实名认证
        notifyRow = (TableRow) findView(getResourceId("dk_user_notify"));
        notifyRow.setOnClickListener(this);

        accountInfoLayout = (LinearLayout) findView(getResourceId("dk_account_info_account_manager"));
        bindPhoneLayout = (LinearLayout) findView(getResourceId("dk_bind_phone_account_manager"));
        checkPhoneLayout = (LinearLayout) findView(getResourceId("dk_check_pre_phone"));
        modifyPwdLayout = (LinearLayout) findView(getResourceId("dk_modify_pwd_account_manager"));
        modifyBindPhoneLayout = (LinearLayout) findView(getResourceId("dk_modify_bind_phone_account_manager"));

        accountInfoLayout.setTag("账号管理");
        bindPhoneLayout.setTag("绑定手机");
        checkPhoneLayout.setTag("核实绑定手机");
        modifyBindPhoneLayout.setTag("修改绑定手机");
        modifyPwdLayout.setTag("修改密码");

        identifyLayout = (LinearLayout) findView(getResourceId("dk_user_identify"));
        identifyLayout.setTag("实名认证");
        identifyNotifyText = (TextView) findView(getResourceId("dk_identify_notify"));
        identifyNameEdit = (EditText) findView(getResourceId("dk_identify_name"));
        identifyNameEdit.setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_edittext_selector"));
        identifyNameEdit.setOnFocusChangeListener(new IdentifyNameFocusListener(this));
        identifyNumberEdit = (EditText) findView(getResourceId("dk_identify_number"));
        identifyNumberEdit.setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_edittext_selector"));
        identifyNumberEdit.setOnFocusChangeListener(new IdentifyNumberFocusListener(this));
        identifyConfirmButton = (Button) findView(getResourceId("dk_identify_confirm"));
        identifyConfirmButton.setOnClickListener(this);

        rechargeHistoryLayout = (LinearLayout) findView(getResourceId("dk_layout_recharge_history_all"));
        rechargeHistoryLayout.setTag(getResString("dk_tv_string_charge_history"));

        accountNameText = (TextView) findView(getResourceId("dk_account_account_manager"));
        bindTipText = (TextView) findView(getResourceId("dk_tv_tip_bind_account"));

        phoneEdit = (EditText) findView(getResourceId("dk_phone_edit_account_manager"));
        verifyCodeEdit = (EditText) findView(getResourceId("dk_verify_bind_phone_edit_account_manager"));
        phoneEdit.setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_edittext_selector"));
        phoneEdit.setOnFocusChangeListener(new PhoneFocusListener(this));
        verifyCodeEdit.setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_edittext_selector"));
        verifyCodeEdit.setOnFocusChangeListener(new VerifyCodeFocusListener(this));

        getCodeButton = (Button) findView(getResourceId("dk_bind_phone_get_verify_code_account_manager"));
        getCodeButton.setOnClickListener(this);

        commitButton = (Button) findView(getResourceId("dk_btn_commit_account_manager"));
        commitButton.setOnClickListener(this);

        prePwdEdit = (EditText) findView(getResourceId("dk_account_manager_pre_pwd"));
        newPwdEdit = (EditText) findView(getResourceId("dk_account_manager_new_pwd"));
        checkNewPwdEdit = (EditText) findView(getResourceId("dk_account_manager_check_new_pwd"));

        prePwdEdit.setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_edittext_selector"));
        prePwdEdit.setOnFocusChangeListener(new PrePwdFocusListener(this));
        newPwdEdit.setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_edittext_selector"));
        newPwdEdit.setOnFocusChangeListener(new NewPwdFocusListener(this));
        checkNewPwdEdit.setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_edittext_selector"));
        checkNewPwdEdit.setOnFocusChangeListener(new CheckPwdFocusListener(this));

        commitModifyPwdButton = (Button) findView(ResourceUtil.getViewId(context, "dk_btn_commit_modify_pwd"));
        commitModifyPwdButton.setOnClickListener(this);

        prePhoneText = (TextView) findView(ResourceUtil.getViewId(context, "dk_modify_phone_pre_phone"));
        modifyPrePhoneEdit = (EditText) findView(ResourceUtil.getViewId(context, "dk_phone_edit_account_manager_mofidy_phone"));
        modifyPrePhoneEdit.setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_edittext_selector"));
        modifyPrePhoneEdit.setOnFocusChangeListener(new ModifyPrePhoneFocusListener(this));
        newPhoneCodeButton = (Button) findView(ResourceUtil.getViewId(context, "dk_bind_phone_get_verify_code_account_manager_modify_phone"));
        newPhoneCodeButton.setOnClickListener(this);
        prePhoneNextButton = (Button) findView(ResourceUtil.getViewId(context, "dk_btn_next_step_account_manager_modify_phone"));
        prePhoneNextButton.setOnClickListener(this);
        prePhoneCodeEdit = (EditText) findView(ResourceUtil.getViewId(context, "dk_pre_verifycode_account_manager"));
        prePhoneCodeEdit.setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_edittext_selector"));
        prePhoneCodeEdit.setOnFocusChangeListener(new PrePhoneCodeFocusListener(this));

        newPhoneEdit = (EditText) findView(ResourceUtil.getViewId(context, "dk_phone_edit_account_manager_mofidy_phone_1"));
        newPhoneEdit.setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_edittext_selector"));
        newPhoneEdit.setOnFocusChangeListener(new NewPhoneFocusListener(this));
        newPhoneCodeButton = (Button) findView(ResourceUtil.getViewId(context, "dk_bind_phone_get_verify_code_account_manager_modify_phone_1"));
        newPhoneCodeButton.setOnClickListener(this);
        newPhoneNextButton = (Button) findView(ResourceUtil.getViewId(context, "dk_btn_next_step_account_manager_modify_phone_1"));
        newPhoneNextButton.setOnClickListener(this);
        newPhoneCodeEdit = (EditText) findView(ResourceUtil.getViewId(context, "dk_new_verifycode_account_manager"));
        newPhoneCodeEdit.setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_edittext_selector"));
        newPhoneCodeEdit.setOnFocusChangeListener( new NewPhoneCodeFocusListener(this));


        fillAccountInfo();
    }

    private void fillAccountInfo() {
        UserInfo userInfo = DkSdkController.getInstance().getMainModule().getSessionStore().getUserInfo(DkSdkController.getInstance().getMainModule().getSessionStore().getCurrentUserId());
        phoneNumber = userInfo.getPhoneNumber();
        accountName = userInfo.getUserName();
        sessionId = userInfo.getSessionid();
        bindType = userInfo.getLoginType();
        userId = userInfo.getUserId();

        accountInfoLayout.setVisibility(View.VISIBLE);
        titleText2.setText((String) accountInfoLayout.getTag());
        pageStack.push(accountInfoLayout);
        bindPhoneLayout.setVisibility(View.GONE);
        checkPhoneLayout.setVisibility(View.GONE);
        modifyBindPhoneLayout.setVisibility(View.GONE);
        modifyPwdLayout.setVisibility(View.GONE);
        identifyLayout.setVisibility(View.GONE);
        rechargeHistoryLayout.setVisibility(View.GONE);

        if (!hasBoundPhone) {
            bindTipText.setText(ResourceUtil.getStringId(context, "dk_tv_string_account_no_bind"));
            bindAccountText.setText(ResourceUtil.getStringId(context, "dk_btn_string_bind_phone"));
        } else {
            bindTipText.setText(null);
            String htmlString = context.getString(ResourceUtil.getStringId(context, "dk_btn_string_modify_phone"))+
                    "<Html><font color = '#666666'>("+phoneNumber+")</font><Html>" ;

            bindAccountText.setText(Html.fromHtml(htmlString));
        }
        accountNameText.setText(accountName);

        if (phoneNumber != null) {
            prePhoneText.setText(phoneNumber);
        }

    }

    @Override
    public void onClick(View v) {
        int resId = v.getId();
        if (resId == getResourceId("dk_tr_bind_account")) {
            phoneSubmitting = false;
            if (hasBoundPhone) {
                accountInfoLayout.setVisibility(View.GONE);
                modifyBindPhoneLayout.setVisibility(View.GONE);
                bindPhoneLayout.setVisibility(View.GONE);
                modifyPwdLayout.setVisibility(View.GONE);
                scrollView.scrollTo(0, 0);
                checkPhoneLayout.setVisibility(View.VISIBLE);
                pageStack.push(this.checkPhoneLayout);
                titleText2.setText((String) checkPhoneLayout.getTag());
                modifyPrePhoneEdit = (EditText) findView(getResourceId("dk_phone_edit_account_manager_mofidy_phone"));
                if (phoneNumber != null) {
                    modifyPrePhoneEdit.setText(phoneNumber);
                    modifyPrePhoneEdit.setEnabled(false);
                }
                prePhoneCodeEdit.setText("");
                prePhoneCodeEdit.setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_edittext_selector"));
                prePhoneCountdownActive = false;
            } else {
                accountInfoLayout.setVisibility(View.GONE);
                checkPhoneLayout.setVisibility(View.GONE);
                modifyBindPhoneLayout.setVisibility(View.GONE);
                modifyPwdLayout.setVisibility(View.GONE);
                scrollView.scrollTo(0, 0);
                bindPhoneLayout.setVisibility(View.VISIBLE);
                pageStack.push(this.bindPhoneLayout);
                titleText2.setText((String) bindPhoneLayout.getTag());
                phoneEdit.setText("");
                phoneEdit.setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_edittext_selector"));
                verifyCodeEdit.setText("");
                verifyCodeEdit.setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_edittext_selector"));
                phoneEdit.requestFocus();
                bindCountdownActive = false;
            }
        } else if (resId == getResourceId("dk_tr_modify_pass")) {
            if (bindType == 1 || !phoneNumber.equals("")) {
                pwdSubmitting = false;
                bindPhoneLayout.setVisibility(LinearLayout.GONE);
                modifyBindPhoneLayout.setVisibility(LinearLayout.GONE);
                accountInfoLayout.setVisibility(LinearLayout.GONE);
                checkPhoneLayout.setVisibility(LinearLayout.GONE);
                scrollView.scrollTo(0, 0);
                modifyPwdLayout.setVisibility(LinearLayout.VISIBLE);
                pageStack.push(modifyPwdLayout);
                titleText2.setText((String) modifyPwdLayout.getTag());
                prePwdEdit.setText("");
                prePwdEdit.setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_edittext_selector"));
                newPwdEdit.setText("");
                newPwdEdit.setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_edittext_selector"));
                checkNewPwdEdit.setText("");
                checkNewPwdEdit.setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_edittext_selector"));
                prePwdEdit.requestFocus();
            } else {
                if (bindType == 2) {
                    Toast.makeText(context, ResourceUtil.getStringId(context, "dk_account_baidu_nobind_modify_tip"), Toast.LENGTH_LONG).show();
                }
                if (bindType == 3) {
                    Toast.makeText(context, ResourceUtil.getStringId(context, "dk_account_sina_nobind_modify_tip"), Toast.LENGTH_LONG).show();
                }
            }
        } else if (resId == getResourceId("dk_payment_iv_close")) {
            DkSdkController.getInstance().getMainModule().getContainer().finish();
        } else if (resId == getResourceId("dk_tr_change_account")) {
            DKProCallbackListener.onSuspendWindowChangeUser(RequestBuilder.getInstance().buildLoginResult(2005, null, null, null));
        } else if (resId == getResourceId("dk_bind_phone_get_verify_code_account_manager")) {
            inputPhone = phoneEdit.getText().toString().trim();
            inputPhone = inputPhone.replaceAll(" ", "");
            if (inputPhone.length() != 11 || !inputPhone.startsWith("1")) {
                ToastUtil.showToast(context, "请输入正确的手机号！");
                phoneEdit.requestFocus();
                phoneEdit.setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_editview_wrong"));
                verifyCodeEdit.setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_edittext_selector"));
            } else {
                Exception exception = null;
                try {
                    Long.parseLong(inputPhone);
                } catch (Exception e) {
                    exception = e;
                }
                if (exception != null) {
                    ToastUtil.showToast(context, "请输入正确的手机号！");
                    phoneEdit.requestFocus();
                    phoneEdit.setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_editview_wrong"));
                    verifyCodeEdit.setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_edittext_selector"));
                } else {
                    phoneEdit.setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_edittext_selector"));
                    getCodeButton.setEnabled(false);
                    getCodeButton.setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_btn_small_01_dis"));
                    bindCountdownActive = true;
                    bindCountdownTask = new BindCountdownTask(this, 60);
                    handler.post(bindCountdownTask);
                    HandlerFactory.getInstance().preChangeBindPhone(inputPhone, new BindPhoneCodeCallback(this));
                }
            }
        } else if (resId == getResourceId("dk_btn_commit_account_manager")) {
            if (verifyCodeEdit.getText() != null) {
                inputVerifyCode = verifyCodeEdit.getText().toString().trim();
                inputPhone = phoneEdit.getText().toString().trim();
                inputPhone = inputPhone.replaceAll(" ", "");

                String phoneVerifyCodeAccessTime = PreferenceUtil.getInstance(context).getString(
                        "dk_bind_phone_verifycode_last_accesstime");
                String phoneNum = PreferenceUtil.getInstance(context).getString(
                        "dk_bind_phone_verifycode_phone_number");
                if (inputVerifyCode.equals("")) {
                    ToastUtil.showToast(context, "请输入验证码!");
                    verifyCodeEdit.requestFocus();
                    verifyCodeEdit.setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_editview_wrong"));
                    phoneEdit.setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_edittext_selector"));
                    phoneSubmitting = false;
                    return;
                } else {
                    verifyCodeEdit.setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_edittext_selector"));
                }

                //输入的手机号与获取验证码的手机号不匹配；验证码由服务器校验
                if (!inputPhone.equals(phoneNum)) {
                    ToastUtil.showToast(context, "手机号与验证码不匹配，请重新输入!");
                    phoneSubmitting = false;
                    return;
                }

                if (phoneSubmitting) {
                    ToastUtil.showToast(context, context.getString(ResourceUtil.getStringId(context, "dk_str_tip_bind_phone")));
                } else {
                    phoneSubmitting = true;
                    HandlerFactory.getInstance().bindPhone(inputPhone, inputVerifyCode, phoneVerifyCodeAccessTime, new BindPhoneCallback(this));
                }
            }
        } else if (resId == getResourceId("dk_btn_commit_modify_pwd")) {
            if (RequestManager.getInstance().isBusy()) {
                return;
            }

            prePwdEdit = (EditText) findView(ResourceUtil.getViewId(context, "dk_account_manager_pre_pwd"));
            prePwd = prePwdEdit.getText().toString();
            newPwd = newPwdEdit.getText().toString();
            checkNewPwd = checkNewPwdEdit.getText().toString();

            if (prePwd == null || prePwd.length() == 0) {
                ToastUtil.showToast(context, context.getResources().getString(ResourceUtil.getStringId(context, "dk_pre_pwd_null")));
                showPrePwdError();
                pwdSubmitting = false;
                return;
            }

            if (newPwd == null || newPwd.length() == 0) {
                ToastUtil.showToast(context, context.getResources().getString(ResourceUtil.getStringId(context, "dk_new_pwd_null")));
                showNewPwdError();
                pwdSubmitting = false;
                return;
            }

            if (checkNewPwd == null || checkNewPwd.length() == 0) {
                ToastUtil.showToast(context, context.getResources().getString(ResourceUtil.getStringId(context, "dk_check_pwd_null")));
                showCheckPwdError();
                pwdSubmitting = false;
                return;
            }

            if (!validatePassword(prePwd)) {
                ToastUtil.showToast(context, context.getResources().getString(ResourceUtil.getStringId(context, "dk_pre_pwd_error")));
                showPrePwdError();
                pwdSubmitting = false;
                return;
            } else {
                prePwdEdit.setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_edittext_selector"));
            }

            if (!validatePassword(newPwd)) {
                ToastUtil.showToast(context, context.getResources().getString(ResourceUtil.getStringId(context, "dk_new_pwd_rule_error")));
                showNewPwdError();
                pwdSubmitting = false;
                return;
            } else {
                newPwdEdit.setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_edittext_selector"));
            }

            if (newPwd.equals(prePwd)) {
                ToastUtil.showToast(context, "新密码与原密码一致，请重新输入!");
                newPwdEdit.setText("");
                checkNewPwdEdit.setText("");
                showNewPwdError();
                pwdSubmitting = false;
                return;
            }

            if (!newPwd.equals(checkNewPwd)) {
                ToastUtil.showToast(context, context.getResources().getString(ResourceUtil.getStringId(context, "dk_new_pwd_check_error")));
                showCheckPwdError();
                pwdSubmitting = false;
                return;
            } else {
                checkNewPwdEdit.setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_edittext_selector"));
            }

            if (pwdSubmitting) {
                ToastUtil.showToast(context, context.getString(ResourceUtil.getStringId(context, "dk_str_tip_modify_pass")));
            } else {
                pwdSubmitting = true;
                HandlerFactory.getInstance().modifyPassword(userId, prePwd, newPwd, new ModifyPwdCallback(this));
            }
        } else if (resId == getResourceId("dk_bind_phone_get_verify_code_account_manager_modify_phone")) {
            prePhone = modifyPrePhoneEdit.getText().toString().trim();
            prePhone = prePhone.replaceAll(" ", "");
            if (!prePhone.equals(phoneNumber)) {
                ToastUtil.showToast(context, "请输入正确的手机号！");
                modifyPrePhoneEdit.requestFocus();
                modifyPrePhoneEdit.setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_editview_wrong"));
            } else {
                modifyPrePhoneEdit.setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_edittext_selector"));
                if (prePhone.length() != 11 || !prePhone.startsWith("1")) {
                    ToastUtil.showToast(context, "请输入正确的手机号！");
                    modifyPrePhoneEdit.requestFocus();
                    modifyPrePhoneEdit.setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_editview_wrong"));
                } else {
                    Exception exception = null;
                    try {
                        Long.parseLong(prePhone);
                    } catch (Exception e) {
                        exception = e;
                    }
                    if (exception != null) {
                        ToastUtil.showToast(context, "请输入正确的手机号！");
                        modifyPrePhoneEdit.requestFocus();
                        modifyPrePhoneEdit.setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_editview_wrong"));
                    } else {
                        modifyPrePhoneEdit.setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_edittext_selector"));
                        modifyPrePhoneCodeButton.setEnabled(false);
                        modifyPrePhoneCodeButton.setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_btn_small_01_dis"));
                        prePhoneCountdownActive = true;
                        prePhoneCountdownTask = new PrePhoneCountdownTask(this, 60);
                        handler.post(prePhoneCountdownTask);
                        HandlerFactory.getInstance().newFetchVerifyCode(prePhone, new ModifyPrePhoneCodeCallback(this));
                    }
                }
            }
        } else if (resId == getResourceId("dk_btn_next_step_account_manager_modify_phone")) {
            if (prePhoneCodeEdit.getText() != null && modifyPrePhoneEdit.getText() != null) {
                prePhoneCode = prePhoneCodeEdit.getText().toString().trim();
                prePhone = modifyPrePhoneEdit.getText().toString().trim();
                prePhone = prePhone.replaceAll(" ", "");

                String phoneNum = PreferenceUtil.getInstance(context).getString(
                        "dk_modify_phone_verifycode_for_pre_phone_phone_number");
                String phoneVeriCodeAccessTime = PreferenceUtil.getInstance(context).getString(
                        "dk_modify_phone_verifycode_for_pre_phone_last_accesstime");
                if (prePhoneCode.equals("")) {
                    ToastUtil.showToast(context, "请输入验证码!");
                    prePhoneCodeEdit.requestFocus();
                    prePhoneCodeEdit.setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_editview_wrong"));
                    return;
                } else {
                    prePhoneCodeEdit.setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_edittext_selector"));
                }
                if (prePhone.equals("")) {
                    ToastUtil.showToast(context, "请输入手机号!");
                    modifyPrePhoneEdit.requestFocus();
                    modifyPrePhoneEdit.setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_editview_wrong"));
                    return;
                } else {
                    modifyPrePhoneEdit.setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_edittext_selector"));
                }
                //输入的手机号与获取验证码的手机号不匹配；验证码由服务器校验
                if (!phoneNum.equals(prePhone)) {
                    ToastUtil.showToast(context, "手机号与验证码不匹配，请重新输入");
                    return;
                }

                loadingDialog.showMessage("正在检测验证码...");
                HandlerFactory.getInstance().checkVerifyCode(
                        prePhoneCode, phoneVeriCodeAccessTime, new PrePhoneVerifyCallback(this));
            }
        } else if (resId == getResourceId("dk_btn_next_step_account_manager_modify_phone_1")) {

            if (newPhoneCodeEdit.getText() != null) {
                newPhoneCode = newPhoneCodeEdit.getText().toString().trim();
                newPhone = newPhoneEdit.getText().toString().trim();
                newPhone = newPhone.replaceAll(" ", "");

                String phoneVeriCodeAccessTime = PreferenceUtil.getInstance(context).getString(
                        "dk_modify_phone_verifycode_for_new_phone_last_accesstime");
                String phoneNum = PreferenceUtil.getInstance(context).getString(
                        "dk_modify_phone_verifycode_for_new_phone_phone_number");
                if (newPhoneCode.equals("")) {
                    ToastUtil.showToast(context, "请输入验证码!");
                    showNewPhoneCodeError();
                    return;
                } else {
                    newPhoneCodeEdit.setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_edittext_selector"));
                }
                //输入的手机号与获取验证码的手机号不匹配；验证码由服务器校验
                if (!newPhone.equals(phoneNum)) {
                    ToastUtil.showToast(context, "手机号与验证码不匹配，请重新输入");
                    return;
                }

                HandlerFactory.getInstance().changeBindPhone(newPhone, newPhoneCode, phoneVeriCodeAccessTime, new ModifyPhoneCallback(this));
            }
        } else if (resId == getResourceId("dk_bind_phone_get_verify_code_account_manager_modify_phone_1")) {
            newPhone = newPhoneEdit.getText().toString().trim();
            newPhone = newPhone.replaceAll(" ", "");
            if (newPhone.length() != 11 || !newPhone.startsWith("1")) {
                ToastUtil.showToast(context, "请输入正确的手机号！");
                showNewPhoneError();
                return;
            }

            Exception exception = null;
            try {
                Long.parseLong(newPhone);
            } catch (Exception e) {
                exception = e;
            }
            if (exception != null) {
                ToastUtil.showToast(context, "请输入正确的手机号！");
                showNewPhoneError();
                return;
            }

            newPhoneCodeButton.setEnabled(false);
            newPhoneCodeButton.setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_btn_small_01_dis"));
            newPhoneCountdownActive = true;
            newPhoneCountdownTask = new NewPhoneCountdownTask(this, 60);
            handler.post(newPhoneCountdownTask);
            HandlerFactory.getInstance().preChangeBindPhone(newPhone, new NewPhoneCodeCallback(this));

        } else if (resId == getResourceId("tv_kf_call_01_account_manager")
                || resId == ResourceUtil.getViewId(context, "tv_kf_call_02_account_manager")
                || resId == ResourceUtil.getViewId(context, "tv_kf_call_03_account_manager")
                || resId == ResourceUtil.getViewId(context, "tv_kf_call_04_account_manager")
                || resId == ResourceUtil.getViewId(context, "tv_kf_call_05_account_manager")) {
            TextView callNumberView = (TextView) v;
            String callNumber = callNumberView.getText().toString();
            String telUri = "tel:" + callNumber;
            Intent phoneIntent = new Intent(
                    "android.intent.action.CALL", Uri.parse(telUri));
            context.startActivity(phoneIntent);
        } else if (resId == getResourceId("dk_tv_account_history")) {
            new HistoryPage(this);
        } else if (resId == getResourceId("dk_user_notify")) {

            bindPhoneLayout.setVisibility(LinearLayout.GONE);
            modifyBindPhoneLayout.setVisibility(LinearLayout.GONE);
            accountInfoLayout.setVisibility(LinearLayout.GONE);
            checkPhoneLayout.setVisibility(LinearLayout.GONE);
            scrollView.scrollTo(0, 0);
            modifyPwdLayout.setVisibility(LinearLayout.GONE);
            identifyLayout.setVisibility(LinearLayout.VISIBLE);
            pageStack.push(identifyLayout);

            titleText2.setText((String) identifyLayout.getTag());

            loadIdentifyState();

            if (identified) {
                if (DkSdkController.getInstance().isLandscape()) {
                    bottomLayout4.setVisibility(LinearLayout.GONE);
                    bottomLayout7.setVisibility(LinearLayout.VISIBLE);
                }
                identifyNameEdit.setBackgroundResource(ResourceUtil.getDrawableId(context, "@drawable/dk_editview_normal"));
                identifyNumber = maskIdCard(identifyNumber);
                identifyNotifyText.setText(context.getResources().getString(ResourceUtil.getStringId(context,"dk_identify_get")));
                identifyNameEdit.setText(identifyName);
                identifyNameEdit.setEnabled(false);
                identifyNumberEdit.setText(identifyNumber);
                identifyNumberEdit.setEnabled(false);
                identifyConfirmButton.setVisibility(View.GONE);
            } else {
                identifyNotifyText.setText(context.getResources().getString(ResourceUtil.getStringId(context,"dk_identify_inter")));
                identifyConfirmButton.setVisibility(View.VISIBLE);
                identifyNameEdit.setText("");
                identifyNameEdit.setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_edittext_selector"));
                identifyNumberEdit.setText("");
                identifyNumberEdit.setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_edittext_selector"));
                identifyNameEdit.requestFocus();
            }

        } else if (resId == getResourceId("dk_identify_confirm")) {
            identifyName = identifyNameEdit.getText().toString().trim();
            identifyNumber = identifyNumberEdit.getText().toString().trim();
            if (identifyName.equals("") || !identifyName.matches("^[\u4e00-\u9fa5]{2,5}$")) {
                ToastUtil.showToast(context, "请输入真实姓名");
                identifyNameEdit.requestFocus();
            } else if (identifyNumber.length() != 18 || !identifyNumber.matches("[0-9]{17}[0-9A-Z]")) {
                ToastUtil.showToast(context, "请输入真实身份证号");
                identifyNumberEdit.requestFocus();
            } else {
                if (NetworkChecker.isNetworkAvailable()) {

                    String postString = RequestBuilder.getInstance().buildRealName(identifyName, identifyNumber);
                    String url = "https://sdk.example/gamesdk/realNameAuth";
                    NetworkRequester.getInstance().request(url, 47, postString, new RealNameCallback(this));
                } else {
                    String error = getResString("dk_phone_send_msg_noNetwork");
                    ToastUtil.showToast(context, error);
                }


            }

        }


    }

    final class BindPhoneCallback implements RequestListener {
        public BindPhoneCallback(AccountManagerView accountFragment) {
        }

        @Override
    	public void onError(int reqCode, int statusCode, String response) {
            phoneSubmitting = false;
            switch (statusCode) {
                case 504:
                case 1000:
                case 1001:
                    // 网络异常
                    ToastUtil.showToast(context, "网络异常，请稍候重试！");
                    break;
                case 1004:
                    PaymentDialogs.getDialogs().setActivity(DkSdkController.getInstance().getMainModule().getContainer());
                    PaymentDialogs.getDialogs().showSessionInvalid();
                    break;
                case 1008:
                    ToastUtil.showToast(context, "手机验证码已过期!");
                    break;
                case 1012:
                	ToastUtil.showToast(context, context.getResources().getString(ResourceUtil.getStringId(context, "dk_phonenum_had_bind")));
                    break;
                default:
                    ToastUtil.showToast(context, "手机绑定失败，请稍候重试!");
                    break;
            }
        }

        @Override
    	public void onSuccess(int reqCode, Object response) {
            PreferenceUtil.getInstance(context).remove(
                    "dk_bind_phone_verifycode");
            PreferenceUtil.getInstance(context).remove(
                    "dk_bind_phone_verifycode_last_accesstime");
            PreferenceUtil.getInstance(context).remove(
                    "dk_bind_phone_verifycode_phone_number");

            ToastUtil.showToast(context, "绑定手机成功!");
            UserInfo userInfo = new UserInfo();
            userInfo.setUserId(userId);
            userInfo.setPhoneNumber(inputPhone);
            HandlerFactory.getInstance().saveUserInfo(userInfo);
            DkSdkController.getInstance().getMainModule().getContainer()
                    .showView(getViewType(), null);
            DkSdkController.getInstance().getMainModule().getContainer()
                    .refreshAccountInfo();
        }
    }

    final void showPrePwdError() {
    	prePwdEdit.requestFocus();
        prePwdEdit.setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_editview_wrong"));
        newPwdEdit.setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_edittext_selector"));
        checkNewPwdEdit.setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_edittext_selector"));
    }

    private void showNewPwdError() {
    	newPwdEdit.requestFocus();
        newPwdEdit.setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_editview_wrong"));
        prePwdEdit.setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_edittext_selector"));
        checkNewPwdEdit.setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_edittext_selector"));
    }

    private void showCheckPwdError() {
    	checkNewPwdEdit.requestFocus();
        checkNewPwdEdit.setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_editview_wrong"));
        prePwdEdit.setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_edittext_selector"));
        newPwdEdit.setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_edittext_selector"));
    }

    private void showNewPhoneError() {
    	newPhoneEdit.requestFocus();
        newPhoneEdit.setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_editview_wrong"));
        newPhoneCodeEdit.setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_edittext_selector"));
    }

    private void showNewPhoneCodeError() {
    	newPhoneCodeEdit.requestFocus();
        newPhoneCodeEdit.setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_editview_wrong"));
        newPhoneEdit.setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_edittext_selector"));
    }

    final class ModifyPwdCallback implements RequestListener {
        public ModifyPwdCallback(AccountManagerView accountFragment) {
        }

        @Override
        public void onError(int reqCode, int statusCode, String response) {
            switch (statusCode) {
                case 504:
                case 1000:
                case 1001:
                    pwdSubmitting = false;
                    ToastUtil.showToast(context, "网络异常，请稍候重试！");
                    break;
                case 1003:
                    showPrePwdError();
                    pwdSubmitting = false;
                    ToastUtil.showToast(context, "修改密码失败，原密码输入不正确！");
                    break;
                case 1004:
                    PaymentDialogs.getDialogs().setActivity(DkSdkController.getInstance().getMainModule().getContainer());
                    PaymentDialogs.getDialogs().showSessionInvalid();
                    break;
                default:
                    pwdSubmitting = false;
                    ToastUtil.showToast(context, "修改密码失败, 请重试!");
                    break;
            }
        }


        @Override
        public void onSuccess(int reqCode, Object response) {
            PreferenceUtil.getInstance(context).putBoolean(
                    "changePassword", true);
            PreferenceUtil.getInstance(context).putBoolean(
                    "dk_remember_login_state", false);

            ToastUtil.showToast(context, "修改密码成功!");
            DkSdkController.getInstance().getMainModule().getContainer()
                    .showView(getViewType(), null);
            DkSdkController.getInstance().getMainModule().getContainer()
                    .refreshAccountInfo();
        }
    }

    final class ModifyPrePhoneCodeCallback implements RequestListener {
        public ModifyPrePhoneCodeCallback(AccountManagerView accountFragment) {
        }

        @Override
        public void onError(int reqCode, int statusCode, String response) {
            switch (statusCode) {
                case 504:
                case 1000:
                case 1001:
                    ToastUtil.showToast(context, "网络异常，请稍候重试！");
                    break;
                default:
                    ToastUtil.showToast(context, "获取验证码失败！");
                    break;
            }
            handler.removeCallbacks(prePhoneCountdownTask);
            modifyPrePhoneCodeButton
                    .setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_btn_small_blue_selector"));
            modifyPrePhoneCodeButton
                    .setText(ResourceUtil.getStringId(context, "dk_btn_string_get_verify_code"));
            modifyPrePhoneCodeButton.setEnabled(true);
        }

        @Override
        public void onSuccess(int reqCode, Object response) {
            PayVerifyResult codeResult = (PayVerifyResult) response;
            String acceptTime = codeResult.getAcceptTime();
            String phoneNumber = codeResult.getPhoneNumber();
            PreferenceUtil.getInstance(context).putString("dk_modify_phone_verifycode_for_pre_phone_last_accesstime", acceptTime);
            PreferenceUtil.getInstance(context).putString("dk_modify_phone_verifycode_for_pre_phone_phone_number", phoneNumber);
        }
    }

    final class PrePhoneVerifyCallback implements RequestListener {
        public PrePhoneVerifyCallback(AccountManagerView accountFragment) {
        }

        @Override
        public void onError(int reqCode, int statusCode, String response) {
            loadingDialog.dismiss();
            switch (statusCode) {
                case 504:
                case 1000:
                case 1001:
                    ToastUtil.showToast(context, "网络异常，请稍候重试！");
                    break;
                case 1008:
                    ToastUtil.showToast(context, "手机验证码已过期，请重新获取！");
                    break;
                default:
                    break;
            }
        }


        @Override
        public void onSuccess(int reqCode, Object response) {
            loadingDialog.dismiss();
            modifyBindPhoneLayout.setVisibility(View.VISIBLE);
            accountInfoLayout.setVisibility(View.GONE);
            bindPhoneLayout.setVisibility(View.GONE);
            checkPhoneLayout.setVisibility(View.GONE);
            modifyPwdLayout.setVisibility(View.GONE);
            pageStack.push(modifyBindPhoneLayout);
            titleText2.setText((String) modifyBindPhoneLayout.getTag());
            newPhoneEdit.setText("");
            newPhoneCodeEdit.setText("");
            newPhoneEdit.requestFocus();
        }
    }

    final class ModifyPhoneCallback implements RequestListener {
        public ModifyPhoneCallback(AccountManagerView accountFragment) {
        }

        @Override
        public void onError(int reqCode, int statusCode, String response) {

            switch (statusCode) {
                case 504:
                case 1000:
                case 1001:
                    ToastUtil.showToast(context, "网络异常，请稍候重试！");
                    break;
                case 1008:
                    ToastUtil.showToast(context, "手机验证码已过期!");
                    break;
                case 1012:
                    ToastUtil.showToast(context, context.getResources().getString(ResourceUtil.getStringId(context, "dk_phonenum_had_bind")));
                    break;
                default:
                    ToastUtil.showToast(context, "手机绑定失败，请稍候重试!");
                    break;
            }
        }


        @Override
        public void onSuccess(int reqCode, Object response) {
            PreferenceUtil.getInstance(context).remove(
                    "dk_modify_phone_verifycode_for_pre_phone");
            PreferenceUtil.getInstance(context).remove(
                    "dk_modify_phone_verifycode_for_pre_phone_phone_number");
            PreferenceUtil.getInstance(context).remove(
                    "dk_modify_phone_verifycode_for_new_phone");
            PreferenceUtil.getInstance(context).remove(
                    "dk_modify_phone_verifycode_for_new_phone_last_accesstime");
            PreferenceUtil.getInstance(context).remove(
                    "dk_modify_phone_verifycode_for_new_phone_phone_number");
            ToastUtil.showToast(context, "修改绑定手机成功！");
            UserInfo userInfo = new UserInfo();
            userInfo.setUserId(userId);
            userInfo.setPhoneNumber(newPhone);
            HandlerFactory.getInstance().saveUserInfo(userInfo);
            DkSdkController.getInstance().getMainModule().getContainer()
                    .showView(getViewType(), null);
            DkSdkController.getInstance().getMainModule().getContainer()
                    .refreshAccountInfo();
        }
    }

    final class NewPhoneCodeCallback implements RequestListener {
        public NewPhoneCodeCallback(AccountManagerView accountFragment) {
        }

        @Override
        public void onError(int reqCode, int statusCode, String response) {
            switch (statusCode) {
                case 504:
                case 1000:
                case 1001:
                    ToastUtil.showToast(context, "网络异常，请稍候重试！");
                    break;
                case 1012:
                    ToastUtil.showToast(context, "该手机号已绑定其他账号！");
                    break;

                default:
                    ToastUtil.showToast(context, "获取验证码失败！");
                    break;
            }
            handler.removeCallbacks(newPhoneCountdownTask);
            newPhoneCodeButton
                    .setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_btn_small_blue_selector"));
            newPhoneCodeButton
                    .setText(ResourceUtil.getStringId(context, "dk_btn_string_get_verify_code"));
            newPhoneCodeButton.setEnabled(true);
        }


        @Override
        public void onSuccess(int reqCode, Object response) {
            VerifyCodeResult codeResult = (VerifyCodeResult) response;
            String acceptTime = codeResult.getAcceptTime();
            String phoneNumber = codeResult.getPhoneNumber();
            PreferenceUtil.getInstance(context).putString("dk_modify_phone_verifycode_for_new_phone_last_accesstime", acceptTime);
            PreferenceUtil.getInstance(context).putString("dk_modify_phone_verifycode_for_new_phone_phone_number", phoneNumber);
        }
    }

    final class RealNameCallback implements NetworkListener {
        public RealNameCallback(AccountManagerView accountFragment) {
        }

        @Override
        public void onEvent(NetworkListener.NetworkCallback callback, int status) {
        }

        @Override
        public void onProgress(long current, long total, int progress) {
        }

        @Override
        public void onSuccess(int tag, ApiResult result, int requestId) {
            DkSdkController
                    .getInstance().getMainModule().getContainer()
                    .showView(getViewType(), null);
            DkSdkController.getInstance().getMainModule()
                    .getContainer().refreshAccountInfo();
            
            PreferenceUtil preferenceUtil = PreferenceUtil.getInstance(context);
            preferenceUtil.putBoolean(
                    "identification"
                            + userId, true);
            preferenceUtil.putString(
                    "identifyname"
                            + userId, identifyName);
            preferenceUtil.putString(
                    "identifynumber"
                            + userId, identifyNumber);
        }
        @Override
        public void onError(int tag, int requestId, int errCode, String msg) {
            switch (errCode) {
            case 504:
            case 1000:
                pwdSubmitting = false;
                ToastUtil.showToast(context, "网络异常，请稍候重试！");
                break;
            case 1004:
                PaymentDialogs.getDialogs().setActivity(DkSdkController.getInstance().getMainModule().getContainer());
                PaymentDialogs.getDialogs().showSessionInvalid();
                break;
            case 1001:
                ToastUtil.showToast(context, context.getResources().getString(ResourceUtil.getStringId(context,"dk_identify_fail")));
                break;
            default:
                break;
            }
        }
    }

    final class KubiBalanceCallback implements NetworkListener {
        public KubiBalanceCallback(AccountManagerView accountFragment) {
        }

        @Override
        public void onEvent(NetworkListener.NetworkCallback callback, int status) {
            
        }

        @Override
        public void onProgress(long current, long total, int progress) {
        	
        }

        @Override
        public void onSuccess(int tag, ApiResult result, int requestId) {
            String kubiBalance= ((KubiInfoResult)result).getKubiBalance();
            UserInfo userInfo = new UserInfo();
            userInfo.setRemainKuBi(kubiBalance);
            userInfo.setUserId(DkSdkController.getInstance().getMainModule().getSessionStore().getCurrentUserId());
            DbAccess.getStore().insertUser(userInfo);
                
            kubiBalanceText.setText(DisplayFormatter.getInstance().formatAmount()+context.getString(ResourceUtil.getStringId(context, "dk_kubi")));
            showContent();
        }
        @Override
        public void onError(int tag, int requestId, int errCode, String msg) {
        	if(errCode == 1004){
        		PaymentDialogs.getDialogs().setActivity(DkSdkController.getInstance().getMainModule().getContainer());
                PaymentDialogs.getDialogs().showSessionInvalid();
        	}else{
	        	kubiBalanceText.setText(DisplayFormatter.getInstance().formatAmount()+context.getString(ResourceUtil.getStringId(context, "dk_kubi")));
	            showContent();
        	}
        }
    }
    
    final class NewPhoneCountdownTask implements Runnable {
        private int count = 60;

        public NewPhoneCountdownTask(AccountManagerView accountFragment,
                                     int count) {
            this.count = count;
        }

        @Override
        public void run() {
            if (newPhoneCountdownActive) {
                if (count > 0) {
                    newPhoneCodeButton.setText(context.getResources().getString(ResourceUtil.getStringId(context, "dk_get_verify_code_again")) + "(" + count + ")");
                    count--;
                    handler.postDelayed(this, 1000);
                } else {
                    newPhoneCodeButton
                            .setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_btn_small_blue_selector"));
                    newPhoneCodeButton
                            .setText(ResourceUtil.getStringId(context, "dk_btn_string_get_verify_code"));
                    newPhoneCodeButton.setEnabled(true);
                }
            } else {
                newPhoneCodeButton
                        .setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_btn_small_blue_selector"));
                newPhoneCodeButton
                        .setText(ResourceUtil.getStringId(context, "dk_btn_string_get_verify_code"));
                newPhoneCodeButton.setEnabled(true);
            }
        }
    }

    final class IdentifyNumberFocusListener implements View.OnFocusChangeListener {
        public IdentifyNumberFocusListener(AccountManagerView accountFragment) {
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
            	identifyNameEdit.setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_edittext_selector"));

            }
        }

    }

    final class IdentifyNameFocusListener implements View.OnFocusChangeListener {
        public IdentifyNameFocusListener(AccountManagerView accountFragment) {
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
            	identifyNameEdit.setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_edittext_selector"));
            }
        }

    }

    final class NewPhoneCodeFocusListener implements View.OnFocusChangeListener {
        public NewPhoneCodeFocusListener(AccountManagerView accountFragment) {
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
            	newPhoneCodeEdit.setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_edittext_selector"));
            }
        }

    }

    final class NewPhoneFocusListener implements View.OnFocusChangeListener {
        public NewPhoneFocusListener(AccountManagerView accountFragment) {
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
            	newPhoneEdit.setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_edittext_selector"));
            }
        }

    }

    final class PrePhoneCodeFocusListener implements View.OnFocusChangeListener {
        public PrePhoneCodeFocusListener(AccountManagerView accountFragment) {
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
            	prePhoneCodeEdit.setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_edittext_selector"));
            }
        }

    }

    final class ModifyPrePhoneFocusListener implements View.OnFocusChangeListener {
        public ModifyPrePhoneFocusListener(AccountManagerView accountFragment) {
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
            	modifyPrePhoneEdit.setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_edittext_selector"));
            }
        }

    }

    final class CheckPwdFocusListener implements View.OnFocusChangeListener {
        public CheckPwdFocusListener(AccountManagerView accountFragment) {
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
            	checkNewPwdEdit.setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_edittext_selector"));
            }
        }

    }

    final class PrePwdFocusListener implements View.OnFocusChangeListener {
        public PrePwdFocusListener(AccountManagerView accountFragment) {
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
            	prePwdEdit.setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_edittext_selector"));
            }
        }

    }

    final class VerifyCodeFocusListener implements View.OnFocusChangeListener {
        public VerifyCodeFocusListener(AccountManagerView accountFragment) {
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
        	verifyCodeEdit.setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_edittext_selector"));
        }

    }

    final class PhoneFocusListener implements View.OnFocusChangeListener {
        public PhoneFocusListener(AccountManagerView accountFragment) {
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
        	phoneEdit.setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_edittext_selector"));
        }

    }

    final class NewPwdFocusListener implements View.OnFocusChangeListener {
        public NewPwdFocusListener(AccountManagerView accountFragment) {
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
            	newPwdEdit.setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_edittext_selector"));
            }
        }

    }

    final class HistoryPage {

        LayoutInflater inflater;
        private View.OnTouchListener touchListener;
        LinearLayout historyLayout;
        LinearLayout noHistoryLayout;
        LinearLayout netErrorLayout;
        LinearLayout loadingLayout;
        LinearLayout dataErrorLayout;
        ListView historyList;
        RechargeHistoryAdapter adapter;

        public HistoryPage(AccountManagerView accountFragment) {
            touchListener = new HistoryTouchListener(this);
            init();
        }

        private void init() {
            pageStack.push(rechargeHistoryLayout);
            accountInfoLayout.setVisibility(View.GONE);
            titleText2.setText((String) rechargeHistoryLayout
                    .getTag());
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ((TextView) findView(ResourceUtil
                    .getViewId(context, "dk_tv_history_account"))).setText(DisplayFormatter.getInstance()
                    .truncateName(accountName));
            historyKubiText = (TextView) findView(ResourceUtil.getViewId(context,
                    "dk_tv_history_kubi_balance"));
            loadingLayout = (LinearLayout) findView(ResourceUtil.getViewId(context,
                    "dk_layout_progress_account"));
            netErrorLayout = (LinearLayout) findView(ResourceUtil.getViewId(context,
                    "dk_layout_net_error"));
            noHistoryLayout = (LinearLayout) findView(ResourceUtil
                    .getViewId(context, "dk_layout_recharge_no_history"));
            dataErrorLayout = (LinearLayout) findView(ResourceUtil.getViewId(context,
                    "dk_layout_data_error"));
            historyList = (ListView) findView(ResourceUtil.getViewId(context,
                    "dk_list_view_recharge_history"));
            historyLayout = (LinearLayout) findView(ResourceUtil
                    .getViewId(context, "dk_layout_recharge_history"));
            dataErrorLayout.setVisibility(View.GONE);
            netErrorLayout.setVisibility(View.GONE);
            historyLayout.setVisibility(View.GONE);
            noHistoryLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            rechargeHistoryLayout.setVisibility(View.VISIBLE);
            historyList.setOnTouchListener(touchListener);
            loadHistory();
        }

        final void loadHistory() {
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (bottomLayout7 != null) {
                    bottomLayout7.setVisibility(View.GONE);
                }
            }

            String postString = RequestBuilder.getInstance().buildBindCards();
            String url = "https://sdk.example/gamesdk/askRechargeLog";
            NetworkRequester.getInstance().request(url, 34, postString, new HistoryCallback(this));

        }

        final void showNetError() {
            Button retryButton = (Button) findView(ResourceUtil.getViewId(context,
                    "dk_btn_history_retry"));
            retryButton.setOnClickListener(new HistoryRetryClickListener(this));
            loadingLayout.setVisibility(View.GONE);
            netErrorLayout.setVisibility(View.VISIBLE);
        }

        final void showDataError() {
            ImageView failIcon = (ImageView) findView(ResourceUtil.getViewId(context,
                    "dk_iv_data_fail_load"));
            TextView failText = (TextView) findView(ResourceUtil.getViewId(context,
                    "dk_tv_data_fail_load"));
            failIcon.setOnClickListener(new DataFailIconClickListener(this));
            failText.setOnClickListener(new DataFailTextClickListener(this));
            loadingLayout.setVisibility(View.GONE);
            dataErrorLayout.setVisibility(View.VISIBLE);
        }

        final class HistoryCallback implements NetworkListener {
            public HistoryCallback(AccountManagerView.HistoryPage history) {
            }

            @Override
            public void onEvent(NetworkListener.NetworkCallback callback, int status) {

            }

            @Override
            public void onProgress(long current, long total, int progress) {

            }

            @Override
            public void onSuccess(int tag, ApiResult result, int requestId) {

                historyLayout.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);

                ChargeHistoryResult historyResult = (ChargeHistoryResult) result;
                String unit = historyResult.getUnit();
                String amount = historyResult.getBalance();
                if (Double.valueOf(amount) == ((int) Double.parseDouble(amount))) {
                    amount = ((int) Double.parseDouble(amount)) + "";
                }

                UserInfo userInfo = new UserInfo();
                userInfo.setRemainKuBi(amount);
                userInfo.setUserId(DkSdkController.getInstance().getMainModule().getSessionStore().getCurrentUserId());
                DbAccess.getStore().insertUser(userInfo);
                
                historyKubiText.setText(amount + context.getString(ResourceUtil.getStringId(context, "dk_kubi")));

                if (historyResult.getRecords().size() == 0) {
                    historyList.setVisibility(View.GONE);
                    noHistoryLayout.setVisibility(View.VISIBLE);
                    if (DkSdkController.getInstance().isLandscape()) {
                        bottomLayout0.setVisibility(LinearLayout.GONE);
                        bottomLayout7.setVisibility(LinearLayout.VISIBLE);
                    }
                    if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        TextView serviceText = (TextView) findView(ResourceUtil.getViewId(context, "dk_customer_service"));
                        serviceText.setOnClickListener(customerServiceListener);
                    }
                } else {
                    historyList.setVisibility(View.VISIBLE);
                    noHistoryLayout.setVisibility(View.GONE);
                    adapter = new RechargeHistoryAdapter(context,
                            (ArrayList) historyResult.getRecords(), unit);
                    if (historyResult.getRecords().size() == 1) {
                        bottomLayout7.setVisibility(View.VISIBLE);

                    } else {
                        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            bottomLayout7.setVisibility(View.GONE);
                            int footerCount = historyList.getFooterViewsCount();
                            if (footerCount == 0) {
                                View footer = inflater.inflate(
                                        ResourceUtil.getLayoutId(context, "dk_user_bottom_logo"),
                                        null);
                                footer.setPadding(0, DisplayUtil.dipToPx(context, 32.0F),
                                        0, DisplayUtil.dipToPx(context, 8.0F));
                                historyList.addFooterView(footer);
                                TextView serviceText = (TextView) footer.findViewById(ResourceUtil
                                        .getViewId(context, "dk_customer_service"));
                                serviceText.setOnClickListener(customerServiceListener);
                            }
                        }
                    }

                    historyList.setAdapter(adapter);

                }
                if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (bottomLayout7 != null) {
                        bottomLayout7.setVisibility(View.VISIBLE);
                    }
                }
            }


            @Override
            public void onError(int tag, int requestId, int errCode, String msg) {
                switch (errCode) {
                case 1004:
                    PaymentDialogs.getDialogs().setActivity(DkSdkController.getInstance().getMainModule().getContainer());
                    PaymentDialogs.getDialogs().showSessionInvalid();
                    break;
                case 1001:
                    if (!NetworkChecker.isNetworkAvailable()) {
                        showNetError();
                    } else {
                        showDataError();
                    }
                    if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        if (bottomLayout7 != null) {
                            bottomLayout7.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                default:
                    break;
                }
            }
        }

        final class HistoryTouchListener implements View.OnTouchListener {
            public HistoryTouchListener(AccountManagerView.HistoryPage history) {
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                scrollView.requestDisallowInterceptTouchEvent(true);
                return false;// 只取得焦点，不会将事件拦截
            }
        }

        final class DataFailIconClickListener implements View.OnClickListener {
            public DataFailIconClickListener(AccountManagerView.HistoryPage history) {
            }

            @Override
            public void onClick(View v) {
                loadingLayout.setVisibility(View.VISIBLE);
                dataErrorLayout.setVisibility(View.GONE);
                loadHistory();
            }
        }

        final class DataFailTextClickListener implements View.OnClickListener {
            public DataFailTextClickListener(AccountManagerView.HistoryPage history) {
            }

            @Override
            public void onClick(View v) {
                loadingLayout.setVisibility(View.VISIBLE);
                dataErrorLayout.setVisibility(View.GONE);
                loadHistory();
            }
        }

        /**
         * 网络错误重试
         */
        final class HistoryRetryClickListener implements View.OnClickListener {
            public HistoryRetryClickListener(AccountManagerView.HistoryPage history) {
            }

            @Override
            public void onClick(View v) {
                loadingLayout.setVisibility(View.VISIBLE);
                netErrorLayout.setVisibility(View.GONE);
                loadHistory();
            }
        }
    }

    public static String maskIdCard(String idCard) {
        String maskedIdCard = new String();
        if (idCard.length() == 18) {
            for (int i = 0; i < idCard.length(); i++) {
                char tvChar = idCard.charAt(i);
                if (i >= 3 && i <= idCard.length() - 5) {
                    maskedIdCard = maskedIdCard + "*";
                } else {
                    maskedIdCard = maskedIdCard + tvChar;
                }
            }
            return maskedIdCard;
        }
        return maskedIdCard;
    }

    final class BindCountdownTask implements Runnable {
        private int count = 60;
        private boolean isBusy = false;

        public BindCountdownTask(AccountManagerView accountFragment,
                                 int count) {
            this.count = count;
            this.isBusy = false;
        }

        @Override
        public void run() {
            if (bindCountdownActive) {
                if (count > 0) {
                    getCodeButton.setText(context.getResources().getString(ResourceUtil.getStringId(context, "dk_get_verify_code_again")) + "(" + count + ")");
                    count--;
                    handler.postDelayed(this, 1000);

                    // 每5秒尝试自动填入验证码并提交
                    if (count % 5 == 0 && !isBusy) {
                        if (smsReader != null && smsCodeFiller != null) {
                            smsReader.poll();
                            isBusy = smsCodeFiller.fillAndClick(verifyCodeEdit, commitButton);
                        }
                    }
                } else {
                    getCodeButton
                            .setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_btn_small_blue_selector"));
                    getCodeButton
                            .setText(ResourceUtil.getStringId(context, "dk_btn_string_get_verify_code"));
                    getCodeButton.setEnabled(true);
                }
            } else {
                getCodeButton
                        .setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_btn_small_blue_selector"));
                getCodeButton
                        .setText(ResourceUtil.getStringId(context, "dk_btn_string_get_verify_code"));
                getCodeButton.setEnabled(true);
            }
        }
    }

    final class BindPhoneCodeCallback implements RequestListener {
        public BindPhoneCodeCallback(AccountManagerView accountFragment) {
        }

        @Override
        public void onError(int reqCode, int statusCode, String response) {
            switch (statusCode) {
                case 504:
                case 1000:
                case 1001:
                    ToastUtil.showToast(context, "网络异常，请稍候重试！");
                    break;
                case 1012:
                    ToastUtil.showToast(context, "该手机号已绑定其他账号！");
                    break;

                default:
                    ToastUtil.showToast(context, "获取验证码失败！");
                    break;
            }
            handler.removeCallbacks(bindCountdownTask);
            getCodeButton
                    .setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_btn_small_blue_selector"));
            getCodeButton
                    .setText(ResourceUtil.getStringId(context, "dk_btn_string_get_verify_code"));
            getCodeButton.setEnabled(true);
        }


        @Override
        public void onSuccess(int reqCode, Object response) {
            VerifyCodeResult codeResult = (VerifyCodeResult) response;
            String acceptTime = codeResult.getAcceptTime();
            String phoneNumber = codeResult.getPhoneNumber();
            PreferenceUtil.getInstance(context).putString(
                    "dk_bind_phone_verifycode_last_accesstime",
                    acceptTime);
            PreferenceUtil.getInstance(context).putString(
                    "dk_bind_phone_verifycode_phone_number",
                    phoneNumber);
        }
    }

    final class CustomerServiceClickListener implements View.OnClickListener {
        public CustomerServiceClickListener(AccountManagerView accountFragment) {
        }

        @Override
        public void onClick(View v) {
            Uri uri = Uri.parse("tel:4000-000-000");
            Intent phoneIntent = new Intent(
                    "android.intent.action.CALL", uri);
            context.startActivity(phoneIntent);
        }
    }

    final class TitleBackClickListener implements View.OnClickListener {
        public TitleBackClickListener(AccountManagerView accountFragment) {
        }

        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    }

    final class BackClickListener implements View.OnClickListener {
        public BackClickListener(AccountManagerView accountFragment) {
        }

        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    }

    final class PrePhoneCountdownTask implements Runnable {
        private int count = 60;

        public PrePhoneCountdownTask(AccountManagerView accountFragment,
                                     int count) {
            this.count = count;
        }

        @Override
        public void run() {
            if (prePhoneCountdownActive) {
                if (count > 0) {
                    modifyPrePhoneCodeButton.setText(context.getResources().getString(ResourceUtil.getStringId(context, "dk_get_verify_code_again")) + "(" + count + ")");
                    count--;
                    handler.postDelayed(this, 1000);
                } else {
                    modifyPrePhoneCodeButton
                            .setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_btn_small_blue_selector"));
                    modifyPrePhoneCodeButton
                            .setText(ResourceUtil.getStringId(context, "dk_btn_string_get_verify_code"));
                    modifyPrePhoneCodeButton.setEnabled(true);
                }
            } else {
                modifyPrePhoneCodeButton
                        .setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_btn_small_blue_selector"));
                modifyPrePhoneCodeButton
                        .setText(ResourceUtil.getStringId(context, "dk_btn_string_get_verify_code"));
                modifyPrePhoneCodeButton.setEnabled(true);
            }
        }
    }

    final class ScrollTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            scrollView.requestDisallowInterceptTouchEvent(true);
            return false;// 只取得焦点，不会将事件拦截
        }

        public ScrollTouchListener(AccountManagerView accountFragment) {
        }
    }


    @Override
    public void onBackPressed() {
        bottomLayout7.setVisibility(View.GONE);
        if (pageStack.size() == 1) {
            DkSdkController.getInstance().getMainModule().getContainer().finish();
        } else if (pageStack.size() > 1) {
            ((View) pageStack.pop()).setVisibility(View.GONE);
            View lastLayout = (View) pageStack.peek();
            titleText2.setText((String) lastLayout.getTag());
            lastLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < pageStack.size() - 1; i++) {
                ((View) pageStack.get(i)).setVisibility(View.GONE);
            }

            if (!DkSdkController.getInstance().isLandscape()
                    && lastLayout.getTag().equals(getResString("dk_account_title"))) {
                if (bottomLayout7 != null) {
                    bottomLayout7.setVisibility(View.VISIBLE);
                }
            }
            kubiBalanceText.setText(DisplayFormatter.getInstance().formatAmount()+context.getString(ResourceUtil.getStringId(context, "dk_kubi")));
        }

    }

    @Override
    protected void setViewType() {
        viewType = ViewType.VT_DeskToolsAccountView;
    }

    @Override
    protected void bindListeners() {

    }

    @Override
    public void onShow() {
        super.onShow();
        if (DkSdkController.getInstance().getMainModule().getSessionStore().getCurrentProfile() != null) {
            OrientationHelper.getInstance().setLandscapeOverride(true);
            ProgressOverlay.getInstance(context).show();
        }

    }
    
    @Override
    public void onPause()
    {
        super.onPause();
        OrientationHelper.getInstance().setLandscapeOverride(false);

        ProgressOverlay.getInstance(context).hide();

    }

    /**
     * 酷币余额加载结束后显示内容
     */
    final void showContent() {
        progressShadow.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
    }


    private void loadIdentifyState() {
        identified = PreferenceUtil.getInstance(context).getBoolean("identification" + userId);
        identifyName = PreferenceUtil.getInstance(context).getString("identifyname" + userId);
        identifyNumber = PreferenceUtil.getInstance(context).getString("identifynumber" + userId);
    }

    private void loadKubiBalance() {
        progressShadow.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);

        String postString = RequestBuilder.getInstance().buildStatusCheck();

        String url = "https://sdk.example/gamesdk/checkKubiRemain";
        NetworkRequester.getInstance().request(url, 103, postString, new KubiBalanceCallback(this));
    }
}
