package org.cocos2dx.TelvaVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.bridetra.platform.DkSdkController;
import com.bridetra.platform.server.PlatformServer;
import com.bridetra.platform.util.PreferenceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class TelvaVelStartTest {
    /**
     * Built per test instance, so the server is up and sdk.server is set before the test builds
     * the activity.
     */
    private final PlatformServer server = PlatformServer.start();

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void startInitialisesTheSdkAndStoresTheClientActiveAnswer() throws Exception {
        TelvaVel game = Robolectric.buildActivity(TelvaVel.class).setup().get();
        assertTrue(DkSdkController.getInstance().isInitialized());
        assertEquals(game, DkSdkController.getInstance().getActivity());
        PreferenceUtil prefs = PreferenceUtil.getInstance(game);
        assertEquals("1000", prefs.getString("mAppid"));
        // The clientActive answer comes back from a background request. This waits at most 100
        // rounds of 50 ms, about five seconds, idling the main looper so its callbacks run.
        for (int i = 0; i < 100 && !"0".equals(prefs.getString("strategy")); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("0", prefs.getString("strategy"));
        assertEquals("10690000003", prefs.getString("cmcc"));
        assertEquals("10690000001", prefs.getString("cucc"));
        assertEquals("VC#%s#%s#%s", prefs.getString("format"));
    }
}
