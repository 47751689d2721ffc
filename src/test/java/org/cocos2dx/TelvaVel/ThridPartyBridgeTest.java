package org.cocos2dx.TelvaVel;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.util.Log;

import com.bridetra.platform.server.PlatformServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ThridPartyBridgeTest {
    private final PlatformServer server = PlatformServer.start();

    @Before
    public void setUp() {
        Robolectric.buildActivity(TelvaVel.class).setup();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** What the engine stand-in received, in order. */
    private static List<String> game() {
        // Runs what is queued on the main looper first, so calls posted to the engine are logged
        // before the log is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("telvavel")) {
            calls.add(item.msg);
        }
        return calls;
    }

    @Test
    public void shareReportsBackToTheGame() {
        ThridPartyBridge.share("标题", "一起来玩");
        // Exactly one call is expected, with its text spelled as it stands.
        assertEquals(Arrays.asList("sharedFinish(1)(succuss)"), game());
    }
}
