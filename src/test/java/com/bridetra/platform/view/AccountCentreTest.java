package com.bridetra.platform.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.MatrixCursor;
import android.os.Looper;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bridetra.platform.DKProCallbackListener;
import com.bridetra.platform.DkSdkController;
import com.bridetra.platform.account.HandlerFactory;
import com.bridetra.platform.account.RequestListener;
import com.bridetra.platform.db.DbAccess;
import com.bridetra.platform.net.NetworkListener;
import com.bridetra.platform.net.NetworkRequester;
import com.bridetra.platform.result.ApiResult;
import com.bridetra.platform.request.RequestBuilder;
import com.bridetra.platform.server.PlatformServer;
import com.bridetra.platform.sms.SmsCodeTest;
import com.bridetra.platform.user.UserInfo;
import com.bridetra.platform.ui.DKContainerActivity;

import java.time.Duration;

import org.cocos2dx.TelvaVel.LoginJobTest;
import org.cocos2dx.TelvaVel.TelvaVel;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Drives the account centre through the game's own intents. Each test starts from an emptied
 * container and a remembered account.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountCentreTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own server, and tearDown
     * stops it.
     */
    private final PlatformServer server = PlatformServer.start();
    private Activity game;
    private Activity centre;
    /**
     * Used for direct HandlerFactory calls whose outcome is read from the server or the screen,
     * never from this listener.
     */
    private final RequestListener ignore = new RequestListener() {
        public void onSuccess(int status, Object data) {
        }

        public void onError(int status, int errorCode, String msg) {
        }
    };

    @Before
    public void setUp() throws Exception {
        // Cleared before the game activity is built, so every test opens the centre from an empty
        // container.
        DkSdkController.getInstance().getMainModule().clearContainer();
        game = Robolectric.buildActivity(TelvaVel.class).setup().get();
        // Remembered before open(), which is why the centre shows player7.
        LoginJobTest.rememberAccount("player7", "secret7");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Ten rounds of 100 ms main-looper time (1 s in all) run posted UI work. The 30 ms real sleeps
     * give work on other threads time to finish and post back.
     */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
    }

    /** Function code 5001 as the game sends it, then the container the SDK asked for. */
    private void open() throws Exception {
        Intent intent = new Intent(game, DKContainerActivity.class).putExtra("function_code", 5001);
        DkSdkController.getInstance().dispatchIntent(game, intent, null);
        // Robolectric only records the start, so the centre is built by hand from exactly the
        // intent the game started.
        centre = Robolectric.buildActivity(DKContainerActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        settle();
    }

    private View view(String name) {
        // Ids are resolved by name at run time. A missing name yields 0 and a null view, so the
        // failure shows up only when the view is used.
        return centre.findViewById(centre.getResources().getIdentifier(name, "id", centre.getPackageName()));
    }

    private String text(String name) {
        return ((TextView) view(name)).getText().toString();
    }

    private void click(String name) throws Exception {
        view(name).performClick();
        settle();
    }

    /**
     * Sets text without settling; the click that follows does the settling.
     */
    private void type(String name, String value) {
        ((TextView) view(name)).setText(value);
    }

    @Test
    public void opensOnTheAccountWithItsBalance() throws Exception {
        UserInfo cached = new UserInfo();
        // The cached 5 must not reach the screen, because the balance asserted below is 0.
        cached.setRemainKuBi("5");
        // Stored under the current session's user id so the centre finds this row on open.
        cached.setUserId(DkSdkController.getInstance().getMainModule().getSessionStore().getCurrentUserId());
        DbAccess.getStore().insertUser(cached);
        open();
        assertEquals("账号管理", text("dk_tv_title"));
        assertEquals("player7", text("dk_account_account_manager"));
        assertEquals("0酷币", text("dk_account_kubi_balance"));
        assertEquals(View.VISIBLE, view("dk_scrollview").getVisibility());
        assertEquals("绑定手机", text("dk_tv_bind_account"));
    }

    @Test
    public void changesThePassword() throws Exception {
        open();
        click("dk_tr_modify_pass");
        assertEquals("修改密码", text("dk_tv_title"));
        type("dk_account_manager_pre_pwd", "secret7");
        type("dk_account_manager_new_pwd", "better7");
        type("dk_account_manager_check_new_pwd", "better7");
        click("dk_btn_commit_modify_pwd");
        assertEquals("修改密码成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("账号管理", text("dk_tv_title"));
    }

    @Test
    public void bindsAPhone() throws Exception {
        open();
        click("dk_tr_bind_account");
        assertEquals("绑定手机", text("dk_tv_title"));
        type("dk_phone_edit_account_manager", "13800000007");
        click("dk_bind_phone_get_verify_code_account_manager");
        // the server checks the code: it reaches the client only as the user types it
        assertFalse(centre.getSharedPreferences("dk_sdk_preferences", 0).getAll().containsValue(server.lastCode("13800000007")));
        type("dk_verify_bind_phone_edit_account_manager", server.lastCode("13800000007"));
        click("dk_btn_commit_account_manager");
        assertEquals("绑定手机成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("修改绑定手机(13800000007)", text("dk_tv_bind_account"));
    }

    @Test
    public void codeBySmsIsFilledInAndSubmitted() throws Exception {
        final MatrixCursor inbox = new MatrixCursor(new String[] {"_id", "address", "person", "body", "date", "type"});
        SmsCodeTest.smsInbox(inbox);
        open();
        click("dk_tr_bind_account");
        type("dk_phone_edit_account_manager", "13800000027");
        click("dk_bind_phone_get_verify_code_account_manager");
        // The SMS wraps the server's current code. The test passes only if the code is taken from
        // the body and submitted without typing.
        String body = "【百度多酷】码" + server.lastCode("13800000027") + "，十分钟内有效，请勿告知他人";
        // Type 1 marks the row as a received message, dated now.
        inbox.addRow(new Object[] {1, "106", null, body, System.currentTimeMillis(), 1});
        // Five settles, about 5 s of looper time, give the SMS path time to fill in the code and
        // submit it.
        for (int i = 0; i < 5; i++) {
            settle();
        }
        assertEquals("绑定手机成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changesTheBoundPhone() throws Exception {
        // Runs the bind test inline, so this test starts with 13800000007 bound and relies on
        // those assertions passing.
        bindsAPhone();
        click("dk_tr_bind_account");
        assertEquals("核实绑定手机", text("dk_tv_title"));
        assertEquals("13800000007", text("dk_phone_edit_account_manager_mofidy_phone"));
        click("dk_bind_phone_get_verify_code_account_manager_modify_phone");
        // The old phone's code has to be accepted before the new phone can be entered.
        type("dk_pre_verifycode_account_manager", server.lastCode("13800000007"));
        click("dk_btn_next_step_account_manager_modify_phone");
        assertEquals("修改绑定手机", text("dk_tv_title"));
        type("dk_phone_edit_account_manager_mofidy_phone_1", "13900000007");
        click("dk_bind_phone_get_verify_code_account_manager_modify_phone_1");
        type("dk_new_verifycode_account_manager", server.lastCode("13900000007"));
        click("dk_btn_next_step_account_manager_modify_phone_1");
        assertEquals("修改绑定手机成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("修改绑定手机(13900000007)", text("dk_tv_bind_account"));
    }

    @Test
    public void checksTheRealName() throws Exception {
        open();
        click("dk_user_notify");
        assertEquals("实名认证", text("dk_tv_title"));
        type("dk_identify_name", "张三");
        // Afterward the number shows masked: 3 leading and 4 trailing characters kept, 11 stars
        // between, 18 in all.
        type("dk_identify_number", "11010519491231002X");
        click("dk_identify_confirm");
        // Reopening the page shows the completed state instead of the form.
        click("dk_user_notify");
        assertEquals("您已完成实名认证", text("dk_identify_notify"));
        assertEquals("110***********002X", text("dk_identify_number"));
    }

    @Test
    public void showsAnEmptyRechargeHistory() throws Exception {
        open();
        click("dk_tv_account_history");
        assertEquals("充值记录", text("dk_tv_title"));
        assertEquals(View.VISIBLE, view("dk_layout_recharge_no_history").getVisibility());
    }

    @Test
    public void backReturnsToTheAccountPageAndCloseFinishes() throws Exception {
        open();
        click("dk_tr_modify_pass");
        click("dk_layout_payment_back");
        assertEquals("账号管理", text("dk_tv_title"));
        click("dk_tr_modify_pass");
        // Back from a sub-page returns to the account page instead of finishing the activity.
        centre.onBackPressed();
        assertEquals("账号管理", text("dk_tv_title"));
        assertTrue(!centre.isFinishing());
        click("dk_payment_iv_close");
        assertTrue(centre.isFinishing());
    }

    @Test
    public void customerServiceDials() throws Exception {
        open();
        click("dk_customer_service");
        Intent call = shadowOf(centre).getNextStartedActivity();
        assertEquals("tel:4000-000-000", call.getData().toString());
    }

    @Test
    public void listsTheRechargeHistory() throws Exception {
        // One order is placed straight through the requester before open(), so the history must
        // list exactly one row.
        NetworkRequester.getInstance().request("http://sdk.example/gamesdk/gameOrder", 32,
                RequestBuilder.getInstance().buildCardPay("", "0", "10", "106", "10", "", "", ""), new NetworkListener() {
                    public void onEvent(NetworkListener.NetworkCallback callback, int status) {
                    }

                    public void onProgress(long current, long total, int progress) {
                    }

                    public void onSuccess(int requestId, ApiResult result, int extra) {
                    }

                    public void onError(int requestId, int subId, int errCode, String msg) {
                    }
                });
        // Lets the order reach the server before the centre asks for the history.
        settle();
        open();
        click("dk_tv_account_history");
        assertEquals(1, ((ListView) view("dk_list_view_recharge_history")).getAdapter().getCount());
    }

    @Test
    public void inputChecksStopBadEntries() throws Exception {
        open();
        click("dk_tr_modify_pass");
        // Each block keeps the field text left by the one before. The checks run in this order:
        // empty old password, new same as old, confirmation mismatch, then the server's
        // wrong-password answer.
        click("dk_btn_commit_modify_pwd");
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        type("dk_account_manager_pre_pwd", "secret7");
        type("dk_account_manager_new_pwd", "secret7");
        type("dk_account_manager_check_new_pwd", "secret7");
        click("dk_btn_commit_modify_pwd");
        assertEquals("新密码与原密码一致，请重新输入!", ShadowToast.getTextOfLatestToast());
        type("dk_account_manager_new_pwd", "better7");
        type("dk_account_manager_check_new_pwd", "better8");
        click("dk_btn_commit_modify_pwd");
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
        // Only the old password and the confirmation change; the new password stays better7 from
        // above.
        type("dk_account_manager_pre_pwd", "wrong77");
        type("dk_account_manager_check_new_pwd", "better7");
        click("dk_btn_commit_modify_pwd");
        assertEquals("修改密码失败，原密码输入不正确！", ShadowToast.getTextOfLatestToast());
        click("dk_layout_payment_back");
        click("dk_tr_bind_account");
        // Ten digits starting with 2 are rejected before any code is requested.
        type("dk_phone_edit_account_manager", "2380000000");
        click("dk_bind_phone_get_verify_code_account_manager");
        assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());
        click("dk_layout_payment_back");
        click("dk_user_notify");
        // A Latin-letter name fails the real-name check on the client.
        type("dk_identify_name", "Tom");
        click("dk_identify_confirm");
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void expiredCodeAndPhoneBoundElsewhere() throws Exception {
        open();
        click("dk_tr_bind_account");
        type("dk_phone_edit_account_manager", "13800000017");
        click("dk_bind_phone_get_verify_code_account_manager");
        String first = server.lastCode("13800000017");
        // A second code request for the same phone makes the first code come back as expired.
        HandlerFactory.getInstance().preChangeBindPhone("13800000017", ignore);
        settle();
        type("dk_verify_bind_phone_edit_account_manager", first);
        click("dk_btn_commit_account_manager");
        assertEquals("手机验证码已过期!", ShadowToast.getTextOfLatestToast());

        // Binds the phone to player7, then registers and logs in other7. The reopened centre
        // belongs to other7, and the phone is already taken.
        HandlerFactory.getInstance().bindPhone("13800000017", server.lastCode("13800000017"), "", ignore);
        HandlerFactory.getInstance().registerWithoutUserId(ignore, "other7", "secret7");
        settle();
        HandlerFactory.getInstance().login(ignore, "other7", "secret7", 0, "other7", "secret7", "", "");
        settle();
        // Finished and cleared so that open() builds a fresh centre for the new login.
        centre.finish();
        DkSdkController.getInstance().getMainModule().clearContainer();
        open();
        click("dk_tr_bind_account");
        type("dk_phone_edit_account_manager", "13800000017");
        click("dk_bind_phone_get_verify_code_account_manager");
        assertEquals("该手机号已绑定其他账号！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void invalidSessionEndsTheLoginAndTellsTheGame() throws Exception {
        final String[] got = new String[1];
        // Captures the JSON the game receives when the session fails.
        DKProCallbackListener.setOnSessionFailedListener(json -> got[0] = json);
        UserInfo stale = new UserInfo();
        stale.setUserId(DkSdkController.getInstance().getMainModule().getSessionStore().getCurrentUserId());
        // The server rejects this stored session id, so opening the centre shows the expiry
        // dialog.
        stale.setSessionid("stale");
        DbAccess.getStore().insertUser(stale);
        open();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您的登录已失效，请重新登录", ((TextView) dialog.findViewById(centre.getResources()
                .getIdentifier("dk_tv_dialog_tip_info", "id", centre.getPackageName()))).getText().toString());
        dialog.findViewById(centre.getResources().getIdentifier("dk_btn_dialog_back", "id", centre.getPackageName())).performClick();
        assertTrue(centre.isFinishing());
        assertEquals("{\"state_code\":1004}", got[0]);
    }

    @Test
    public void networkErrorOffersARetry() throws Exception {
        open();
        // Stopped after open(), so only the history request fails, and the retry with the server
        // still down shows the error layout again.
        server.stop();
        click("dk_tv_account_history");
        assertEquals(View.VISIBLE, view("dk_layout_data_error").getVisibility());
        click("dk_tv_data_fail_load");
        assertEquals(View.VISIBLE, view("dk_layout_data_error").getVisibility());
    }
}
