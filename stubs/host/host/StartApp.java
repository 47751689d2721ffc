/*
 * Stand-in for the Android device and for the game's scripts (neither is rebuilt): runs TelvaVel under
 * Robolectric with the platform server stand-in up, prints the log and the texts on screen, and makes
 * the ThridPartyBridge calls given in the system property "calls" as the game's scripts would, e.g.
 * -Dcalls="login;share 标题|内容;chongzhi {...}" (calls split by ';', a call's arguments by '|').
 * Acting as the user on the screen shown, a call may also be "type <view id name>|<text>",
 * "click <view id name>" or "back"; "choose <text>" clicks the view showing that text (a row of a list),
 * "wait <seconds>" lets that much time pass (delayed tasks such as the auto-login run), and "sms-sent"
 * sends the SMS-sent broadcast as the radio would once the SMS the app sent has left; "sms-code <view id
 * name>|<phone>" types the verification code that the platform sent to that phone, as its user reads it.
 * "sdk-login <name>|<password>" hands credentials to the SDK's own login entry
 * (DkSdkController.dispatchIntentWithParams) and prints what it reports back.
 * Activities the app starts are followed, one after another; one that finishes is destroyed, as Android
 * would, and the screen goes back to the game.
 */
package host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridetra.platform.DkSdkController;
import com.bridetra.platform.IDKSDKCallBack;
import com.bridetra.platform.server.PlatformServer;
import com.bridetra.platform.ui.DKContainerActivity;

import java.lang.reflect.Method;
import java.time.Duration;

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
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /** This device's phone number, as the SMS gateway sees it. */
    private static final String PHONE = "13800138000";
    private static String lastToast;
    private static PlatformServer server;
    /** The activity started last, shown over the game. */
    private static ActivityController<? extends Activity> shown;

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        server = PlatformServer.start();
        Activity game = Robolectric.buildActivity(TelvaVel.class).setup().get();
        settle();
        Activity activity = follow(game);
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
            if (activity.isFinishing() && activity != game) {
                shown.pause().stop().destroy();
                activity = game;
            }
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
            shown = Robolectric.buildActivity(type, next).setup();
            activity = shown.get();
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
    private static boolean act(Activity activity, String name, String[] args) throws Exception {
        if (name.equals("sdk-login")) {
            System.out.println("== sdk-login " + String.join(" | ", args));
            Intent intent = new Intent(activity, DKContainerActivity.class);
            DkSdkController.getInstance().dispatchIntentWithParams(activity, intent, new IDKSDKCallBack() {
                public void onResponse(String json) {
                    System.out.println("== sdk-login answer: " + json);
                }
            }, args[0].trim(), args.length > 1 ? args[1].trim() : "", true);
            return true;
        }
        if (name.equals("back")) {
            System.out.println("== back");
            activity.onBackPressed();
            return true;
        }
        if (name.equals("wait")) {
            System.out.println("== wait " + args[0]);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.parseLong(args[0].trim())));
            return true;
        }
        if (name.equals("sms-sent")) {
            System.out.println("== sms-sent");
            smsSent(activity);
            return true;
        }
        if (name.equals("sms-code")) {
            String code = server.lastCode(args[1].trim());
            System.out.println("== SMS to " + args[1].trim() + ": " + code);
            return act(activity, "type", new String[] { args[0], code });
        }
        if (name.equals("choose")) {
            System.out.println("== choose " + args[0]);
            View view = withText(activity.getWindow().getDecorView(), args[0].trim());
            if (view == null) {
                System.out.println("== no view showing " + args[0]);
            } else {
                view.performClick();
            }
            return true;
        }
        if (!name.equals("type") && !name.equals("click")) {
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
            ((TextView) view).setText(args.length > 1 ? args[1] : "");
        } else {
            view.performClick();
        }
        return true;
    }

    private static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The radio's answer to the last SMS the app sent: its sent intent fires with RESULT_OK, and the
     * text reaches the platform's gateway (the server stand-in) from this device's number. */
    private static void smsSent(Activity activity) throws Exception {
        ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        if (sms == null) {
            System.out.println("== no SMS sent");
            return;
        }
        System.out.println("== SMS to " + sms.getDestinationAddress() + ": " + sms.getText());
        server.smsArrived(PHONE, sms.getText());
        sms.getSentIntent().send(activity, Activity.RESULT_OK, null);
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
