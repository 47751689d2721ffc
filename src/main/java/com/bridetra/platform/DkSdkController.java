/*
 * Keeps one process-wide SDK controller that does nothing useful until init receives both an
 * activity and settings. init stores them, hands the activity to the view router, copies settings
 * and SMS strings into preferences, configures statistics, account login and push notifications,
 * and logs out any stored session. Afterwards dispatchIntent, dispatchIntentWithParams and
 * showSuspensionWindow forward to the view router, and each silently does nothing while no
 * activity is stored. destroy broadcasts a destroyed action and stops the service hub;
 * resetSession clears remembered login state first, then calls destroy.
 */
package com.bridetra.platform;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import com.baidu.android.pushservice.CustomPushNotificationBuilder;
import com.baidu.android.pushservice.PushManager;
import com.baidu.mobstat.SendStrategyEnum;
import com.baidu.mobstat.StatService;
import com.baidu.sapi2.BDAccountManager;
import com.baidu.sapi2.SapiConfig;
import com.baidu.sapi2.social.config.BindType;
import com.baidu.sapi2.social.config.Domain;
import com.bridetra.platform.db.DbAccess;
import com.bridetra.platform.service.ServiceHub;
import com.bridetra.platform.util.Logger;
import com.bridetra.platform.util.PreferenceUtil;
import com.bridetra.platform.util.ResourceUtil;
import com.bridetra.platform.util.ToastUtil;
import com.bridetra.platform.view2.ViewRouter;

/**
 * sdk环境的总控制器
 *
 */
public class DkSdkController {

    /**
     * Created lazily by getInstance and never replaced, so every caller shares the activity and
     * settings stored by init.
     */
    private static DkSdkController instance;
    private Logger logger = Logger.getLogger(DkPlatform.class.getName());
    private DkPlatformSettings settings;
    /**
     * Non-null only after a successful init; isInitialized reads this field, so it doubles as the
     * ready flag.
     */
    private Activity activity;
    /**
     * Created along with the controller; init calls its initialize with the activity before any
     * dispatch reaches it.
     */
    private ViewRouter mainModule = new ViewRouter();

    private DkSdkController() {

    }

    /**
     * Synchronized so two threads calling this first at the same time cannot each create an
     * instance.
     */
    public static synchronized DkSdkController getInstance() {
        if (instance == null) {
            instance = new DkSdkController();
        }

        return instance;
    }

    public ViewRouter getMainModule() {
        return mainModule;
    }

    /**
     * Both arguments are required: if either is null a failure toast is shown and nothing is
     * stored, so a controller that was already initialized keeps its earlier activity and
     * settings.
     */
    public void init(Activity activity, DkPlatformSettings settings) {
        if (activity != null && settings != null) {
            this.activity = activity;
            this.settings = settings;
            this.mainModule.initialize(activity);
        } else {
            ToastUtil.showToast(activity, "初始化失败");
            return;
        }

        // Persists the settings under fixed preference keys; the game category is stored as its
        // int value, not the enum.
        PreferenceUtil.getInstance(activity).putString("mAppid", settings.getAppid());
        PreferenceUtil.getInstance(activity).putString("mAppkey", settings.getAppkey());
        PreferenceUtil.getInstance(activity).putInt("mGameCategory", settings.getGameCategory().getValue());
        PreferenceUtil.getInstance(activity).putInt("mOrient", settings.getOrient());
        StatService.setAppKey("YOUR_MOBSTAT_APP_KEY");
        StatService.setAppChannel(settings.getAppid());
        StatService.setSendLogStrategy(activity, SendStrategyEnum.APP_START, 24, false);
        StatService.setOn(activity, 1);
        SapiConfig sapiConfig = new SapiConfig("bdxs", "1", "YOUR_SAPI_SIGN_KEY", Domain.DOMAIN_ONLINE, BindType.EXPLICIT);
        BDAccountManager.getInstance().initial(activity, sapiConfig);
        // Each SMS entry is looked up by resource name through ResourceUtil and stored as the
        // resolved text, not as the id.
        PreferenceUtil.getInstance(activity).putString("cmcc", activity.getString(ResourceUtil.getStringId(activity, "dk_sms_cmcc")));
        PreferenceUtil.getInstance(activity).putString("cucc", activity.getString(ResourceUtil.getStringId(activity, "dk_sms_cucc")));
        PreferenceUtil.getInstance(activity).putString("ctcc", activity.getString(ResourceUtil.getStringId(activity, "dk_sms_ctcc")));
        PreferenceUtil.getInstance(activity).putString("all", activity.getString(ResourceUtil.getStringId(activity, "dk_sms_all")));
        PreferenceUtil.getInstance(activity).putString("strategy", activity.getString(ResourceUtil.getStringId(activity, "dk_sms_strategy")));
        // Template with three %s slots separated by '#'; if it is used with String.format, fewer
        // than three arguments throw and extra ones are ignored.
        PreferenceUtil.getInstance(activity).putString("format", "VC#%s#%s#%s");
        // Each init starts logged out; this runs only after mainModule.initialize has been given
        // the activity.
        this.mainModule.getSessionStore().logout();
        PushManager.startWork(activity, 0, "YOUR_PUSH_API_KEY");
        Resources resources = activity.getResources();
        String packageName = activity.getPackageName();
        // Layout and view ids are looked up by name in the host app's package; getIdentifier
        // returns 0 for any name it cannot find.
        CustomPushNotificationBuilder builder = new CustomPushNotificationBuilder(resources.getIdentifier("notification_custom_builder", "layout", packageName), resources.getIdentifier("notification_icon", "id", packageName), resources.getIdentifier("notification_title", "id", packageName), resources.getIdentifier("notification_text", "id", packageName));
        builder.setNotificationFlags(Notification.FLAG_AUTO_CANCEL);
        // The defaults combine as a bit mask: sound and vibrate are applied, lights are not.
        builder.setNotificationDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
        // The status bar icon comes from ResourceUtil, while the layout drawable is looked up with
        // getIdentifier under the same name dk_icon_bdpush.
        builder.setStatusbarIcon(ResourceUtil.getDrawableId(activity, "dk_icon_bdpush"));
        builder.setLayoutDrawable(resources.getIdentifier("dk_icon_bdpush", "drawable", packageName));
        PushManager.setNotificationBuilder(activity, 1, builder);
    }

    /**
     * Broadcasts before stopping the service hub; activity and settings are left in place, so
     * isInitialized still returns true afterwards.
     */
    public void destroy(Context context) {
        this.broadcastDestroyed(context);
        ServiceHub.getInstance().stop(context);
    }

    public void dispatchIntent(Context context, Intent intent, IDKSDKCallBack callback) {
        logger.info(instance.toString());
        // Before a successful init, the intent is dropped and this path never invokes the
        // callback.
        if (this.isInitialized()) {
            this.mainModule.dispatchIntent(context, intent, callback);
        }

    }

    /**
     * showProgress is ignored, and startLogin is always passed true.
     */
    public void dispatchIntentWithParams(Context context, Intent intent, IDKSDKCallBack callback, String username, String password, boolean showProgress) {
        if (this.isInitialized()) {
            // The callback is registered as the API listener before startLogin runs, so it is
            // already in place during login.
            DKProCallbackListener.setDKSupportForAPIListener(callback);
            this.mainModule.startLogin(context, intent, callback, username, password, true);
        }

    }

    public void setSuspendWindowListener(IDKSDKCallBack callback) {
        DKProCallbackListener.setDKSuspendWindowListener(callback);
    }

    public void broadcastDestroyed(Context context) {
        // Receivers for action_sdk_destroyed get a plain intent with no extras.
        context.sendBroadcast(new Intent("action_sdk_destroyed"));
    }

    public Activity getActivity() {
        return this.activity;
    }

    public void clearLoginState() {
        // Uses the stored activity as context, so calling this before init passes null to
        // PreferenceUtil.
        PreferenceUtil.getInstance(this.activity).putBoolean("dk_remember_login_state", false);
        DbAccess.getStore().clear();
    }

    public String getAppId() {
        // Reads settings directly: before a successful init, settings is null and this throws
        // NullPointerException, as do getAppKey and isLandscape.
        return this.settings.getAppid();
    }

    public String getAppKey() {
        return this.settings.getAppkey();
    }

    public boolean isLandscape() {
        // Any nonzero orientation counts as landscape, so 1 and 2 both return true; only 0 returns
        // false.
        return this.settings.getOrient() != 0;
    }

    public boolean isInitialized() {
        return this.activity != null;
    }

    public boolean resetSession() {
        // Clears the remembered-login flag and the local store first, then tears down through
        // destroy; the method always returns true.
        this.clearLoginState();
        this.destroy(this.activity);
        return true;
    }

    public void showSuspensionWindow() {
        if (this.isInitialized()) {
            // Re-initializes the router's session store with the stored activity and a null second
            // argument.
            this.mainModule.getSessionStore().initialize(this.activity, null);
        }

    }
}
