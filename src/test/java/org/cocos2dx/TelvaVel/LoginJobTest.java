package org.cocos2dx.TelvaVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.bridetra.platform.account.HandlerFactory;
import com.bridetra.platform.account.RequestListener;
import com.bridetra.platform.server.PlatformServer;
import com.bridetra.platform.ui.DKContainerActivity;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {
    private final PlatformServer server = PlatformServer.start();

    @After
    public void tearDown() {
        server.stop();
    }

    /** Lets background answers and the auto-login's delay run on the main looper. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            // Each round moves the looper clock by 200 ms, so 30 rounds give 6 s of looper time
            // and 1.5 s of real sleep for background answers.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
    }

    /** An account the platform knows and this install remembers, as after an earlier login. */
    public static void rememberAccount(String name, String password) throws InterruptedException {
        // The outcome is ignored here; the tests check it later through the "telvavel" log.
        RequestListener ignore = new RequestListener() {
            public void onSuccess(int status, Object data) {
            }

            public void onError(int status, int errorCode, String msg) {
            }
        };
        // Register first, then log in: this gives an account the server knows and the install
        // remembers.
        HandlerFactory.getInstance().registerWithoutUserId(ignore, name, password);
        settle();
        HandlerFactory.getInstance().login(ignore, name, password, 0, name, password, "", "");
        settle();
    }

    @Test
    public void rememberedAccountLogsTheGameIn() throws Exception {
        Activity game = Robolectric.buildActivity(TelvaVel.class).setup().get();
        rememberAccount("player2", "secret2");

        ThridPartyBridge.login();
        Intent container = Shadows.shadowOf(game).getNextStartedActivity();
        assertEquals(DKContainerActivity.class.getName(), container.getComponent().getClassName());
        assertEquals(104, container.getIntExtra("sdk_view_id", 0));
        // Robolectric only records the started intent, so the container has to be built and run
        // before the auto-login can happen.
        Robolectric.buildActivity(DKContainerActivity.class, container).setup();
        settle();

        List<ShadowLog.LogItem> received = ShadowLog.getLogsForTag("telvavel");
        // Exactly one message: the auto-login reports to the game once.
        assertEquals(1, received.size());
        assertTrue(received.get(0).msg, received.get(0).msg.startsWith("loginFinish({\"state_code\":1021,"));
        assertTrue(received.get(0).msg.contains("\"user_name\":\"player2\""));
    }
}
