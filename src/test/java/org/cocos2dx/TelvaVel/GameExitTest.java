package org.cocos2dx.TelvaVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;

import com.bridetra.platform.DkSdkController;
import com.bridetra.platform.db.DbAccess;
import com.bridetra.platform.server.PlatformServer;
import com.bridetra.platform.service.ServiceHub;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class GameExitTest {
    /**
     * JUnit builds a new instance for each test method, so every test gets its own server and its
     * own activity from these field initializers.
     */
    private final PlatformServer server = PlatformServer.start();
    private final ActivityController<TelvaVel> controller = Robolectric.buildActivity(TelvaVel.class).setup();
    private final TelvaVel game = controller.get();

    @After
    public void tearDown() {
        server.stop();
    }

    /** The SDK's end: its broadcast went out and its services were stopped. */
    private boolean sdkEnded() {
        boolean broadcast = false;
        for (Intent sent : shadowOf(game.getApplication()).getBroadcastIntents()) {
            // The flag stays true once any broadcast matches, so the order of the broadcasts does
            // not matter.
            broadcast |= "action_sdk_destroyed".equals(sent.getAction());
        }
        boolean stopped = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(ServiceHub.class.getName())) {
            stopped |= "service stop".equals(item.msg);
        }
        // Both must hold; a broadcast without the service stop, or the reverse, counts as not
        // ended.
        return broadcast && stopped;
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void exitSdkForgetsTheRememberedLogin() throws Exception {
        // rememberAccount settles the main looper itself, so the login has been stored before the
        // store is checked.
        LoginJobTest.rememberAccount("player3", "secret3");
        assertTrue(DbAccess.getStore().isOpen());

        ThridPartyBridge.exitSDK();
        assertTrue(sdkEnded());
        // No container is open in this game; an earlier test's may still be attached in this JVM.
        DkSdkController.getInstance().getMainModule().clearContainer();
        ThridPartyBridge.login();
        // The login view (101), not the auto-login one (104).
        assertEquals(101, shadowOf(game).getNextStartedActivity().getIntExtra("sdk_view_id", 0));
    }

    @Test
    public void exitGameEndsTheActivityThenTheSdk() {
        ThridPartyBridge.exitGame();
        assertTrue(game.isFinishing());
        // exitGame only finishes the activity; the SDK is still up at this point.
        assertFalse(sdkEnded());
        // Taking the activity through destroy is what ends the SDK here.
        controller.pause().stop().destroy();
        assertTrue(sdkEnded());
    }

    @Test
    public void backKeyKillsTheProcess() {
        // Only ACTION_DOWN is dispatched, and the process is already marked killed without a
        // matching ACTION_UP.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
