package com.bridetra.platform.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bridetra.platform.DkSdkController;
import com.bridetra.platform.account.HandlerFactory;
import com.bridetra.platform.account.RequestListener;
import com.bridetra.platform.server.PlatformServer;
import com.bridetra.platform.ui.DKContainerActivity;

import java.time.Duration;

import org.cocos2dx.TelvaVel.TelvaVel;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountCentreTest {
    private final PlatformServer server = PlatformServer.start();
    private Activity game;
    private Activity centre;

    @Before
    public void setUp() throws Exception {
        game = Robolectric.buildActivity(TelvaVel.class).setup().get();
        RequestListener ignore = new RequestListener() {
            public void onSuccess(int status, Object data) {
            }

            public void onError(int status, int errorCode, String msg) {
            }
        };
        HandlerFactory.getInstance().registerWithoutUserId(ignore, "player7", "secret7");
        settle();
        HandlerFactory.getInstance().login(ignore, "player7", "secret7", 0, "player7", "secret7", "", "");
        settle();
    }

    @After
    public void tearDown() {
        server.stop();
    }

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
        centre = Robolectric.buildActivity(DKContainerActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        settle();
    }

    private View view(String name) {
        return centre.findViewById(centre.getResources().getIdentifier(name, "id", centre.getPackageName()));
    }

    private String text(String name) {
        return ((TextView) view(name)).getText().toString();
    }

    private void click(String name) throws Exception {
        view(name).performClick();
        settle();
    }

    private void type(String name, String value) {
        ((TextView) view(name)).setText(value);
    }

    @Test
    public void opensOnTheAccountWithItsBalance() throws Exception {
        open();
        assertEquals("账号管理", text("dk_tv_title"));
        assertEquals("player7", text("dk_account_account_manager"));
        assertEquals("0酷币", text("dk_account_kubi_balance"));
        assertEquals(View.VISIBLE, view("dk_scrollview").getVisibility());
        assertEquals("绑定手机", text("dk_tv_bind_account"));
    }
}
