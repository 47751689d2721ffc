/*
 * Stand-in for the Android device and for the game's scripts (neither is rebuilt): runs TelvaVel under
 * Robolectric with the platform server stand-in up, prints the log and the texts on screen, and makes
 * the ThridPartyBridge calls given in the system property "calls" as the game's scripts would, e.g.
 * -Dcalls="login;share 标题|内容;chongzhi {...}" (calls split by ';', a call's arguments by '|').
 * Acting as the user on the screen shown, a call may also be "type <view id name>|<text>",
 * "click <view id name>", "account <name>|<password>" (an account the device remembers), "item <list, grid or layout id name>|<position>" or "back";
 * "sms <view id name>" types the card-payment code last sent by SMS to the signed-in account's phone,
 * "press <list id name>|<position>" clicks the button in that row, "wait <seconds>" lets time pass.
 * Activities the app starts are followed, one after another.
 */
package host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bridetra.platform.DkSdkController;
import com.bridetra.platform.account.HandlerFactory;
import com.bridetra.platform.account.RequestListener;
import com.bridetra.platform.server.PlatformServer;

import java.lang.reflect.Method;

import org.cocos2dx.TelvaVel.TelvaVel;
import org.cocos2dx.TelvaVel.ThridPartyBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private static String lastToast;
    private static PlatformServer server;

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        server = PlatformServer.start();
        Activity activity = Robolectric.buildActivity(TelvaVel.class).setup().get();
        settle();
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
            settle();
            activity = follow(activity);
        }
        server.stop();
    }

    /** Idles the main looper until the background requests have answered. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Starts each activity the current one asked for and prints what is on screen. */
    private static Activity follow(Activity activity) throws Exception {
        Intent next;
        print(activity);
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, next).setup().get();
            settle();
            print(activity);
        }
        return activity;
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
    private static boolean act(Activity activity, String name, String[] args) throws InterruptedException {
        if (name.equals("back")) {
            System.out.println("== back");
            activity.onBackPressed();
            return true;
        }
        if (name.equals("account")) {
            // An account the device remembers from an earlier session (registered if new), so
            // that login signs in at once.
            System.out.println("== account " + args[0]);
            RequestListener ignore = new RequestListener() {
                public void onSuccess(int status, Object data) {
                }

                public void onError(int status, int errorCode, String msg) {
                }
            };
            HandlerFactory.getInstance().registerWithoutUserId(ignore, args[0], args[1]);
            settle();
            HandlerFactory.getInstance().login(ignore, args[0], args[1], 0, args[0], args[1], "", "");
            return true;
        }
        if (name.equals("wait")) {
            System.out.println("== wait " + args[0]);
            for (int i = 0; i < Integer.parseInt(args[0].trim()) * 5; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(200);
            }
            return true;
        }
        if (name.equals("sms")) {
            // The user reads the SMS that the stand-in server "sent" to the card's phone.
            String code = server.lastPayCode(DkSdkController.getInstance().getMainModule().getSessionStore().getSessionId());
            System.out.println("== sms: " + code);
            args = new String[] {args[0], code};
            name = "type";
        }
        if (!name.equals("type") && !name.equals("click") && !name.equals("item") && !name.equals("press")) {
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
        } else if (name.equals("press")) {
            AdapterView<?> list = (AdapterView<?>) view;
            View row = list.getAdapter().getView(Integer.parseInt(args[1].trim()), null, list);
            for (View child : row.getTouchables()) {
                if (child instanceof android.widget.Button) {
                    child.performClick();
                }
            }
        } else if (name.equals("item")) {
            item(view, Integer.parseInt(args[1].trim()));
        } else if (name.equals("type")) {
            ((TextView) view).setText(args.length > 1 ? args[1] : "");
        } else {
            view.performClick();
        }
        return true;
    }

    /** Clicks the row (list or grid) or the child (other layouts) at this position. */
    private static void item(View view, int position) {
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            View row = list.getChildAt(position - list.getFirstVisiblePosition());
            if (row == null) {
                row = list.getAdapter().getView(position, null, list);
            }
            if (!row.performClick()) {
                list.performItemClick(row, position, list.getAdapter().getItemId(position));
            }
        } else {
            ((ViewGroup) view).getChildAt(position).performClick();
        }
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
