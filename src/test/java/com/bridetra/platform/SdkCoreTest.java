package com.bridetra.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.bridetra.platform.account.HandlerFactory;
import com.bridetra.platform.account.RequestListener;
import com.bridetra.platform.db.DbAccess;
import com.bridetra.platform.request.ResponseParser;
import com.bridetra.platform.result.ApiResult;
import com.bridetra.platform.result.SessionInfoResult;
import com.bridetra.platform.server.PlatformServer;
import com.bridetra.platform.ui.DKContainerActivity;
import com.bridetra.platform.view2.ViewRouter;

import org.cocos2dx.TelvaVel.TelvaVel;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SdkCoreTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server.
     */
    private final PlatformServer server = PlatformServer.start();
    private Activity game;
    private String answer;

    @Before
    public void setUp() {
        game = Robolectric.buildActivity(TelvaVel.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void functionCodesRouteByRange() {
        // Each function code picks a view id: 3001 gives 302, 4001 gives 303, 5001 gives 301; 1000
        // and 5100 start no view.
        assertEquals(302, route(3001));
        assertEquals(303, route(4001));
        assertEquals(301, route(5001));
        assertEquals(-1, route(1000));
        assertEquals(-1, route(5100));
    }

    private int route(int functionCode) {
        ViewRouter router = DkSdkController.getInstance().getMainModule();
        // The container is cleared first, so each call is routed alone.
        router.clearContainer();
        Intent intent = new Intent(game, DKContainerActivity.class).putExtra("function_code", functionCode);
        DkSdkController.getInstance().dispatchIntent(game, intent, null);
        Intent started = shadowOf(game).getNextStartedActivity();
        // -1 means no activity was started, or the started one has no sdk_view_id.
        return started == null ? -1 : started.getIntExtra("sdk_view_id", -1);
    }

    @Test
    public void requestTypePicksTheParserAndItsResultClass() throws Exception {
        String session = "{\"errorcode\":0,\"errormsg\":\"\",\"accept_time\":\"1\",\"userid\":\"7\",\"sessionid\":\"s1\","
                + "\"identification\":false,\"identifyname\":\"\",\"identifynumber\":\"\"}";
        // Request type 3 yields a SessionInfoResult; an error body of the same type still parses
        // and keeps its errorcode.
        ApiResult result = new ResponseParser().parse(3, session);
        assertTrue(result instanceof SessionInfoResult);
        assertEquals("s1", ((SessionInfoResult) result).getSessionId());
        ApiResult failed = new ResponseParser().parse(3, "{\"errorcode\":1004,\"errormsg\":\"会话失效\"}");
        assertEquals(1004, failed.getErrorCode());
        // An unknown type still yields a result that carries the errorcode.
        assertEquals(1000, new ResponseParser().parse(999, "{\"errorcode\":1000,\"errormsg\":\"x\"}").getErrorCode());
    }

    @Test
    public void loginStoresTheSessionAndErrorsReachTheErrorPath() {
        // Registration comes first, so player1 exists for the logins below.
        HandlerFactory.getInstance().registerWithoutUserId(listener(), "player1", "secret1");
        assertEquals("ok 730", await());
        HandlerFactory.getInstance().login(listener(), "player1", "wrong", 0, "player1", "wrong", "", "");
        assertEquals("error 704 1003", await());
        HandlerFactory.getInstance().login(listener(), "nobody", "secret1", 0, "nobody", "secret1", "", "");
        assertEquals("error 704 1011", await());
        HandlerFactory.getInstance().login(listener(), "player1", "secret1", 0, "player1", "secret1", "", "");
        assertEquals("ok 704", await());
        assertEquals("player1", DbAccess.getStore().getCurrentProfile().getUserName());
        assertTrue(DbAccess.getStore().getCurrentSession().length() > 0);
        // The stopped server's address is set as sdk.server, so the last login meets a dead server
        // and gets 1001.
        String down = server.url();
        server.stop();
        System.setProperty("sdk.server", down);
        HandlerFactory.getInstance().login(listener(), "player1", "secret1", 0, "player1", "secret1", "", "");
        assertEquals("error 704 1001", await());
    }

    private RequestListener listener() {
        // Reset on each call, so await sees only the answer to the request just made.
        answer = null;
        return new RequestListener() {
            public void onSuccess(int status, Object data) {
                answer = "ok " + status;
            }

            public void onError(int status, int errorCode, String msg) {
                answer = "error " + status + " " + errorCode;
            }
        };
    }

    private String await() {
        // Up to 100 rounds of 50 ms, about 5 seconds, running the main looper each round; null if
        // nothing answered.
        for (int i = 0; i < 100 && answer == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                break;
            }
        }
        return answer;
    }
}
