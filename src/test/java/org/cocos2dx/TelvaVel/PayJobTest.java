package org.cocos2dx.TelvaVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.TextView;

import com.bridetra.platform.account.HandlerFactory;
import com.bridetra.platform.account.RequestListener;
import com.bridetra.platform.server.PlatformServer;
import com.bridetra.platform.ui.DKPaycenterActivity;
import com.bridetra.platform.ui.model.PrizeItem;

import java.time.Duration;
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
    static final String ORDER_30 = "{\"rmb\":30,\"heroName\":\"hero\",\"heroId\":7,\"idx\":1,\"ybcount\":300}";
    static final String ORDER_OPEN = "{\"rmb\":0,\"heroName\":\"hero\",\"heroId\":7,\"idx\":1,\"ybcount\":0}";

    final PlatformServer server = PlatformServer.start();
    Activity game;

    @Before
    public void signIn() throws Exception {
        game = Robolectric.buildActivity(TelvaVel.class).setup().get();
        RequestListener ignore = new RequestListener() {
            public void onSuccess(int status, Object data) {
            }

            public void onError(int status, int errorCode, String msg) {
            }
        };
        HandlerFactory.getInstance().registerWithoutUserId(ignore, "payer", "secret9");
        settle();
        HandlerFactory.getInstance().login(ignore, "payer", "secret9", 0, "payer", "secret9", "", "");
        settle();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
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
        for (String grid : new String[] {"dk_grid_view_recommend", "dk_grid_view_other"}) {
            GridView view = pay.findViewById(pay.getResources().getIdentifier(grid, "id", pay.getPackageName()));
            Adapter adapter = view.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                if (((PrizeItem) adapter.getItem(i)).getSortKey() == type) {
                    adapter.getView(i, null, view).performClick();
                    settle();
                    return;
                }
            }
        }
        throw new AssertionError("no channel " + type);
    }

    /** Runs the payment tool the panel started for a result and hands its answer back. */
    static Activity payingTool(DKPaycenterActivity pay) throws Exception {
        ShadowActivity.IntentForResult started = Shadows.shadowOf(pay).getNextStartedActivityForResult();
        Activity tool = Robolectric.buildActivity(
                Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class),
                started.intent).setup().get();
        Shadows.shadowOf(pay).callOnActivityResult(started.requestCode, Shadows.shadowOf(tool).getResultCode(),
                Shadows.shadowOf(tool).getResultIntent());
        settle();
        return tool;
    }

    static View view(Object root, String name) {
        View found;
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
        return ((TextView) view(ShadowDialog.getLatestDialog(), "dk_tv_dialog_tip_info")).getText().toString();
    }

    static String received() {
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("telvavel");
        assertEquals(1, items.size());
        return items.get(0).msg;
    }

    @Test
    public void closedWithoutPaying() throws Exception {
        DKPaycenterActivity pay = recharge(game, ORDER_30);
        pay.onBackPressed();
        settle();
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
        assertTrue(msg, msg.contains("\\\"heroId\\\":7"));
    }
}
