package org.cocos2dx.TelvaVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.TextView;

import com.bridetra.platform.DkSdkController;
import com.bridetra.platform.IDKSDKCallBack;
import com.bridetra.platform.server.PlatformServer;
import com.bridetra.platform.session.SessionStore;
import com.bridetra.platform.ui.DKContainerActivity;
import com.bridetra.platform.view.common.SuspensionMenu;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

/** The login screens' jobs, each from the game's ThridPartyBridge.login() on a fresh install. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {
    private final PlatformServer server = PlatformServer.start();
    private Activity game;
    private Activity screen;
    private ActivityController<DKContainerActivity> container;

    @Before
    public void setUp() throws Exception {
        game = Robolectric.buildActivity(TelvaVel.class).setup().get();
        // a fresh install: no container, no current session
        DkSdkController.getInstance().getMainModule().clearContainer();
        DkSdkController.getInstance().clearLoginState();
        // tabOptions is a static field and survives between tests in the same JVM, so it is
        // cleared before the "客服" checks read it.
        SuspensionMenu.tabOptions = null;
    }

    @After
    public void tearDown() {
        // The container is null in tests that never call login(), such as
        // handedInCredentialsAreReportedToTheCaller.
        if (container != null) {
            container.pause().stop().destroy();
        }
        // Some tests have already stopped the server, so stop() runs a second time on it for them.
        server.stop();
    }

    /** The game asks for a login; the container the SDK starts is followed. */
    private void login() throws Exception {
        ThridPartyBridge.login();
        // The container is built from the intent Robolectric recorded, since a started activity
        // does not run by itself.
        Intent intent = Shadows.shadowOf(game).getNextStartedActivity();
        container = Robolectric.buildActivity(DKContainerActivity.class, intent).setup();
        screen = container.get();
        settle();
    }

    private void settle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            // Each round adds 200 ms, so one settle gives 3 s of looper time.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
    }

    private View view(String idName) {
        // An unknown name resolves to id 0 and so to null; registerWithLicenceThenBindLater relies
        // on that.
        return screen.findViewById(screen.getResources().getIdentifier(idName, "id", screen.getPackageName()));
    }

    private void type(String idName, String text) {
        ((TextView) view(idName)).setText(text);
    }

    private void click(String idName) throws InterruptedException {
        view(idName).performClick();
        settle();
    }

    /** What the game received through the engine stand-in. */
    private static String received() {
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("telvavel");
        // Only the latest message counts; the empty string when nothing reached the game is what
        // loginErrorsShowTheirMessage expects.
        return items.isEmpty() ? "" : items.get(items.size() - 1).msg;
    }

    /** An account registered on another device: the server knows it, this install does not. */
    private void registerElsewhere(String name, String password) throws Exception {
        // The request goes straight to the server over HTTP, bypassing the SDK, so nothing about
        // the account is stored on this install.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/gamesdk/registerWithoutUserId").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"username\":\"" + name + "\",\"password\":\"" + password + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode is what completes the exchange; the status must be 200 before the test
        // goes on.
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void nameAndPasswordLogTheGameIn() throws Exception {
        registerElsewhere("player1", "secret1");
        login();
        type("dk_account_input_edit", "player1");
        type("dk_pwd_input_edit", "secret1");
        click("dk_btn_login");

        assertTrue(received(), received().startsWith("loginFinish({\"state_code\":1021,"));
        assertTrue(received().contains("\"user_name\":\"player1\""));
        // A successful login closes the container.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void registerWithLicenceThenBindLater() throws Exception {
        login();
        click("dk_btn_register");
        click("dk_btn_agreement_licence");
        // The licence view does not contain the register button.
        assertTrue(view("dk_btn_register_comm") == null);
        // Back returns to the register form that the next lines fill in.
        screen.onBackPressed();
        type("dk_account_input_edit_register", "player2");
        type("dk_pwd_input_edit_register", "secret2");
        click("dk_btn_register_comm");
        click("dk_btn_bind_phone_later");

        assertTrue(received(), received().contains("\"state_code\":1021,\"user_id\":\"100001\",\"user_name\":\"player2\""));
        assertEquals("player2 , 欢迎加入！", ShadowToast.getTextOfLatestToast());
        assertEquals("客服", SuspensionMenu.tabOptions.get(SuspensionMenu.tabOptions.size() - 1).getLabel());
    }

    @Test
    public void registerThenBindPhoneNow() throws Exception {
        login();
        click("dk_btn_register");
        type("dk_account_input_edit_register", "player3");
        type("dk_pwd_input_edit_register", "secret3");
        click("dk_btn_register_comm");
        click("dk_btn_bind_phone");
        type("dk_phone_edit", "13900139000");
        click("dk_bind_phone_get_verify_code");
        // This is checked before the code is typed: the code sent must not be kept in the SDK's
        // preferences.
        assertFalse(screen.getSharedPreferences("dk_sdk_preferences", 0).getAll().containsValue(server.lastCode("13900139000")));
        type("dk_ver_code_bind_phone_edit", server.lastCode("13900139000"));
        click("dk_btn_bind_commit");

        assertTrue(received(), received().contains("\"user_name\":\"player3\""));
        assertTrue(ShadowToast.showedToast("手机绑定成功"));
        assertEquals("player3 , 欢迎加入！", ShadowToast.getTextOfLatestToast());
        assertEquals("客服", SuspensionMenu.tabOptions.get(SuspensionMenu.tabOptions.size() - 1).getLabel());
    }

    @Test
    public void phoneOneTapRegisterOnceTheSmsIsSent() throws Exception {
        login();
        click("dk_btn_register_phone");
        // The SMS the SDK sent is handed to the server as if it had arrived, and then the sent
        // PendingIntent reports success.
        ShadowSmsManager.TextSmsParams sms = Shadows.shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        server.smsArrived("13700137000", sms.getText());
        sms.getSentIntent().send(screen, Activity.RESULT_OK, null);
        // Two settle rounds give 6 s of looper time after the SMS is reported sent.
        settle();
        settle();

        assertTrue(received(), received().contains("\"user_name\":\"13700137000\""));
    }

    @Test
    public void findPasswordShowsTheHint() throws Exception {
        registerElsewhere("player4", "secret4");
        login();
        click("dk_btn_forgot_pwd");
        type("dk_account_input_edit", "player4");
        click("dk_btn_commit");

        assertTrue(((TextView) view("dk_find_psw_by_msg")).getText().toString().contains("400-555-0100"));
    }

    @Test
    public void thirdPartyAccountLogsTheGameIn() throws Exception {
        login();
        click("dk_login_thirdparty_baidu");
        type("dk_account_input_edit_login_baidu", "bduser");
        type("dk_pwd_input_edit_login_baidu", "bdpass");
        click("dk_login_bd");

        assertTrue(received(), received().startsWith("loginFinish({\"state_code\":1021,"));
        // the account centre finds the signed-in account by its name
        SessionStore session = DkSdkController.getInstance().getMainModule().getSessionStore();
        assertTrue(session.getUserInfo(session.getCurrentUserId()) != null);
    }

    @Test
    public void handedInCredentialsAreReportedToTheCaller() throws Exception {
        registerElsewhere("player5", "secret5");
        final List<String> answers = new ArrayList<String>();
        IDKSDKCallBack caller = new IDKSDKCallBack() {
            public void onResponse(String json) {
                answers.add(json);
            }
        };
        Intent intent = new Intent(game, DKContainerActivity.class);
        // The same intent is dispatched twice without login(); answers arrive in call order, so
        // index 0 holds the right password's answer and index 1 the wrong one's.
        DkSdkController.getInstance().dispatchIntentWithParams(game, intent, caller, "player5", "secret5", true);
        settle();
        DkSdkController.getInstance().dispatchIntentWithParams(game, intent, caller, "player5", "wrong5", true);
        settle();

        assertTrue(answers.get(0), answers.get(0).contains("\"state_code\":1021,\"user_id\":\"100001\",\"user_name\":\"player5\""));
        assertTrue(answers.get(1), answers.get(1).contains("\"state_code\":1101"));
    }

    /** Wrong password, an empty field and a network failure show the code's message; nothing reaches the game. */
    @Test
    public void loginErrorsShowTheirMessage() throws Exception {
        registerElsewhere("player6", "secret6");
        login();
        // An empty name is refused with a toast.
        type("dk_account_input_edit", "");
        click("dk_btn_login");
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        type("dk_account_input_edit", "player6");
        type("dk_pwd_input_edit", "wrong6");
        click("dk_btn_login");
        assertEquals("用户名或密码错误，请重试！", ShadowToast.getTextOfLatestToast());
        // With the server down, the same click reports a network failure instead.
        server.stop();
        type("dk_pwd_input_edit", "secret6");
        click("dk_btn_login");
        assertEquals("网络异常，请稍候重试！", ShadowToast.getTextOfLatestToast());
        // None of the three failures reached the game.
        assertEquals("", received());
    }

    /** A remembered account whose session the server no longer knows goes back to the login view. */
    @Test
    public void expiredSessionAsksForALoginAgain() throws Exception {
        registerElsewhere("player7", "secret7");
        login();
        type("dk_account_input_edit", "player7");
        type("dk_pwd_input_edit", "secret7");
        click("dk_btn_login");
        // The first container is closed before the restart so that the second login opens a new
        // one.
        container.pause().stop().destroy();
        server.stop();
        PlatformServer restarted = PlatformServer.start(); // the sessions are gone
        try {
            login();
            assertTrue(view("dk_btn_login").isShown());
            // Only the first login's message is present; the stale session was never reported to
            // the game.
            assertEquals(1, ShadowLog.getLogsForTag("telvavel").size());
        } finally {
            restarted.stop();
        }
    }
}
