/*
 * Stand-in for the Android device and for the game's scripts (neither is rebuilt): runs TelvaVel under
 * Robolectric with the platform server stand-in up, prints the log and the texts on screen, and makes
 * the ThridPartyBridge calls given in the system property "calls" as the game's scripts would, e.g.
 * -Dcalls="login;share 标题|内容;chongzhi {...}" (calls split by ';', a call's arguments by '|').
 * Acting as the user on the screen shown, a call may also be "type <view id name>|<text>",
 * "click <view id name>", "item <list, grid or layout id name>|<position>", "back" or "key-back" (the back
 * key, as the device sends it); "account <name>|<password>" gives the device an account it remembers, and
 * "draw <amount>|<spins,...>|<winners,...>" a recharge draw in the server's pay info. CommonTool's
 * helpers are called the same way, e.g. "CopyCacheFile", and what they return is printed.
 * "choose <text>" clicks the view showing that text (a row of a list), "wait <seconds>" lets that much
 * time pass (delayed tasks such as the auto-login, and background polls, run), and "sms-sent" sends the SMS-sent broadcast as
 * the radio would once the SMS the app sent has left; "sms-code <view id name>|<phone>" types the
 * verification code that the platform sent to that phone, as its user reads it. "sdk-login
 * <name>|<password>" hands credentials to the SDK's own login entry
 * (DkSdkController.dispatchIntentWithParams) and prints what it reports back.
 * "sms <view id name>" types the card-payment code last sent by SMS to the signed-in account's phone,
 * "press <list id name>|<position>" clicks the button in that row.
 * Activities the app starts are followed, one after another; those that finish are ended as the
 * system would end them, and the run stops when the app's process is killed or no activity is left.
 */
package host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.telephony.SmsManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bridetra.platform.DkSdkController;
import com.bridetra.platform.IDKSDKCallBack;
import com.bridetra.platform.account.HandlerFactory;
import com.bridetra.platform.account.RequestListener;
import com.bridetra.platform.server.PlatformServer;
import com.bridetra.platform.ui.DKContainerActivity;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cocos2dx.TelvaVel.CommonTool;
import org.cocos2dx.TelvaVel.TelvaVel;
import org.cocos2dx.TelvaVel.ThridPartyBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /** This device's phone number, as the SMS gateway sees it. */
    private static final String PHONE = "13800138000";
    private static String lastToast;
    private static PlatformServer server;
    private static final List<ActivityController<? extends Activity>> shown = new ArrayList<>();

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        server = PlatformServer.start();
        Activity activity = show(Robolectric.buildActivity(TelvaVel.class));
        settle();
        activity = follow(activity);
        for (String call : System.getProperty("calls", "").split(";")) {
            if (call.trim().isEmpty()) {
                continue;
            }
            String[] parts = call.trim().split(" ", 2);
            String[] args = parts.length > 1 ? parts[1].split("\\|") : new String[0];
            if (!act(activity, parts[0], args)) {
                invoke(parts[0], args);
            }
            settle();
            if (ShadowProcess.wasKilled(Process.myPid())) {
                System.out.println("== process killed");
                break;
            }
            activity = follow(activity);
            if (activity == null) {
                System.out.println("== no activity left");
                break;
            }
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

    /**
     * Starts each activity the current one asked for and prints what is on screen. One that was
     * started for a result and finishes at once hands its result back; when the shown one
     * finishes, the one below it is shown again (null when none is left).
     */
    private static Activity follow(Activity activity) throws Exception {
        if (!activity.isFinishing()) {
            print(activity);
        }
        while (true) {
            ShadowActivity.IntentForResult forResult = shadowOf(activity).peekNextStartedActivityForResult();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                Activity top = endFinished();
                if (top == null || top == activity) {
                    return top;
                }
                activity = top;
                print(activity);
                continue;
            }
            if (next.getComponent() == null) {
                // An intent for another app (viewer, installer): none is installed here.
                System.out.println("== started: " + next.getAction() + " " + next.getDataString() + " " + next.getType());
                continue;
            }
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity started = show(Robolectric.buildActivity(type, next));
            settle();
            if (forResult != null && forResult.intent == next && started.isFinishing()) {
                System.out.println("== result of " + type.getSimpleName() + ": " + shadowOf(started).getResultCode());
                shadowOf(activity).callOnActivityResult(forResult.requestCode, shadowOf(started).getResultCode(),
                        shadowOf(started).getResultIntent());
                settle();
            } else {
                activity = started;
            }
            print(activity);
        }
    }

    private static Activity show(ActivityController<? extends Activity> controller) {
        shown.add(controller);
        return controller.setup().get();
    }

    /** Ends the activities that finished (pause, stop, destroy); the one left on top is shown. */
    private static Activity endFinished() throws InterruptedException {
        for (ActivityController<? extends Activity> controller : new ArrayList<>(shown)) {
            if (controller.get().isFinishing()) {
                System.out.println("== finished: " + controller.get().getClass().getSimpleName());
                controller.pause().stop().destroy();
                shown.remove(controller);
                settle();
            }
        }
        return shown.isEmpty() ? null : shown.get(shown.size() - 1).get();
    }

    private static void print(Activity activity) {
        System.out.println("== screen: " + activity.getClass().getSimpleName());
        texts(activity.getWindow().getDecorView());
        Dialog dialog = shownDialog();
        if (dialog != null) {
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
            for (int i = 0; i < Integer.parseInt(args[0].trim()) * 5; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                Thread.sleep(200);
            }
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
            Dialog dialog = shownDialog();
            View view = withText((dialog != null ? dialog.getWindow() : activity.getWindow()).getDecorView(), args[0].trim());
            if (view == null) {
                System.out.println("== no view showing " + args[0]);
            } else {
                view.performClick();
            }
            return true;
        }
        if (name.equals("key-back")) {
            System.out.println("== key-back");
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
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
        if (name.equals("draw")) {
            // The platform announces a recharge draw in its pay info: amount per draw, spins, winners.
            System.out.println("== draw " + String.join(" | ", args));
            server.startDraw(Integer.parseInt(args[0].trim()), Arrays.asList(args[1].split(",")),
                    Arrays.asList(args[2].split(",")));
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
        Dialog dialog = shownDialog();
        View view = dialog != null ? dialog.findViewById(id) : activity.findViewById(id);
        if (view == null) {
            System.out.println("== no view " + args[0] + (dialog != null ? " in the dialog shown" : ""));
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

    /** The newest dialog still showing (it covers the screen), or null; an ended activity's dialogs are gone. */
    private static Dialog shownDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Context owner = dialogs.get(i).getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (dialogs.get(i).isShowing() && !(owner instanceof Activity && ((Activity) owner).isFinishing())) {
                return dialogs.get(i);
            }
        }
        return null;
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

    /** A call of ThridPartyBridge's or of CommonTool's (whose helpers the engine calls too). */
    private static void invoke(String name, String[] args) throws Exception {
        for (Class<?> type : new Class<?>[] { ThridPartyBridge.class, CommonTool.class }) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                    System.out.println("== " + type.getSimpleName() + "." + name + " " + String.join(" | ", args));
                    Object[] values = new Object[args.length];
                    for (int i = 0; i < args.length; i++) {
                        values[i] = method.getParameterTypes()[i] == int.class ? Integer.valueOf(args[i].trim()) : args[i];
                    }
                    method.setAccessible(true);
                    Object result = method.invoke(null, values);
                    if (method.getReturnType() != void.class) {
                        System.out.println("== returned " + result);
                    }
                    return;
                }
            }
        }
        System.out.println("== no such call: " + name);
    }
}
