/*
 * Lets a newly registered user bind a phone number: the screen first offers bind now or later,
 * then shows a phone and verification code form. Requesting a code validates the number and starts
 * a 60 second countdown on the button. The countdown also polls incoming SMS to fill the code and
 * press commit, while the request's success stores the server's accept time and phone number in
 * preferences. Commit reads those stored values and dispatches a bind event to the container,
 * whose outcome comes back through handleEvent. Bind later and close both save the login with the
 * current session id and finish the container.
 */
package com.bridetra.platform.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.bridetra.platform.DkSdkController;
import com.bridetra.platform.account.RequestListener;
import com.bridetra.platform.model.BindPhoneParams;
import com.bridetra.platform.result.PayVerifyResult;
import com.bridetra.platform.sms.SmsCodeFiller;
import com.bridetra.platform.sms.SmsCodeReader;
import com.bridetra.platform.sms.SmsPoller;
import com.bridetra.platform.user.UserInfo;
import com.bridetra.platform.util.PreferenceUtil;
import com.bridetra.platform.util.ResourceUtil;
import com.bridetra.platform.util.ToastUtil;
import com.bridetra.platform.view2.EventType;
import com.bridetra.platform.view2.ViewType;

public class BindPhoneView extends BaseAccountView{
	EditText phoneEdit;
	EditText verifyCodeEdit;
	Button getVerifyCodeButton;
	private Button bindPhoneLaterButton;
	private Button bindPhoneButton;
	private LinearLayout bindPhoneLayout;
	private LinearLayout requestBindPhoneLayout;
	Button commitButton;
	private String phoneNumber;
	private String verifyCode;
	/**
	 * Kept in a field so the error callback can cancel the pending tick with removeCallbacks.
	 */
	Runnable countdownTask;
	/**
	 * Created with the view, so its posts run on the thread that built the view.
	 */
	Handler handler=new Handler();
	private String userId;
	private String accountName;
	
	
	SmsPoller smsReader;
	SmsCodeFiller smsCodeFiller;
	
	public BindPhoneView(Context context) {
		super(context);
	}
	
	/**
	 * Marks only the code field red and resets the phone field, so one error outline shows at a
	 * time. The focus listener set in initViews clears the red when the field next gains focus.
	 */
	private void showVerifyCodeError(){
		verifyCodeEdit.requestFocus();
		verifyCodeEdit.setBackgroundResource(ResourceUtil
				.getDrawableId(context,"dk_editview_wrong"));
		phoneEdit.setBackgroundResource(ResourceUtil
				.getDrawableId(context,"dk_edittext_selector"));
	}
	private void showPhoneError(){
		phoneEdit.requestFocus();
		phoneEdit.setBackgroundResource(ResourceUtil
				.getDrawableId(context,"dk_editview_wrong"));
		verifyCodeEdit.setBackgroundResource(ResourceUtil
				.getDrawableId(context,"dk_edittext_selector"));
	}
	/**
	 * A failed bind returns to the bind now or later panel, an already-bound phone clears both
	 * fields, and a failed verification clears only the code.
	 */
	@Override
	public void handleEvent(EventType eventType, Object data) {
		if(eventType == EventType.ET_BindFailed){
			bindPhoneLayout.setVisibility(View.GONE);
			requestBindPhoneLayout.setVisibility(View.VISIBLE);
		}
		if(eventType == EventType.ET_HasBindPhone){
			phoneEdit.setText("");
			verifyCodeEdit.setText("");
		}
		if(eventType == EventType.ET_VertifyFailed){
			verifyCodeEdit.setText("");
		}
	}
	
	@Override
	public void setData(Object data) {
		// Expects a UserInfo. The layout is chosen before initViews because every lookup there
		// searches the new contentView.
		UserInfo userInfo = (UserInfo) data;
		userId = userInfo.getUserId();
		accountName = userInfo.getUserName();
		if (DkSdkController.getInstance().isLandscape()) {
			contentView = (ViewGroup) View.inflate(context,
					ResourceUtil.getLayoutId(context, "dk_req_bind_phone_landscape"), null);
		} else {
			contentView = (ViewGroup) View.inflate(context,
					ResourceUtil.getLayoutId(context, "dk_req_bind_phone"), null);
		}
		initViews();
		bindListeners();
	}
	
	@Override
	protected void setViewType() {
		viewType = ViewType.VT_RegBindPhone;
	}
	
	/**
	 * Starts on the request panel with the form hidden. The SMS reader and filler are created here
	 * for the countdown to use.
	 */
	public void initViews() {
		initTitleViews();
		initCustomerService();
		titleText.setText(getResString("dk_btn_string_bind_phone"));
		bindPhoneLayout = (LinearLayout) findView(getResourceId("dk_bind_phone_view"));
		requestBindPhoneLayout = (LinearLayout) findView(getResourceId("dk_req_bind_phone_view"));
		requestBindPhoneLayout.setVisibility(View.VISIBLE);
		bindPhoneLayout.setVisibility(View.GONE);
		bindPhoneButton = (Button) findView(getResourceId("dk_btn_bind_phone"));
		bindPhoneLaterButton = (Button) findView(getResourceId("dk_btn_bind_phone_later"));
		getVerifyCodeButton = (Button) findView(getResourceId("dk_bind_phone_get_verify_code"));
		phoneEdit=(EditText) findView(getResourceId("dk_phone_edit"));
		verifyCodeEdit=(EditText) findView(getResourceId("dk_ver_code_bind_phone_edit"));
		phoneEdit.setBackgroundResource(ResourceUtil
				.getDrawableId(context,"dk_edittext_selector"));
		phoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					phoneEdit.setBackgroundResource(ResourceUtil
							.getDrawableId(context,"dk_edittext_selector"));
				}
				
			}
		});
		verifyCodeEdit.setBackgroundResource(ResourceUtil
				.getDrawableId(context,"dk_edittext_selector"));
		
		verifyCodeEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					verifyCodeEdit.setBackgroundResource(ResourceUtil
							.getDrawableId(context,"dk_edittext_selector"));
				}
				
			}
		});
		commitButton=(Button) findView(getResourceId("dk_btn_bind_commit"));
		smsReader=new SmsCodeReader(context);
		smsCodeFiller=new SmsCodeFiller(smsReader);
	}

	@Override
	protected void bindListeners() {
		bindPhoneButton.setOnClickListener(this);
		bindPhoneLaterButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		closeContainer.setOnClickListener(this);
		commitButton.setOnClickListener(this);
		getVerifyCodeButton.setOnClickListener(this);
	}

	public String getUserId() {
		return userId;
	}

	public String getAccountName() {
		return accountName;
	}
	
	
	
	@Override
	public void onClick(View v) { 
		// Buttons are matched by resource ids looked up by name at click time.
		int viewId=v.getId();
		if(viewId == getResourceId("dk_btn_bind_phone")){
			requestBindPhoneLayout.setVisibility(View.GONE);
			bindPhoneLayout.setVisibility(View.VISIBLE);
		} else if(viewId == getResourceId("dk_btn_bind_phone_later")){
			// Bind later keeps the account signed in: it saves the login under the existing
			// session id, reloads the store, then closes.
			DkSdkController.getInstance().getMainModule().getSessionStore().saveLogin(userId, accountName, DkSdkController.getInstance().getMainModule().getSessionStore().getSessionId());
			DkSdkController.getInstance().getMainModule().getSessionStore().reload();
			DkSdkController.getInstance().getMainModule().getContainer().finish();
		} else if(viewId == getResourceId("dk_close")) {
			// Close performs the same reload, save and finish as bind later, with the reload done
			// first.
			DkSdkController.getInstance().getMainModule().getSessionStore().reload();
			DkSdkController.getInstance().getMainModule().getSessionStore().saveLogin(userId, accountName, DkSdkController.getInstance().getMainModule().getSessionStore().getSessionId());
			DkSdkController.getInstance().getMainModule().getContainer().finish();
		} else if(viewId == getResourceId("dk_close_container")) {
			// The larger area around the close icon routes to the close branch.
			closeButton.performClick();
		} else if(viewId==getResourceId("dk_btn_bind_commit")){
			if(verifyCodeEdit.getText()==null){
				return;
			}
			verifyCode=verifyCodeEdit.getText().toString().trim();
			phoneNumber=phoneEdit.getText().toString().trim();
			phoneNumber=phoneNumber.replaceAll(" ", "");
			// These values come from the last successful code request. A commit whose typed phone
			// differs from the stored one is refused, so the number sent is the one the code was
			// issued for.
			String verifyCodeTime=PreferenceUtil.getInstance(context).getString("dk_bind_phone_verifycode_last_accesstime");
			String verifyCodePhone=PreferenceUtil.getInstance(context).getString("dk_bind_phone_verifycode_phone_number");
			if(verifyCode.equals("")){
				ToastUtil.showToast(context, "请输入验证码!");
				showVerifyCodeError();
			} else if(!phoneNumber.equals(verifyCodePhone)){
				ToastUtil.showToast(context, "手机号与验证码不匹配，请重新输入!");
			} else{
				BindPhoneParams params=new BindPhoneParams();
				params.setVerifyCode(verifyCode);
				params.setVerifyCodeTime(verifyCodeTime);
				// The stored phone is sent; after the check above it equals the typed number.
				params.setPhoneNumber(verifyCodePhone);
				params.setUserId(userId);
				params.setUserName(accountName);
				DkSdkController.getInstance().getMainModule().getContainer().dispatchEvent(ViewType.VT_RegBindPhone, EventType.ET_DOBindPhone, params, getHashCode());
			}
		} else if(viewId==getResourceId("dk_bind_phone_get_verify_code")){
			phoneNumber=phoneEdit.getText().toString();
			phoneNumber=phoneNumber.replaceAll(" ", "");
			// Takes 11 characters starting with 1, and parseLong then rejects non-digits. For
			// example, "1abcdefghij" passes the length check but fails parsing.
			if(phoneNumber.length()!=11||!phoneNumber.startsWith("1")){
				ToastUtil.showToast(context, "请输入正确的手机号！");
				showPhoneError();
			} else{
				Exception e=null;
				try{
					Long.parseLong(phoneNumber);
				}catch(Exception ex){e=ex;}
				if(e!=null){
					ToastUtil.showToast(context, "请输入正确的手机号！");
					showPhoneError();
				} else{
					// The button stays disabled until the countdown ends or the request fails.
					getVerifyCodeButton.setEnabled(false);
					getVerifyCodeButton.setBackgroundResource(ResourceUtil
							.getDrawableId(context,"dk_btn_small_01_dis"));
					// 60 second countdown; every 5 seconds tries to fill the received SMS code
					countdownTask=new Runnable(){
						private int secondsLeft=60;
						private boolean autoFilled=false;
						@Override
						public void run(){
							if(secondsLeft>0){
								getVerifyCodeButton.setText(context.getResources()
										.getString(ResourceUtil.getStringId(context, "dk_get_verify_code_again"))
										+"("+secondsLeft+")");
								secondsLeft--;
								handler.postDelayed(this, 1000);
								// The decremented count is a multiple of 5 on the ticks showing
								// 56, 51, … 1, so polling runs at most twelve times. It stops once
								// fillAndClick reports success.
								if(secondsLeft%5==0&&!autoFilled&&smsReader!=null&&smsCodeFiller!=null){
									smsReader.poll();
									autoFilled=smsCodeFiller.fillAndClick(verifyCodeEdit, commitButton);
								}
							} else{
								// At zero the button is restored and no further tick is posted.
								getVerifyCodeButton.setBackgroundResource(ResourceUtil
										.getDrawableId(context,"dk_btn_small_blue_selector"));
								getVerifyCodeButton.setText(ResourceUtil.getStringId(context, "dk_btn_string_get_verify_code"));
								getVerifyCodeButton.setEnabled(true);
							}
						}
					};
					// The first tick runs at once, before the code request returns.
					handler.post(countdownTask);
					FindPwdView.requestVerifyCode(phoneNumber, new RequestListener(){
						@Override
						public void onError(int requestType, int errorCode, String requestResultInfo){
							// Codes 504, 1000 and 1001 show a network error, and 1012 shows that
							// the number is already bound. Any failure cancels the countdown and
							// re-enables the button.
							switch(errorCode){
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
							handler.removeCallbacks(countdownTask);
							getVerifyCodeButton.setBackgroundResource(ResourceUtil
									.getDrawableId(context,"dk_btn_small_blue_selector"));
							getVerifyCodeButton.setText(ResourceUtil.getStringId(context, "dk_btn_string_get_verify_code"));
							getVerifyCodeButton.setEnabled(true);
						}
						
						@Override
						public void onSuccess(int requestType, Object responseObj){
							PayVerifyResult phoneResult=(PayVerifyResult)responseObj;
							String verifyCodeAcceptTime=phoneResult.getAcceptTime();
							String number=phoneResult.getPhoneNumber();
							// Saved for the commit branch, which requires the typed phone to match
							// this stored number.
							PreferenceUtil.getInstance(context).putString("dk_bind_phone_verifycode_last_accesstime", verifyCodeAcceptTime);
							PreferenceUtil.getInstance(context).putString("dk_bind_phone_verifycode_phone_number", number);
						}
					});
				}
			}
		}
	}
}
