/*
 * Builds and drives an amount picker: tappable amount tiles, an optional typed-amount field, a pay
 * description and a customer-service line. The caller sets the inflater, content container, page
 * holder, title, amount list, pay type and service text, then calls inflateLayout, which inflates
 * a portrait or landscape layout and looks up every view. The tile click handler, the text watcher
 * and selectAmount share selectedIndex and selectedAmount, so the highlighted tile and the typed
 * text stay in step. setOtherAmountVisible, setSupportBankVisible and setPayDescVisible use views
 * found by inflateLayout, so they must be called after it.
 */
package com.bridetra.platform.view.payment;

import android.app.Activity;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridetra.platform.ui.payment.OrientationHelper;
import com.bridetra.platform.ui.payment.PrizeListHelper;
import com.bridetra.platform.ui.payment.ViewRecycler;
import com.bridetra.platform.util.DeviceInfo;
import com.bridetra.platform.util.ResourceUtil;
import com.bridetra.platform.util.ToastUtil;
import com.bridetra.platform.view.common.DKFlowLayout;

import java.math.BigInteger;
import java.util.List;

public class OtherCardPaymentView {
	
	protected Activity activity;

	protected LayoutInflater inflater;

	protected LinearLayout payDescLayout;

	protected LinearLayout otherAmountLayout;

	protected LinearLayout supportBankLayout;
	
	protected LinearLayout securityDescLayout;
	
	protected LinearLayout contentContainer;

	protected String title;

	protected int payType;

	protected List amountList;

	protected String customerServiceText;

	protected EditText numberEdit;

	protected Button otherPayButton;

	protected TextView otherPayText;
	
	protected DKFlowLayout amountFlowLayout;
	
	protected View rootView;

	protected TextView payDescText;
	
	/**
	 * Receives the first child of the content container before each new layout replaces it.
	 */
	protected ViewRecycler pageHolder;

	/**
	 * Upper bound for a typed amount, and the number shown in the pay description.
	 */
	protected int maxAmount = 99999;

	/**
	 * Either a tile's amount or a typed amount with no matching tile; this is the value read back
	 * through getSelectedAmount.
	 */
	int selectedAmount = 0;
	
	/**
	 * Holds a tile's id, and since renderAmounts sets each id to its list position, it doubles as
	 * the child index in amountFlowLayout.
	 */
	int selectedIndex = 0;
	
	/**
	 * Tile restored when the typed field is cleared. Only the 50 branch and the fallback in
	 * renderAmounts set it, so the payType 28 branch leaves it at its earlier value.
	 */
	int defaultIndex = 0;

	/**
	 * Tapping the service line, or the logo in portrait, dials the number stored in the string
	 * resource.
	 */
	protected View.OnClickListener itemClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			String phoneNumber = activity
					.getString(ResourceUtil.getStringId(activity,
							"dk_custom_service_dialnum"));
			DeviceInfo.callPhone(activity, phoneNumber);
		}
	};

	public OtherCardPaymentView(Activity activity) {
		this.activity = activity;
	}

	public Button getPayButton() {
		return otherPayButton;
	}

	public void setMaxAmount(int max) {
		this.maxAmount = max;
	}

	public void setInflater(LayoutInflater inflater) {
		this.inflater = inflater;
	}

	public void setRootView(View view) {
		this.rootView = view;
	}

	public void setContentContainer(LinearLayout contentContainer) {
		this.contentContainer = contentContainer;
	}

	public void setPageHolder(ViewRecycler pageHolder) {
		this.pageHolder = pageHolder;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setAmountList(List amountList) {
		this.amountList = amountList;
	}

	public void setOtherAmountVisible(boolean visible) {
		if (visible) {
			otherAmountLayout.setVisibility(View.VISIBLE);
		} else {
			otherAmountLayout.setVisibility(View.GONE);
		}
	}

	public void setSupportBankVisible(boolean visible,
			View.OnClickListener onClickListener) {
		if (visible) {
			supportBankLayout.setVisibility(View.VISIBLE);
			supportBankLayout.setOnClickListener(onClickListener);
		} else {
			supportBankLayout.setVisibility(View.GONE);
		}
	}

	public int getSelectedAmount() {
		return selectedAmount;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}

	public void setCustomerServiceText(String customerServiceText) {
		this.customerServiceText = customerServiceText;
	}

	/**
	 * Formats the current maxAmount into the text, so setMaxAmount has to come first for the right
	 * limit to show.
	 */
	public void setPayDescVisible(boolean visible) {
		if (visible) {
			payDescLayout.setVisibility(View.VISIBLE);
			String message = activity.getString(ResourceUtil.getStringId(activity,
					"dk_tip_pay_desc"));
			payDescText.setText(String.format(message, maxAmount + ""));
		} else {
			payDescLayout.setVisibility(View.GONE);
		}
	}

	public void inflateLayout() {
		// Reset before the new tiles are built, because renderAmounts and the listeners index the
		// new flow layout with it.
		selectedIndex = 0;
		pageHolder.recycleView(contentContainer.getChildAt(0));
		contentContainer.removeAllViews();
		int layout = OrientationHelper
				.getInstance()
				.resolveResourceId(
						activity,
						"dk_payment_asyn_card_portrait",
						"dk_payment_asyn_card_landscape");
		rootView = activity.getLayoutInflater().inflate(layout, null);
		otherPayText = (TextView) rootView.findViewById(ResourceUtil.getViewId(
				activity, "dk_text_view_other_pay"));
		payDescText = (TextView) rootView.findViewById(ResourceUtil.getViewId(activity,
				"dk_text_view_pay_desc"));
		numberEdit = (EditText) rootView.findViewById(ResourceUtil.getViewId(activity,
				"dk_et_other_number"));
		otherPayButton = (Button) rootView.findViewById(ResourceUtil.getViewId(
				activity, "dk_btn_other_card_pay"));
		payDescLayout = (LinearLayout) rootView.findViewById(ResourceUtil.getViewId(
				activity, "dk_layout_pay_desc"));
		otherAmountLayout = (LinearLayout) rootView.findViewById(ResourceUtil
				.getViewId(activity, "dk_layout_other_amount"));
		supportBankLayout = (LinearLayout) rootView.findViewById(ResourceUtil
				.getViewId(activity, "dk_layout_support_bank"));
		securityDescLayout = (LinearLayout) rootView.findViewById(ResourceUtil
				.getViewId(activity, "dk_layout_security_desc"));
		amountFlowLayout = (DKFlowLayout) rootView. findViewById(ResourceUtil
				.getViewId(activity, "dk_layout_line_feed_panel"));
		if(title != null){
			otherPayText.setText(title);
		}
		// With no amount list, no tiles are made and selectedAmount keeps its earlier value.
		if (amountList != null) {
			renderAmounts();
		}
		// The watcher is attached only if the field is visible in the inflated layout. Each
		// inflate creates a fresh field, so listeners do not pile up.
		if (numberEdit.getVisibility() == View.VISIBLE) {
			numberEdit.addTextChangedListener(new TextWatcher() {

				public void afterTextChanged(Editable s) {
					if (!s.toString().equals("")) {
						// A non-numeric entry throws here; one beyond int range counts as the
						// largest int, so it is clamped like any amount above maxAmount.
						int value = new BigInteger(s.toString()).min(
								BigInteger.valueOf(Integer.MAX_VALUE)).intValue();
						if (value > maxAmount) {
							// The listener is removed while the text is rewritten, because setText
							// would otherwise call afterTextChanged again. With maxAmount 500,
							// typing 800 puts "500" in the field, selects 500 and shows the limit
							// toast.
							numberEdit.removeTextChangedListener(this);
							numberEdit.setText(maxAmount + "");
							numberEdit.setSelection(numberEdit.getText()
									.length());
							numberEdit.addTextChangedListener(this);
							selectAmount(maxAmount);
							ToastUtil.showToast(
									activity,
									String.format(activity
											.getString(ResourceUtil
													.getStringId(activity,
															"dk_tip_pay_desc_simple")),
											maxAmount + ""));
						} else {
							selectAmount(value);
						}
					} else {
						// A cleared field moves the highlight off the current tile and back to the
						// default tile, and its amount becomes selectedAmount again.
						amountFlowLayout.getChildAt(selectedIndex).setBackgroundResource(
								ResourceUtil
										.getDrawableId(activity,
												"dk_payment_amount_no_selected_bg"));
						selectedIndex = amountFlowLayout.getChildAt(
								defaultIndex).getId();
						selectedAmount = Integer.valueOf(amountFlowLayout.getChildAt(
								defaultIndex).getTag().toString());
						amountFlowLayout.getChildAt(defaultIndex).setBackgroundResource(
								ResourceUtil
										.getDrawableId(activity,
												"dk_payment_amount_selected_bg"));
					}
				}

				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
				}

			});
		}

		// payType 30 shows the security note here and, in portrait, the credit title in place of
		// the other title.
		if (payType == 30) {
			securityDescLayout.setVisibility(View.VISIBLE);
		}

		TextView customerView = (TextView) rootView.findViewById(ResourceUtil
				.getViewId(activity, "tv_customer_number"));
		LinearLayout logoLayout = (LinearLayout) rootView
				.findViewById(ResourceUtil.getViewId(activity, "dk_layout_baidu_logo"));
		// The service text is parsed as HTML. A null value is only safe if Html.fromHtml accepts
		// it.
		customerView.setText(Html.fromHtml(customerServiceText));
		customerView.setOnClickListener(itemClickListener);
		// In landscape, the logo gets no click listener and both titles stay as the layout defines
		// them.
		if (!OrientationHelper.getInstance().isLandscape()) {
			logoLayout.setOnClickListener(itemClickListener);
			View otherTitleView = rootView.findViewById(ResourceUtil.getViewId(activity,
					"dk_layout_other_title"));
			View creditTitleView = rootView.findViewById(ResourceUtil.getViewId(activity,
					"dk_layout_credit_title"));
			if (payType == 30) {
				otherTitleView.setVisibility(View.GONE);
				creditTitleView.setVisibility(View.VISIBLE);
			} else {
				otherTitleView.setVisibility(View.VISIBLE);
				creditTitleView.setVisibility(View.GONE);
			}
		}

		contentContainer.addView(rootView);

	}

	protected void selectAmount(int amount) {
		// Looks for a tile whose amount equals the given one, and count equal to the list size
		// means none matched. With tiles 10, 50 and 100, an amount of 100 highlights the third
		// tile. An amount of 75 removes every highlight and sets selectedAmount to 75 while
		// selectedIndex stays put. An empty list changes nothing.
		if (amountList != null && amountList.size() != 0) {
			int count;
			for (count = 0; count < amountList.size(); count++) {
				int value = Integer.valueOf(amountList
						.get(count).toString());
				if (amount == value) {
					break;
				}
			}

			if (count != amountList.size()) {
				amountFlowLayout.getChildAt(selectedIndex).setBackgroundResource(
						ResourceUtil
								.getDrawableId(activity,
										"dk_payment_amount_no_selected_bg"));
				selectedIndex = amountFlowLayout.getChildAt(count).getId();
				selectedAmount = Integer.valueOf(amountFlowLayout.getChildAt(
						count).getTag().toString());
				amountFlowLayout.getChildAt(count).setBackgroundResource(
						ResourceUtil
								.getDrawableId(activity, "dk_payment_amount_selected_bg"));
			} else {
				amountFlowLayout.getChildAt(selectedIndex).setBackgroundResource(
						ResourceUtil
								.getDrawableId(activity,
										"dk_payment_amount_no_selected_bg"));
				selectedAmount = amount;
			}

		}
	}

	private void renderAmounts() {
		if (amountList == null || amountList.size() == 0) {
			return;
		}
		boolean defaultFound = false;
		for (int i = 0; i < amountList.size(); i++) {
			TextView textView = (TextView) inflater.inflate(
					ResourceUtil
							.getLayoutId(activity, "dk_payment_item_game_amount"),
					null,
					false);
			// The id is the list position, which is what lets selectedIndex be used with
			// getChildAt. The tag keeps the raw list item, and tile clicks and selection read the
			// amount from it.
			textView.setId(i);
			textView.setTag(amountList.get(i));
			textView.setText(amountList.get(i) + "元");
			textView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The loop only reaches the child at selectedIndex to clear its highlight
					// before the tapped tile is highlighted.
					for (int i = 0; i < amountFlowLayout.getChildCount(); i++) {
						if (i == selectedIndex) {
							((TextView) amountFlowLayout.getChildAt(i))
									.setBackgroundResource(ResourceUtil
											.getDrawableId(activity,
													"dk_payment_amount_no_selected_bg"));
							break;
						}
					}
					TextView textView = (TextView) v;
					textView.setBackgroundResource(ResourceUtil.getDrawableId(activity,
							"dk_payment_amount_selected_bg"));
					selectedIndex = textView.getId();
					selectedAmount = Integer.valueOf(textView.getTag()
							.toString());
					if (numberEdit.getVisibility() == View.VISIBLE) {
						String inputText = numberEdit.getText().toString()
								.trim();
						// A field that already holds text is overwritten with the tile's amount so
						// both agree, and its watcher then selects the same amount again. An empty
						// field is left empty.
						if (!"".equals(inputText)) {
							numberEdit.setText(selectedAmount + "");
							numberEdit.setSelection(numberEdit.length());
						}
					}
				}
			});
			// The default is 10 for payType 28 and 50 otherwise. If the value appears more than
			// once, the last match wins, and the items are cast to String here, so they must be
			// Strings.
			if (payType == 28) {
				if (10 == Integer
						.valueOf((String) amountList.get(i))) {
					selectedIndex = i;
					selectedAmount = Integer
							.valueOf((String) amountList.get(i));
					textView.setBackgroundResource(ResourceUtil.getDrawableId(activity,
							"dk_payment_amount_selected_bg"));
					defaultFound = true;
				}
			} else if (50 == Integer
					.valueOf((String) amountList.get(i))) {
				selectedIndex = i;
				defaultIndex = i;
				selectedAmount = Integer
						.valueOf((String) amountList.get(i));
				textView.setBackgroundResource(ResourceUtil.getDrawableId(activity,
						"dk_payment_amount_selected_bg"));
				defaultFound = true;
			}

			amountFlowLayout.addView(textView, i);
		}

		// With no exact default, the tile at the index PrizeListHelper.findClosestIndex gives for
		// 50 becomes both selected and default. 50 is used even for payType 28.
		if (!defaultFound && amountFlowLayout != null) {
			selectedIndex = PrizeListHelper.getInstance()
					.findClosestIndex(amountList, 50);
			defaultIndex = selectedIndex;
			selectedAmount = Integer.valueOf(amountFlowLayout.getChildAt(
					selectedIndex).getTag().toString());
			amountFlowLayout.getChildAt(
					selectedIndex).setBackgroundResource(
					ResourceUtil.getDrawableId(activity,
							"dk_payment_amount_selected_bg"));
		}
	}

	public boolean isAmountValid() {
		String amount = numberEdit.getText().toString().trim();
		// An empty field passes, because a tile's amount is used instead. Text that is not an int
		// throws from Integer.valueOf. Zero or less, or more than maxAmount, shows a toast and
		// fails; with maxAmount 500, 600 fails and 500 passes.
		if (!"".equals(amount)) {
			int value = Integer.valueOf(amount);
			if (value <= 0) {
				ToastUtil.showToast(activity,
						activity.getString(ResourceUtil
								.getStringId(activity, "dk_paycenter_tip_correct_amount")));
				return false;
			} else if (value > maxAmount) {
				String format = title
						+ activity.getString(ResourceUtil.getStringId(activity,
								"dk_toast_amount_max_title"));
				ToastUtil.showToast(activity, String.format(format, maxAmount + ""));
				return false;
			}
		}
		return true;
	}

}
