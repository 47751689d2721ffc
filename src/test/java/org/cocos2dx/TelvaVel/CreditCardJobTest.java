package org.cocos2dx.TelvaVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.bridetra.platform.DkSdkController;
import com.bridetra.platform.net.NetworkRequester;
import com.bridetra.platform.server.PlatformServer;
import com.bridetra.platform.ui.DKPaycenterActivity;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The credit-card panel (channel 30) as the game reaches it: chongzhi, the pay centre, a click on the channel. */
@RunWith(RobolectricTestRunner.class)
public class CreditCardJobTest {
    /**
     * Not final: errorCodesOfTheCodeAndPayRequests replaces it with a fresh server mid-test.
     */
    private PlatformServer server = PlatformServer.start();
    private Activity game;
    private Activity centre;

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * At most 100 rounds (10 s of looper time). It returns early once no request is pending, but
     * only after at least four rounds.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The first rounds run even with nothing pending, which gives a click time to queue
            // its request.
            if (i > 2 && !NetworkRequester.getInstance().hasPending()) {
                return;
            }
            Thread.sleep(20);
        }
    }

    @Before
    public void signIn() throws Exception {
        game = Robolectric.buildActivity(TelvaVel.class).setup().get();
        LoginJobTest.rememberAccount("card1", "secret1");
    }

    /** The game asks for a fixed recharge of 30 yuan, the user picks the credit card in the pay centre. */
    private void openCreditCard() throws Exception {
        ThridPartyBridge.chongzhi("{\"rmb\":30,\"heroName\":\"hero\",\"heroId\":7,\"idx\":1,\"ybcount\":300}");
        Intent intent = Shadows.shadowOf(game).getNextStartedActivity();
        // The recharge has to land in the pay centre, not in another screen.
        assertEquals(DKPaycenterActivity.class.getName(), intent.getComponent().getClassName());
        centre = Robolectric.buildActivity(DKPaycenterActivity.class, intent).setup().get();
        settle();
        // The channel is searched in both grids. A row's view id is the channel number, and 30 is
        // the credit card.
        for (String name : new String[] {"dk_grid_view_recommend", "dk_grid_view_other"}) {
            AdapterView<?> grid = (AdapterView<?>) view(name);
            for (int i = 0; i < grid.getCount(); i++) {
                View row = grid.getAdapter().getView(i, null, grid);
                if (row.getId() == 30) {
                    row.performClick();
                }
            }
        }
        settle();
    }

    private View view(String name) {
        int id = centre.getResources().getIdentifier(name, "id", centre.getPackageName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A showing dialog is searched first; the page is searched only when the dialog has no
        // view with that id.
        View v = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        return v != null ? v : centre.findViewById(id);
    }

    private void type(String name, String text) {
        ((TextView) view(name)).setText(text);
    }

    private void click(String name) throws InterruptedException {
        view(name).performClick();
        settle();
    }

    private String dialogText() {
        StringBuilder sb = new StringBuilder();
        // Texts in view order, each followed by '|', so assertions can match sequences such as
        // "|确定|取消|".
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    private String sessionId() {
        return DkSdkController.getInstance().getMainModule().getSessionStore().getSessionId();
    }

    /** New card: the input form, the code dialog, the code by SMS; returns with the order being polled. */
    private void payWithNewCard() throws Exception {
        payWithNewCardRequestOnly();
        // Passing the dialog text as the message shows what was on screen when the assertion
        // fails.
        assertTrue(dialogText(), dialogText().contains("请输入短信验证码"));
        type("dk_et_bind_input_message", server.lastPayCode(sessionId()));
        click("dk_dialog_btn_pay");
    }

    @Test
    public void newCardPaymentIsPolledUntilItFailsAndTheGameHearsIt() throws Exception {
        openCreditCard();
        assertNotNull("no cards bound yet: the card input form", view("dk_et_credit_number"));
        payWithNewCardRequestOnly();
        // The resend button counts down from 60 s, then offers to send again.
        TextView resend = (TextView) view("dk_dialog_btn_input_message");
        assertEquals("获取验证码(60)", resend.getText().toString());
        assertTrue(!resend.isEnabled());
        // 61 s of looper time carries the countdown past its 60 s.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取", resend.getText().toString());
        // Any code that differs from the server's: 000000, unless that happens to be the real one.
        type("dk_et_bind_input_message", "000000".equals(server.lastPayCode(sessionId())) ? "111111" : "000000");
        click("dk_dialog_btn_pay");
        assertEquals("验证码错误，请重新输入", ((TextView) view("dk_dialog_tv_tip_code")).getText().toString());
        click("dk_dialog_btn_input_message");
        assertTrue(!resend.isEnabled());
        type("dk_et_bind_input_message", server.lastPayCode(sessionId()));
        click("dk_dialog_btn_pay");
        // The order is never paid: the 7th poll (every 5 s) ends it with the server's answer.
        for (int i = 0; i < 80 && !dialogText().contains("订单未支付"); i++) {
            Thread.sleep(500);
            settle();
        }
        assertTrue(dialogText(), dialogText().contains("订单未支付"));
        // Back on the result dialog finishes the pay centre.
        click("dk_btn_dialog_back");
        assertTrue(centre.isFinishing());
        settle();
        List<ShadowLog.LogItem> sdk = ShadowLog.getLogsForTag("SDKAPI");
        // The last SDKAPI line the game logged has to carry state_code 1.
        assertTrue(sdk.get(sdk.size() - 1).msg, sdk.get(sdk.size() - 1).msg.contains("\"state_code\":1"));
    }

    @Test
    public void boundCardIsListedAndPaysWithItsCode() throws Exception {
        openCreditCard();
        // The first payment binds 4111111111111111, so the reopened panel lists it by its last
        // four digits, 1111.
        payWithNewCard();
        centre.finish();
        settle();
        openCreditCard();
        ListView list = (ListView) view("dk_list_view_bind_credit");
        assertEquals(1, list.getCount());
        assertTrue(((TextView) list.getAdapter().getView(0, null, list).findViewById(centre.getResources()
                .getIdentifier("dk_item_tv_credit_bind", "id", centre.getPackageName()))).getText().toString()
                .contains("卡尾号(1111)"));
        click("dk_btn_credit_card_pay");
        assertTrue(dialogText(), dialogText().contains("请输入短信验证码"));
        // A bound card takes its code in a different field than a new card.
        type("dk_et_bind_mobile_message", server.lastPayCode(sessionId()));
        click("dk_dialog_btn_pay");
        assertTrue(dialogText(), dialogText().contains("正在提交订单"));
    }

    @Test
    public void unbindingLeavesOneSelectedCardAndTheLastLeadsToTheInputForm() throws Exception {
        openCreditCard();
        payWithNewCard();
        // Two more cards through the other-card path make three bound cards.
        for (int i = 0; i < 2; i++) {
            centre.finish();
            settle();
            openCreditCard();
            click("dk_layout_other_credit_card");
            payWithNewCard();
        }
        centre.finish();
        settle();
        openCreditCard();
        ListView cards = (ListView) view("dk_list_view_bind_credit");
        assertEquals(3, cards.getCount());
        // Selects the third card before opening the management dialog.
        cards.performItemClick(null, 2, 2);
        click("dk_btn_bank_manage");
        ListView list = (ListView) view("dk_dialog_list_view_bind_credit");
        View row = null;
        for (int left = 2; left >= 0; left--) {
            // Always unbinds the first row, since the list shrinks after each unbind.
            row = list.getAdapter().getView(0, null, list);
            ((ViewGroup) row).getChildAt(2).performClick();
            settle();
            assertEquals("信用卡已解绑", ShadowToast.getTextOfLatestToast());
            int checked = 0;
            for (int i = 0; i < cards.getCount(); i++) {
                View card = cards.getAdapter().getView(i, null, cards);
                // Child 1 of a card row is its check box.
                checked += ((CheckBox) ((ViewGroup) card).getChildAt(1)).isChecked() ? 1 : 0;
            }
            // While cards remain, exactly one stays selected; once none remain, none is selected.
            assertEquals(left > 0 ? 1 : 0, checked);
        }
        // With no cards left the panel falls back to the input form.
        assertNotNull(view("dk_et_credit_number"));
        // The same button again: the server no longer knows the card, the dialog offers a retry.
        ((ViewGroup) row).getChildAt(2).performClick();
        settle();
        assertTrue(dialogText(), dialogText().contains("银行卡不存在|返回|重试|"));
    }

    @Test
    public void supportBankAndBindTipDialogs() throws Exception {
        openCreditCard();
        click("dk_text_view_support_bank");
        assertTrue(dialogText(), dialogText().contains("支持的银行：工商银行"));
        click("dk_dialog_iv_close");
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        click("dk_tv_tip_card_info");
        assertTrue(dialogText(), dialogText().contains("该卡将绑定到您的账号") && dialogText().endsWith("|确定|取消|"));
        click("dk_btn_dialog_back");
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void cardInputChecks() throws Exception {
        openCreditCard();
        // Each row passes every earlier check and fails the next one. Both emptiness checks, for
        // the date and for the code, come before either length check.
        String[][] cases = {
                {"", "", "", "", "请输入信用卡卡号"},
                {"411111111111", "", "", "", "信用卡卡号应为13到19位数字"},
                {"4111111111111111", "", "", "", "请输入银行预留手机号"},
                {"4111111111111111", "1380013800", "", "", "手机号应为11位数字"},
                {"4111111111111111", "23800138000", "", "", "手机号格式不正确"},
                {"4111111111111111", "13800138000", "", "", "请输入信用卡有效期"},
                {"4111111111111111", "13800138000", "122", "", "请输入卡背面末三位"},
                {"4111111111111111", "13800138000", "122", "12", "有效期应为4位数字"},
                {"4111111111111111", "13800138000", "1228", "12", "卡背面末三位应为3位数字"},
        };
        for (String[] c : cases) {
            type("dk_et_credit_number", c[0]);
            type("dk_et_credit_phone", c[1]);
            type("dk_et_credit_date", c[2]);
            type("dk_et_credit_code", c[3]);
            click("dk_btn_intput_credit_pay");
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
        }
    }

    /** 1001 with no network on the code request: the retry asks for the code again; 1004: the session dialog. */
    @Test
    public void errorCodesOfTheCodeAndPayRequests() throws Exception {
        openCreditCard();
        payWithNewCardRequestOnly();
        TextView tip = (TextView) view("dk_dialog_tv_tip_code");
        View close = view("dk_dialog_iv_close");
        String first = server.lastPayCode(sessionId());
        ConnectivityManager connectivity = (ConnectivityManager) centre.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // No active network plus an unreachable server address make the code request fail with the
        // network message.
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        System.setProperty("sdk.server", "http://127.0.0.1:1");
        click("dk_dialog_btn_input_message");
        assertTrue(dialogText(), dialogText().contains("获取验证码失败|网络连接失败，请检查您的网络设置|重新获取|"));
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(network);
        // Both are restored before the dialog's button, so the retry reaches the live server.
        System.setProperty("sdk.server", server.url());
        // On this dialog the button is the retry, and it must bring a new code.
        click("dk_btn_dialog_back");
        String second = server.lastPayCode(sessionId());
        assertTrue(second != null && !second.equals(first));
        assertEquals("验证码已发送到您的手机", tip.getText().toString());

        server.stop();
        // The new server does not know the old session, so the next request gets the expired-login
        // answer.
        server = PlatformServer.start();
        close.performClick();
        payWithNewCardRequestOnly();
        assertTrue(dialogText(), dialogText().contains("您的登录已失效"));
    }

    /**
     * Valid values for every field. Used on its own and as the first half of payWithNewCard.
     */
    private void payWithNewCardRequestOnly() throws InterruptedException {
        type("dk_et_credit_number", "4111111111111111");
        type("dk_et_credit_phone", "13800138000");
        type("dk_et_credit_date", "1228");
        type("dk_et_credit_code", "123");
        click("dk_btn_intput_credit_pay");
    }
}
