package org.cocos2dx.TelvaVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bridetra.platform.DkSdkController;
import com.bridetra.platform.server.PlatformServer;
import com.bridetra.platform.ui.DKContainerActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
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
        DkSdkController.getInstance().getMainModule().clearContainer(); // a fresh process holds none
    }

    @After
    public void tearDown() {
        if (container != null) {
            container.pause().stop().destroy();
        }
        server.stop();
    }

    /** The game asks for a login; the container the SDK starts is followed. */
    private void login() throws Exception {
        ThridPartyBridge.login();
        Intent intent = Shadows.shadowOf(game).getNextStartedActivity();
        container = Robolectric.buildActivity(DKContainerActivity.class, intent).setup();
        screen = container.get();
        settle();
    }

    private void settle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
    }

    private View view(String idName) {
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
        return items.isEmpty() ? "" : items.get(items.size() - 1).msg;
    }

    /** An account registered on another device: the server knows it, this install does not. */
    private void registerElsewhere(String name, String password) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/gamesdk/registerWithoutUserId").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"username\":\"" + name + "\",\"password\":\"" + password + "\"}").getBytes(StandardCharsets.UTF_8));
        }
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
        assertTrue(screen.isFinishing());
    }
}
