package com.bridetra.platform.view.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.bridetra.platform.server.PlatformServer;
import com.bridetra.platform.ui.DKContainerActivity;

import java.time.Duration;

import org.cocos2dx.TelvaVel.LoginJobTest;
import org.cocos2dx.TelvaVel.TelvaVel;
import org.cocos2dx.TelvaVel.ThridPartyBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FloatingMenuTest {
    private final PlatformServer server = PlatformServer.start();
    private Activity game;

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Longer than the account tests: 15 rounds of 200 ms, 3 s of looper time, plus 30 ms of real
     * sleep each.
     */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(30);
        }
    }

    /** The game's login with a remembered account; the login screen closes as Android would close it. */
    @Before
    public void logIn() throws Exception {
        // The menu lives on the game activity, so every tab is looked up there.
        game = Robolectric.buildActivity(TelvaVel.class).setup().get();
        LoginJobTest.rememberAccount("player8", "secret8");
        ThridPartyBridge.login();
        ActivityController<DKContainerActivity> login = Robolectric.buildActivity(DKContainerActivity.class,
                shadowOf(game).getNextStartedActivity()).setup();
        settle();
        // The login screen is destroyed once it has settled; the menu must survive that.
        login.destroy();
    }

    static View view(Activity activity, String name) {
        return activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
    }

    /** Clicks a tab of the menu and starts the screen the SDK asked for. */
    static Activity openTab(Activity game, String slot) throws Exception {
        view(game, "layout_suspension_" + slot).performClick();
        // The screen is built by hand from the intent the tab click started.
        Intent intent = shadowOf(game).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(DKContainerActivity.class, intent).setup().get();
        settle();
        return screen;
    }

    @Test
    public void accountTabOpensTheAccountCentreAndChangeAccountReturnsTheGameToLogin() throws Exception {
        assertEquals("账号", ((TextView) view(game, "dk_tv_sus_account")).getText().toString());
        assertEquals(View.VISIBLE, view(game, "layout_suspension_customer").getVisibility());
        Activity centre = openTab(game, "account");
        assertEquals("player8", ((TextView) view(centre, "dk_account_account_manager")).getText().toString());
        view(centre, "dk_tr_change_account").performClick();
        // Index 1: the game's second log line under "telvavel" must be the return to login.
        assertEquals("returnToLogin()", ShadowLog.getLogsForTag("telvavel").get(1).msg);
    }

    @Test
    public void logoutRemovesTheMenu() throws Exception {
        ThridPartyBridge.exitSDK();
        // After exitSDK the tab view is no longer in the game's hierarchy.
        assertNull(view(game, "layout_suspension_account"));
    }

    @Test
    public void customerTabOpensTheCommonQuestions() throws Exception {
        Activity centre = openTab(game, "customer");
        ListView questions = (ListView) view(centre, "dk_list_view_question");
        assertEquals(3, questions.getAdapter().getCount());
        // Position 0 opens the first common question's detail.
        questions.performItemClick(null, 0, 0);
        assertEquals("登录后在悬浮菜单的账号页选择修改密码。",
                ((TextView) view(centre, "dk_tv_question_detail_content")).getText().toString());
        ((ViewGroup) view(centre, "dk_customer_page_indicator")).getChildAt(1).performClick();
        assertEquals(View.VISIBLE, view(centre, "dk_tv_private_none_question").getVisibility());
    }

    @Test
    public void customerCentreOffersARetryWhenTheServerIsDown() throws Exception {
        server.stop();
        Activity centre = openTab(game, "customer");
        assertEquals(View.VISIBLE, view(centre, "dk_layout_net_work_error").getVisibility());
    }

    @Test
    public void zoneTabShowsTheAddressFromTheLoginAnswer() throws Exception {
        Activity zone = openTab(game, "prefecture");
        WebView page = (WebView) view(zone, "dk_web_view_prefecture");
        // Built from the running server's address, so the check holds whatever port the server
        // gets.
        assertEquals(server.url() + "/zone/100001", shadowOf(page).getLastLoadedUrl());
    }
}
