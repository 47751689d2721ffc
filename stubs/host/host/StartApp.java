/*
 * Stand-in for the Android device and for the game's scripts (neither is rebuilt): runs TelvaVel under
 * Robolectric with the platform server stand-in up, prints the log and the texts on screen, and makes
 * the ThridPartyBridge calls given in the system property "calls" as the game's scripts would, e.g.
 * -Dcalls="login;share 标题|内容;chongzhi {...}" (calls split by ';', a call's arguments by '|').
 * Acting as the user on the screen shown, a call may also be "type <view id name>|<text>" (text
 * "sms:<phone>" types the code the platform last sent to that phone),
 * "click <view id name>", "item <list or group id name>|<position>" (a list row or a group's child) or
 * "back"; "account <name>|<password>" registers and signs in an account on the
 * platform, so that it is remembered for the game's login.
 * Activities the app starts are followed, one after another.
 */
package host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bridetra.platform.account.HandlerFactory;
import com.bridetra.platform.account.RequestListener;
import com.bridetra.platform.server.PlatformServer;

import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.TelvaVel.TelvaVel;
import org.cocos2dx.TelvaVel.ThridPartyBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private static String lastToast;
    private static PlatformServer server;
    private static final Deque<ActivityController<? extends Activity>> shown = new ArrayDeque<ActivityController<? extends Activity>>();

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        server = PlatformServer.start();
        shown.push(Robolectric.buildActivity(TelvaVel.class).setup());
        Activity activity = shown.peek().get();
        settle(false);
        activity = follow(activity);
        for (String call : System.getProperty("calls", "").split(";")) {
            if (call.trim().isEmpty()) {
                continue;
            }
            String[] parts = call.trim().split(" ", 2);
            String[] args = parts.length > 1 ? parts[1].split("\\|") : new String[0];
            if (!act(activity, parts[0], args)) {
                System.out.println("== ThridPartyBridge." + parts[0] + " " + String.join(" | ", args));
                invoke(parts[0], args);
            }
            settle(false);
            activity = follow(activity);
        }
        server.stop();
    }

    private static void settleQuietly() {
        try {
            settle(false);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Idles the main looper until the background requests have answered; with the clock running on
     * (2 s), delayed tasks run too.
     */
    private static void settle(boolean clock) throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(clock ? 100 : 0, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Lets the screen shown run on, starts each activity asked for and prints what is on screen; a
     * finished activity gives way to the one below it.
     */
    private static Activity follow(Activity activity) throws Exception {
        Intent next;
        if (shadowOf(activity).peekNextStartedActivity() == null) {
            settle(true);
        }
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            shown.push(Robolectric.buildActivity(type, next).setup());
            settle(true);
        }
        while (shown.size() > 1 && shown.peek().get().isFinishing()) {
            shown.pop().pause().stop().destroy();
        }
        print(shown.peek().get());
        return shown.peek().get();
    }

    private static void print(Activity activity) {
        System.out.println("== screen: " + activity.getClass().getSimpleName());
        texts(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            texts(dialog.getWindow().getDecorView());
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            System.out.println("== toast: " + toast);
            lastToast = toast;
        }
    }

    private static void texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  [" + ((TextView) view).getText() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The user's actions on the screen shown (the latest dialog first); false for a bridge call. */
    private static boolean act(Activity activity, String name, String[] args) {
        if (name.equals("account")) {
            System.out.println("== account " + String.join(" | ", args));
            RequestListener ignore = new RequestListener() {
                public void onSuccess(int status, Object data) {
                }

                public void onError(int status, int errorCode, String msg) {
                }
            };
            HandlerFactory.getInstance().registerWithoutUserId(ignore, args[0], args[1]);
            settleQuietly();
            HandlerFactory.getInstance().login(ignore, args[0], args[1], 0, args[0], args[1], "", "");
            return true;
        }
        if (name.equals("back")) {
            System.out.println("== back");
            activity.onBackPressed();
            return true;
        }
        if (!name.equals("type") && !name.equals("click") && !name.equals("item")) {
            return false;
        }
        System.out.println("== " + name + " " + String.join(" | ", args));
        int id = activity.getResources().getIdentifier(args[0].trim(), "id", activity.getPackageName());
        View view = null;
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            view = dialog.findViewById(id);
        }
        if (view == null) {
            view = activity.findViewById(id);
        }
        if (view == null) {
            System.out.println("== no view " + args[0]);
        } else if (name.equals("type")) {
            String text = args.length > 1 ? args[1] : "";
            // the verification code that reached this phone by SMS
            ((TextView) view).setText(text.startsWith("sms:") ? server.lastCode(text.substring(4)) : text);
        } else if (name.equals("item") && view instanceof ListView) {
            int position = Integer.parseInt(args[1].trim());
            ((ListView) view).performItemClick(null, position, position);
        } else if (name.equals("item")) {
            ((ViewGroup) view).getChildAt(Integer.parseInt(args[1].trim())).performClick();
        } else {
            view.performClick();
        }
        return true;
    }

    private static void invoke(String name, String[] args) throws Exception {
        for (Method method : ThridPartyBridge.class.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                Object[] values = new Object[args.length];
                for (int i = 0; i < args.length; i++) {
                    values[i] = method.getParameterTypes()[i] == int.class ? Integer.valueOf(args[i].trim()) : args[i];
                }
                method.invoke(null, values);
                return;
            }
        }
        System.out.println("== no such call: " + name);
    }
}
