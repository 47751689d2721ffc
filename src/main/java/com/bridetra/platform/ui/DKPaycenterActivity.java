package com.bridetra.platform.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridetra.platform.DkSdkController;
import com.bridetra.platform.adapter.PaymentCardAdapter;
import com.bridetra.platform.adapter.PaymentCardListAdapter;
import com.bridetra.platform.net.NetworkListener;
import com.bridetra.platform.net.NetworkRequester;
import com.bridetra.platform.pay.PayController;
import com.bridetra.platform.request.RequestBuilder;
import com.bridetra.platform.result.ApiResult;
import com.bridetra.platform.result.PayMethodItem;
import com.bridetra.platform.result.RechargeConfigResult;
import com.bridetra.platform.ui.lottery.LotteryController;
import com.bridetra.platform.ui.lottery.WinnerRoller;
import com.bridetra.platform.ui.model.PrizeItem;
import com.bridetra.platform.ui.payment.OrientationHelper;
import com.bridetra.platform.ui.payment.PaymentConfig;
import com.bridetra.platform.ui.payment.PaymentDialogs;
import com.bridetra.platform.ui.payment.ViewRecycler;
import com.bridetra.platform.util.PreferenceUtil;
import com.bridetra.platform.util.ResourceUtil;
import com.bridetra.platform.view.payment.CardPaymentPanel;
import com.bridetra.platform.view.payment.CreditCardPayView;
import com.bridetra.platform.view.payment.KubiRechargePanel;
import com.bridetra.platform.view.payment.MokPayView;
import com.bridetra.platform.view.payment.PayBaseView;
import com.bridetra.platform.view.payment.TenpayView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 支付中心: 向服务器要支付信息(请求31), 列出可用的支付方式, 点击一种打开它的支付面板.
 * 面板和对话框把结果交回这里; 关闭时结果交给游戏(PayController).
 */
public class DKPaycenterActivity extends Activity implements NetworkListener {

    /**
     * Only request 31 goes to this address, and its result arrives in onSuccess.
     */
    private static final String PAY_INFO_URL = "https://sdk.example/gamesdk/getPayInfo";

    /** Mo9 支付页的请求码(MokPayView) */
    public static final int REQUEST_MO9 = 100;

    /** 支付方式行的点击: 行的id是支付方式编号(specifictype) */
    public View.OnClickListener paymentClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The row's view id is the specifictype. Ids with no entry in channels are ignored by
            // openChannel.
            openChannel(v.getId());
        }
    };

    private PayController payController;

    private LinearLayout container;

    /**
     * Back stack of payment-centre views, handed to each panel. onBackPressed pops from it.
     */
    private ViewRecycler pages = new ViewRecycler();

    private RechargeConfigResult payInfo;

    /**
     * Holds only methods that have an icon, filled in onSuccess. openChannel finds rows here by
     * sortKey.
     */
    private ArrayList<PrizeItem> channels = new ArrayList<PrizeItem>();

    private PayBaseView panel;

    /**
     * From the "rmb" extra. 0 means the amount is not fixed: isfixedflag "0", productId "0" and
     * setRecharge(false).
     */
    private int amount;

    /**
     * PAY_EXIT means no result yet. finishPayment(false) turns only this value into PAY_FAILED.
     */
    private int payState = PayController.PAY_EXIT;

    /**
     * Created on the UI thread, so reportResult runs on the main looper after finish() has
     * returned.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutId(this, "dk_payment_centre"));
        payController = (PayController) DkSdkController.getInstance().getMainModule().getPayController();
        amount = getIntent().getIntExtra("rmb", 0);
        String order = getIntent().getStringExtra("json");
        PaymentConfig.getInstance().setGameOrder(order);
        PaymentConfig.getInstance().setPayDesc(order);
        // The dialogs must have this activity before requestPayInfo shows the loading dialog.
        PaymentDialogs.getDialogs().setActivity(this);
        container = (LinearLayout) findViewById(ResourceUtil.getViewId(this, "dk_layout_payment_mode"));
        findViewById(ResourceUtil.getViewId(this, "dk_layout_payment_back")).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
        requestPayInfo(order);
    }

    /**
     * 固定金额(游戏给出rmb)时isfixedflag为"1"; ratio是游戏币与元的比例(ybcount/rmb)
     */
    private void requestPayInfo(String order) {
        String ratio = "0";
        try {
            // A null or malformed "json" extra is caught below and leaves ratio "0". A missing
            // ybcount gives 0.
            int count = new JSONObject(order).optInt("ybcount");
            if (amount > 0) {
                // Integer division truncates: ybcount 1000 and rmb 10 give "100"; ybcount 15 and
                // rmb 10 give "1".
                ratio = String.valueOf(count / amount);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        PaymentDialogs.getDialogs().showLoadingDialog(getString(ResourceUtil.getStringId(this,
                "dk_tip_progress_pay_info")), false);
        String body = RequestBuilder.getInstance().buildSetRatio(amount > 0 ? "1" : "0", String.valueOf(amount), ratio);
        NetworkRequester.getInstance().request(PAY_INFO_URL, 31, body, this);
    }

    @Override
    public void onSuccess(int tag, ApiResult result, int requestId) {
        PaymentDialogs.getDialogs().dismissLoading();
        // The cast relies on only the pay-info request reporting to this listener.
        payInfo = (RechargeConfigResult) result;
        ((TextView) findViewById(ResourceUtil.getViewId(this, "dk_tv_payment_notice"))).setText(payInfo.getNoticeInfo());
        ArrayList<PrizeItem> lastUsed = new ArrayList<PrizeItem>();
        ArrayList<PrizeItem> others = new ArrayList<PrizeItem>();
        for (PayMethodItem method : payInfo.getPayMethods()) {
            // specifictype must be numeric text, or parseInt throws NumberFormatException.
            int type = Integer.parseInt(method.getSpecificType());
            String icon = iconName(type);
            // A method without a panel gets no row and stays out of channels, so it can never be
            // opened.
            if (icon == null) {
                continue;
            }
            PrizeItem item = new PrizeItem();
            // sortKey holds the type, weight the icon id (0 if missing), members the amounts,
            // count the quota.
            item.setSortKey(type);
            item.setName(method.getName());
            item.setWeight(ResourceUtil.getDrawableId(this, icon));
            item.setMembers(method.getAvailableAmounts());
            item.setCount(method.getQuota());
            channels.add(item);
            // Every item is in channels. The last used ones fill the recommended grid and the rest
            // fill the list.
            if (method.isLastUsed()) {
                lastUsed.add(item);
            } else {
                others.add(item);
            }
        }
        ((GridView) findViewById(ResourceUtil.getViewId(this, "dk_grid_view_recommend")))
                .setAdapter(new PaymentCardAdapter(this, lastUsed));
        ((GridView) findViewById(ResourceUtil.getViewId(this, "dk_grid_view_other")))
                .setAdapter(new PaymentCardListAdapter(this, others));
        if (payInfo.isHaveActivity()) {
            showDraw();
        }
    }

    /**
     * 充值抽奖活动: 转盘(图案按winPrizeAmount选), 每个prize一次转动, 中奖用户名轮流显示
     */
    private void showDraw() {
        Dialog dialog = new Dialog(this, ResourceUtil.getStyleId(this, "payment_dialog_style"));
        dialog.setContentView(OrientationHelper.getInstance().resolveResourceId(this, "dk_draw_dialog",
                "dk_draw_dialog_landscape"));
        ((TextView) dialog.findViewById(ResourceUtil.getViewId(this, "dk_draw_desc"))).setText(
                getString(ResourceUtil.getStringId(this, "dk_draw_desc"), payInfo.getRechargeForPrize()));
        // The controller is shared, so the wheel, spins and rollers are cleared before this
        // dialog's data is bound.
        final LotteryController lottery = LotteryController.getInstance(this);
        lottery.bindDialog(dialog, payInfo.getWinPrizeAmount());
        lottery.resetWheel();
        lottery.setSpins(payInfo.getPrizes());
        lottery.clearRollers();
        // With no winners, no roller is added and roller frames and names are not set.
        if (!payInfo.getWinnerUsers().isEmpty()) {
            lottery.addRoller(new WinnerRoller((ViewGroup) dialog.findViewById(ResourceUtil.getViewId(this,
                    "dk_draw_winner_1")), this));
            ArrayList<Integer> frames = new ArrayList<Integer>();
            frames.add(ResourceUtil.getDrawableId(this, "dk_draw_prize_first_frame"));
            frames.add(ResourceUtil.getDrawableId(this, "dk_draw_prize_second_frame"));
            lottery.setRollerPrizes(frames);
            lottery.setRollerNames(payInfo.getWinnerUsers());
        }
        dialog.findViewById(ResourceUtil.getViewId(this, "dk_draw")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rotation starts only while spins remain.
                if (lottery.getPendingCount() > 0) {
                    lottery.startRotation();
                }
            }
        });
        lottery.show();
        // The rollers are reset only after the dialog is shown.
        lottery.resetRollers();
    }

    @Override
    public void onError(int tag, int requestId, int errorCode, String message) {
        PaymentDialogs.getDialogs().dismissLoading();
        // Code 1004 shows the session dialog and leaves payState as it is. Other errors set
        // PAY_FAILED.
        if (errorCode == 1004) {
            PaymentDialogs.getDialogs().showSessionInvalid();
        } else {
            payState = PayController.PAY_FAILED;
            PaymentDialogs.getDialogs().createConfirmDialog(true,
                    getString(ResourceUtil.getStringId(this, "dk_tip_payment_fail")), message, null);
        }
    }

    @Override
    public void onProgress(long done, long total, int requestId) {
    }

    @Override
    public void onEvent(NetworkCallback status, int requestId) {
    }

    /**
     * 有支付面板的支付方式: 支付宝101, 银行卡(银联)29, 财付通102, M09 28, 信用卡30
     */
    private static String iconName(int type) {
        // This list and the switch in openChannel must hold the same types. A type listed only
        // here gets a row that opens nothing.
        switch (type) {
            case 101:
                return "dk_img_zhifubao";
            case 29:
                return "dk_img_yinhangka";
            case 102:
                return "dk_img_caifutong";
            case 28:
                return "dk_img_mo9";
            case 30:
                return "dk_img_credit";
            default:
                return null;
        }
    }

    private void openChannel(int type) {
        PrizeItem item = null;
        // There is no break, so if a type appears twice the last item wins.
        for (PrizeItem channel : channels) {
            if (channel.getSortKey() == type) {
                item = channel;
            }
        }
        if (item == null) {
            return;
        }
        switch (type) {
            case 101:
                panel = new CardPaymentPanel(this);
                break;
            case 29:
                panel = new KubiRechargePanel(this);
                break;
            case 102:
                panel = new TenpayView(this);
                break;
            case 28:
                panel = new MokPayView(this);
                break;
            case 30:
                panel = new CreditCardPayView(this);
                break;
            default:
                return;
        }
        panel.setInflater(getLayoutInflater());
        panel.setListAdapter(pages);
        panel.setContainer(container);
        panel.setTitle(item.getName());
        // Both payType and channel get the type number as text.
        panel.setPayType(String.valueOf(type));
        panel.setChannel(String.valueOf(type));
        panel.setRemark(payInfo.getNoticeInfo());
        panel.setRecharge(amount > 0);
        // The fixed amount as text, "0" when the amount is not fixed.
        panel.setProductId(String.valueOf(amount));
        panel.setProductName(getString(ResourceUtil.getStringId(this, "dk_customer_service_number")));
        // The switch above returns for unknown types, so the final else is reached only by
        // MokPayView.
        if (panel instanceof CardPaymentPanel) {
            ((CardPaymentPanel) panel).showPaymentItem(item);
        } else if (panel instanceof KubiRechargePanel) {
            ((KubiRechargePanel) panel).showPaymentItem(item);
        } else if (panel instanceof TenpayView) {
            ((TenpayView) panel).startPayItem(item);
        } else if (panel instanceof CreditCardPayView) {
            ((CreditCardPayView) panel).loadChannel(item);
        } else {
            ((MokPayView) panel).startPayItem(item);
        }
    }

    /** 面板(财付通等)的支付结果 */
    public void onPaymentFinished(boolean success, boolean showText) {
        showPayResult(success, showText);
    }

    /**
     * 支付工具的结果: 支付锁随之解开; 成功时确认后回到游戏, 未成功时留在支付中心可重新选择
     */
    public void showPayResult(boolean success, boolean showText) {
        // The lock is cleared first, so finish() reports this result rather than PAY_SUBMITTED.
        // Any non-success becomes PAY_CANCEL.
        PreferenceUtil.getInstance(this).putString("pay_state", "0");
        payState = success ? PayController.PAY_SUCCESS : PayController.PAY_CANCEL;
        if (showText) {
            String title = getString(ResourceUtil.getStringId(this, success ? "dk_tip_payment_success" : "dk_tip_payment_fail"));
            String message = getString(ResourceUtil.getStringId(this, success ? "dk_tip_recharge_already_submit" : "dk_tip_payment_abort"));
            PaymentDialogs.getDialogs().createConfirmDialog(success, title, message, null);
        }
    }

    /** 结束这次充值并回到游戏 */
    public void finishPayment(boolean success) {
        // A failure keeps an earlier PAY_CANCEL or PAY_FAILED.
        if (success) {
            payState = PayController.PAY_SUCCESS;
        } else if (payState == PayController.PAY_EXIT) {
            payState = PayController.PAY_FAILED;
        }
        finish();
    }

    /** 结果对话框的确认按钮 */
    public void handleDialogConfirm(boolean finishOnConfirm) {
        // With false, the activity stays open so another method can be chosen.
        if (finishOnConfirm) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK counts as success. Any other result code is reported as PAY_CANCEL.
        if (requestCode == REQUEST_MO9) {
            showPayResult(resultCode == RESULT_OK, true);
        } else if (data != null && data.hasExtra("pay_result")) {
            // 银联: pay_result 为 success / fail / cancel
            String result = data.getStringExtra("pay_result");
            showPayResult("success".equalsIgnoreCase(result), true);
            // This must follow showPayResult, which sets PAY_CANCEL for every non-success. "fail"
            // then becomes PAY_FAILED and "cancel" stays PAY_CANCEL; matching ignores case.
            if ("fail".equalsIgnoreCase(result)) {
                payState = PayController.PAY_FAILED;
            }
        }
    }

    /** 面板中返回支付方式列表, 列表中关闭支付中心 */
    @Override
    public void onBackPressed() {
        View previous = pages.pollView();
        // A view saved in pages replaces the current content. With none left, the activity closes.
        if (previous != null) {
            container.removeAllViews();
            container.addView(previous);
        } else {
            finish();
        }
    }

    /**
     * 关闭时把结果交给游戏: 已交给支付工具而没有结果(支付锁仍在)算作处理中. 结果在关闭之后交出,
     * 这样关闭前后报告的结果(AlipayPayment)优先.
     */
    @Override
    public void finish() {
        super.finish();
        if (panel instanceof CreditCardPayView) {
            ((CreditCardPayView) panel).release();
        }
        LotteryController.instance.clearRollers();
        // A copy is taken so the posted runnable reports the value decided here.
        int state = payState;
        // "1" means the payment was handed over and still holds the lock. A success is never
        // downgraded.
        if (state != PayController.PAY_SUCCESS
                && "1".equals(PreferenceUtil.getInstance(this).getString("pay_state"))) {
            state = PayController.PAY_SUBMITTED;
        }
        // The lock is cleared so the next payment centre does not report PAY_SUBMITTED again.
        PreferenceUtil.getInstance(this).putString("pay_state", "0");
        final int result = state;
        handler.post(new Runnable() {
            @Override
            public void run() {
                payController.reportResult(result, PaymentConfig.getInstance().getResultInfo());
            }
        });
    }
}
