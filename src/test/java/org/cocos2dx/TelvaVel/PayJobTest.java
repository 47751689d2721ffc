package org.cocos2dx.TelvaVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.TextView;

import com.bridetra.platform.DKProCallbackListener;
import com.bridetra.platform.IDKSDKCallBack;
import com.bridetra.platform.server.PlatformServer;
import com.bridetra.platform.ui.DKPaycenterActivity;
import com.bridetra.platform.ui.lottery.LotteryController;
import com.bridetra.platform.ui.model.PrizeItem;
import com.bridetra.platform.ui.payment.PaymentDialogs;
import com.bridetra.platform.view.payment.KubiRechargePanel;
import com.bridetra.platform.widget.LoadingDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The game's recharge (ThridPartyBridge.chongzhi) through the pay centre's channels, and what
 * reaches the game (the engine stand-in logs under "telvavel").
 */
@RunWith(RobolectricTestRunner.class)
public class PayJobTest {
    /**
     * ORDER_30 fixes the amount, while ORDER_OPEN carries 0 for both and is used where the amount
     * is chosen in the pay centre.
     */
    static final String ORDER_30 = "{\"rmb\":30,\"heroName\":\"hero\",\"heroId\":7,\"idx\":1,\"ybcount\":300}";
    static final String ORDER_OPEN = "{\"rmb\":0,\"heroName\":\"hero\",\"heroId\":7,\"idx\":1,\"ybcount\":0}";

    final PlatformServer server = PlatformServer.start();
    Activity game;

    @Before
    public void signIn() throws Exception {
        game = Robolectric.buildActivity(TelvaVel.class).setup().get();
        // Every test starts with "payer" signed in;
        // invalidSessionEndsThePaymentAndTellsTheSessionListener shows what happens when the
        // server no longer knows that session.
        LoginJobTest.rememberAccount("payer", "secret9");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            // 10 rounds of 100 ms give 1 s of looper time per settle.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /** The game's call, and the pay centre it opens, with the pay info in. */
    static DKPaycenterActivity recharge(Activity game, String order) throws Exception {
        ThridPartyBridge.chongzhi(order);
        Intent intent = Shadows.shadowOf(game).getNextStartedActivity();
        DKPaycenterActivity pay = Robolectric.buildActivity(DKPaycenterActivity.class, intent).setup().get();
        settle();
        return pay;
    }

    /** Clicks the channel's row as the grids show it. */
    static void channel(DKPaycenterActivity pay, int type) throws Exception {
        // The recommended grid is searched first, then the other grid; the first row whose sort
        // key matches is clicked.
        for (String grid : new String[] {"dk_grid_view_recommend", "dk_grid_view_other"}) {
            GridView view = pay.findViewById(pay.getResources().getIdentifier(grid, "id", pay.getPackageName()));
            Adapter adapter = view.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                if (((PrizeItem) adapter.getItem(i)).getSortKey() == type) {
                    // A fresh row view is built with no convertView, and clicking it reaches
                    // whatever listener the adapter set on it.
                    adapter.getView(i, null, view).performClick();
                    settle();
                    return;
                }
            }
        }
        // The test fails if neither grid lists the type.
        throw new AssertionError("no channel " + type);
    }

    /** Runs the payment tool the panel started for a result and hands its answer back. */
    static Activity payingTool(DKPaycenterActivity pay) throws Exception {
        // The tool is built from the recorded intent, and its result is passed back under the
        // original request code.
        ShadowActivity.IntentForResult started = Shadows.shadowOf(pay).getNextStartedActivityForResult();
        Activity tool = Robolectric.buildActivity(
                Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class),
                started.intent).setup().get();
        // A tool that sets no result hands back RESULT_CANCELED and a null intent, which is the
        // Activity default.
        Shadows.shadowOf(pay).callOnActivityResult(started.requestCode, Shadows.shadowOf(tool).getResultCode(),
                Shadows.shadowOf(tool).getResultIntent());
        settle();
        return tool;
    }

    static View view(Object root, String name) {
        View found;
        // A dialog resolves ids through its context's resources, and an activity through its own;
        // either way the result is null when nothing has that name.
        if (root instanceof Dialog) {
            Dialog dialog = (Dialog) root;
            found = dialog.findViewById(dialog.getContext().getResources().getIdentifier(name, "id",
                    dialog.getContext().getPackageName()));
        } else {
            Activity activity = (Activity) root;
            found = activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
        }
        return found;
    }

    static String dialogText() {
        // Only the latest shown dialog is read; earlier dialogs are not checked.
        return ((TextView) view(ShadowDialog.getLatestDialog(), "dk_tv_dialog_tip_info")).getText().toString();
    }

    static String received() {
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("telvavel");
        // Exactly one message must reach the game, so a second message anywhere in a test fails
        // it.
        assertEquals(1, items.size());
        return items.get(0).msg;
    }

    @Test
    public void closedWithoutPaying() throws Exception {
        DKPaycenterActivity pay = recharge(game, ORDER_30);
        pay.onBackPressed();
        settle();
        // Leaving with nothing chosen reports 0, a channel that could not be called reports -3,
        // and a cancelled tool reports -1, as the tests below show.
        assertEquals("chongzhiCancel(0)", received());
    }

    @Test
    public void alipayCannotBeCalledAndThePaymentStaysSubmitted() throws Exception {
        DKPaycenterActivity pay = recharge(game, ORDER_30);
        channel(pay, 101);
        assertEquals("无法调用支付宝，请稍后再试", ShadowToast.getTextOfLatestToast());
        pay.onBackPressed();
        settle();
        assertEquals("chongzhiCancel(-3)", received());
    }

    @Test
    public void bankCardCancelledInUnionPay() throws Exception {
        DKPaycenterActivity pay = recharge(game, ORDER_30);
        channel(pay, 29);
        Activity tool = payingTool(pay);
        assertEquals("com.unionpay.uppay.PayActivity", tool.getClass().getName());
        assertEquals("支付未完成，您可以重新选择充值方式", dialogText());
        pay.onBackPressed();
        settle();
        assertEquals("chongzhiCancel(-1)", received());
    }

    @Test
    public void tenpayCancelled() throws Exception {
        DKPaycenterActivity pay = recharge(game, ORDER_30);
        channel(pay, 102);
        assertEquals("支付未完成，您可以重新选择充值方式", dialogText());
        pay.onBackPressed();
        settle();
        assertEquals("chongzhiCancel(-1)", received());
    }

    @Test
    public void mo9PaysTheChosenAmountAndTheGameHearsSuccess() throws Exception {
        DKPaycenterActivity pay = recharge(game, ORDER_OPEN);
        channel(pay, 28);
        ((android.view.ViewGroup) view(pay, "dk_layout_line_feed_panel")).getChildAt(1).performClick();
        view(pay, "dk_btn_other_card_pay").performClick();
        settle();
        ShadowActivity.IntentForResult started = Shadows.shadowOf(pay).getNextStartedActivityForResult();
        assertEquals("com.mokredit.payment.MktPayment", started.intent.getComponent().getClassName());
        // The plugin stand-in answers unpaid; here the test itself answers paid.
        Shadows.shadowOf(pay).callOnActivityResult(started.requestCode, Activity.RESULT_OK, null);
        settle();
        assertEquals("您的充值已提交，请稍后在游戏中查看", dialogText());
        view(ShadowDialog.getLatestDialog(), "dk_btn_dialog_back").performClick();
        settle();
        String msg = received();
        assertTrue(msg, msg.startsWith("chongzhiFinish({\"state_code\":0,"));
        // The escaped quotes show that the order arrives as a JSON string nested inside the
        // answer.
        assertTrue(msg, msg.contains("\\\"heroId\\\":7"));
    }

    @Test
    public void amountChecks() throws Exception {
        DKPaycenterActivity pay = recharge(game, ORDER_OPEN);
        channel(pay, 101);
        TextView amount = (TextView) view(pay, "dk_et_other_number");
        // An amount of 0 is refused only when the pay button is clicked.
        amount.setText("0");
        view(pay, "dk_btn_other_card_pay").performClick();
        settle();
        assertEquals("请输入正确的充值金额", ShadowToast.getTextOfLatestToast());
        // A larger amount is clamped while it is typed, with no click: 9999 becomes 5000 and a
        // toast appears.
        amount.setText("9999");
        assertEquals("5000", amount.getText().toString());
        assertEquals("单笔最多充值5000元", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paymentLockHoldsUntilThePayCentreCloses() throws Exception {
        DKPaycenterActivity pay = recharge(game, ORDER_30);
        channel(pay, 101);
        // A second channel picked while the first payment is held gets the in-progress dialog.
        channel(pay, 102);
        assertEquals("您有一笔充值正在处理中，请稍后再试", dialogText());
        view(ShadowDialog.getLatestDialog(), "dk_btn_dialog_back").performClick();
        settle();
        assertEquals("chongzhiCancel(-3)", received());
        // Once that pay centre has closed, the lock is released and a new pay centre can use
        // channel 102.
        DKPaycenterActivity again = recharge(game, ORDER_30);
        channel(again, 102);
        assertEquals("支付未完成，您可以重新选择充值方式", dialogText());
    }

    @Test
    public void orderErrorsShowOneDialogEach() throws Exception {
        DKPaycenterActivity pay = recharge(game, ORDER_30);
        // The panel is built directly on the pay centre so that errors can be fed to it without a
        // server round trip.
        KubiRechargePanel panel = new KubiRechargePanel(pay);
        panel.onError(42, 1, 504, "Read timed out");
        assertEquals("服务器连接超时，请稍后再试", dialogText());
        // Distinct dialogs are counted, so the next error must add exactly one new dialog.
        int shown = new HashSet<>(ShadowDialog.getShownDialogs()).size();
        panel.onError(42, 2, 1088, "tokenid");
        assertEquals(shown + 1, new HashSet<>(ShadowDialog.getShownDialogs()).size());
        assertEquals("获取支付令牌失败，请稍后再试", dialogText());
        // With no active network, the third error gets the network dialog and its two buttons.
        Shadows.shadowOf((ConnectivityManager) pay.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        panel.onError(42, 3, 1001, "Connection refused");
        assertEquals("网络连接失败，请检查您的网络设置", dialogText());
        assertEquals("重新支付", ((TextView) view(ShadowDialog.getLatestDialog(), "dk_btn_dialog_back")).getText());
        assertEquals("检查网络", ((TextView) view(ShadowDialog.getLatestDialog(), "dk_btn_dialog_cancel")).getText());
    }

    @Test
    public void invalidSessionEndsThePaymentAndTellsTheSessionListener() throws Exception {
        final String[] sessionResult = new String[1];
        // The listener is set before the recharge, which is where the session failure is reported.
        DKProCallbackListener.setOnSessionFailedListener(new IDKSDKCallBack() {
            public void onResponse(String json) {
                sessionResult[0] = json;
            }
        });
        // The restarted server has lost the session that signIn made.
        server.stop();
        PlatformServer other = PlatformServer.start();
        try {
            DKPaycenterActivity pay = recharge(game, ORDER_30);
            assertEquals("您的登录已失效，请重新登录", dialogText());
            view(ShadowDialog.getLatestDialog(), "dk_btn_dialog_back").performClick();
            settle();
            assertTrue(pay.isFinishing());
            assertTrue(sessionResult[0], sessionResult[0].contains("\"state_code\":1004"));
            // Besides the session listener, the game still hears a cancel with 0.
            assertEquals("chongzhiCancel(0)", received());
        } finally {
            other.stop();
        }
    }

    @Test
    public void drawShownWhenThePayInfoCarriesOne() throws Exception {
        server.startDraw(50, Arrays.asList("0", "3600"), Arrays.asList("player7", "lucky"));
        recharge(game, ORDER_30);
        Dialog draw = ShadowDialog.getLatestDialog();
        assertEquals("充值活动：每充值50元可抽奖一次", ((TextView) view(draw, "dk_draw_desc")).getText().toString());
        assertEquals(View.VISIBLE, view(draw, "dk_draw_winner_1").getVisibility());
        // "player7" is shown as "p***7".
        assertEquals("p***7", ((TextView) view(draw, "dk_draw_prize_name_text_username")).getText().toString());
        assertEquals(2, LotteryController.getInstance(game).getPendingCount());
        view(draw, "dk_draw").performClick();
        // Each click uses up one pending draw.
        assertEquals(1, LotteryController.getInstance(game).getPendingCount());
        // Closed, the draw's winner names stop rolling.
        TextView name = (TextView) view(draw, "dk_draw_prize_name_text_username");
        // The name is read after dismiss, and three further seconds of looper time must leave it
        // unchanged.
        draw.dismiss();
        String shown = name.getText().toString();
        for (int i = 0; i < 3; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(shown, name.getText().toString());
        }
    }

    /**
     * A loading dialog dismissed before its posted show ran never appears; a message dialog's
     * confirm runs no listener left over from an earlier dialog.
     */
    @Test
    public void loadingDismissedEarlyAndMessageConfirm() throws Exception {
        DKPaycenterActivity pay = recharge(game, ORDER_30);
        PaymentDialogs dialogs = PaymentDialogs.getDialogs();
        // The show is posted, and it is dismissed before settle lets that post run.
        dialogs.showLoadingDialog("正在提交", false);
        dialogs.dismissLoading();
        settle();
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            // A LoadingDialog may appear in the shown list only if it is not showing.
            assertTrue(!(shown instanceof LoadingDialog) || !shown.isShowing());
        }
        // This dialog's null listener must not be reached by the confirm on the later message
        // dialog.
        Dialog result = dialogs.createConfirmDialog(true, "支付失败", "订单未支付", null);
        dialogs.showMessage("支付失败", "网络连接失败", "重试");
        view(ShadowDialog.getLatestDialog(), "dk_btn_dialog_back").performClick();
        // Confirming the message leaves the earlier dialog showing and the pay centre open.
        assertTrue(result.isShowing());
        assertTrue(!pay.isFinishing());
    }
}
