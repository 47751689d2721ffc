/*
 * Routes SDK entry calls to the login and payment modules and shows views. Views go to a live
 * DKContainerActivity when one is set, or otherwise start the stored intent. startLogin or
 * dispatchIntent must run first, because they store the intent and context that launchIntent,
 * notifyEvent and openViewWithData use when no container is attached. setContainer attaches a
 * container, and clearContainer switches those methods back to launching the intent.
 */
package com.bridetra.platform.view2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bridetra.platform.CallbackRegistry;
import com.bridetra.platform.DKProCallbackListener;
import com.bridetra.platform.IDKSDKCallBack;
import com.bridetra.platform.login.LoginManager;
import com.bridetra.platform.net.NetworkRequester;
import com.bridetra.platform.pay.PayController;
import com.bridetra.platform.request.RequestBuilder;
import com.bridetra.platform.session.ModuleHandler;
import com.bridetra.platform.session.SessionStore;
import com.bridetra.platform.ui.DKContainerActivity;
import com.bridetra.platform.util.Logger;

import java.io.Serializable;

public final class ViewRouter {
    private static Logger logger = Logger.getLogger(ViewRouter.class.getName());

    /**
     * The last intent given to startLogin or dispatchIntent. Later launches add extras to this
     * same object.
     */
    private Intent intent;

    private Context context;

    private DKContainerActivity container;

    private LoginManager session;

    private PayController payController;


    public ViewRouter() {
        session = new LoginManager();
        payController = new PayController();
    }

    public final void launchIntent() {
        context.startActivity(intent);
    }

    /**
     * Creates the RequestBuilder and NetworkRequester singletons.
     */
    public final void initialize(Context context) {
        RequestBuilder.init();
        NetworkRequester.init();

    }

    public final void startLogin(Context context, Intent intent, IDKSDKCallBack callBack,
                                 String username, String password, boolean showProgress) {
        this.intent = intent;
        this.context = context;
        session.login(context, callBack, username, password, showProgress);
    }

    public final void dispatchIntent(Context context, Intent intent, IDKSDKCallBack callBack) {
        // The callback id is put on the intent before the intent is stored, so every later launch
        // of it carries sdk_callback_id.
        long callbackId = CallbackRegistry.register(callBack);
        intent.putExtra("sdk_callback_id", callbackId);
        this.intent = intent;
        this.context = context;

        DKProCallbackListener.setOnLoginProcessListener(callBack);

        int functionCode = intent.getIntExtra("function_code", 0);
        logger.debug("function code is" + functionCode);

        // Bounds are exclusive: 1001–1099, 3001–3099, 4001–4099 and 5001–5099 go to the session
        // module, and 2001–2099 goes to payment. For example, 2005 reaches payController. Codes
        // such as 1000, 2100, or the default 0 when the extra is missing match no branch and are
        // ignored.
        if (1000 < functionCode && functionCode < 1100) {
            // Only the first range also registers the callback as the session-failed listener.
            DKProCallbackListener.setOnSessionFailedListener(callBack);
            session.openView(functionCode, callBack);
        } else if (2000 < functionCode && functionCode < 2100) {
            payController.startPayFunction(functionCode, callBack);
        } else if (3000 < functionCode && functionCode < 3100) {
            session.openView(functionCode, callBack);
        } else if (4000 < functionCode && functionCode < 4100) {
            session.openView(functionCode, callBack);
        } else if (5000 < functionCode && functionCode < 5100) {
            session.openView(functionCode, callBack);
        }
    }

    /**
     * When no container is set, only ET_LoginFailed and ET_NeedLogin act, and the flag is not
     * used. They relaunch the stored intent at the login view (code 101) with auto_login_state
     * 1001 or 1004. Any other event is dropped.
     */
    public final void notifyEvent(EventType event, Object data, int flag) {
        if (container != null) {
            container.dispatchEvent(event, data, flag);
        } else {
            if (event == EventType.ET_LoginFailed) {
                int loginState = 1001;
                int currentView = ViewType.VT_UserLoginView.getCode();
                intent.putExtra("auto_login_state", loginState);
                intent.putExtra("sdk_view_id", currentView);
                context.startActivity(intent);
            }
            else if (event == EventType.ET_NeedLogin) {
                int loginState = 1004;
                int currentView = ViewType.VT_UserLoginView.getCode();
                intent.putExtra("auto_login_state", loginState);
                intent.putExtra("sdk_view_id", currentView);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Exclusive ranges: 101–199 and 301–399 go to the session module, and 201–299 goes to payment.
     * Every ViewType code falls in one of them.
     */
    public final void openView(ViewType view, EventType event, Object data, int flag) {
        if (view.getCode() > 100 && view.getCode() < 200) {
            session.openView(view, event, data, flag);
        } else if (view.getCode() > 200 && view.getCode() < 300) {
            payController.openPayView(view, event, data, flag);
        } else if (view.getCode() > 300 && view.getCode() < 400) {
            session.openView(view, event, data, flag);
        }
    }

    /**
     * With no container, data must be Serializable or the cast throws ClassCastException. It is
     * wrapped in a Bundle stored under the same key it uses inside that Bundle.
     */
    public final void openViewWithData(ViewType view, Object data) {
        if (null == container) {
            int currentView = view.getCode();
            intent.putExtra("sdk_view_id", currentView);
            Bundle bundle = new Bundle();
            bundle.putSerializable("dk_autologin_info", (Serializable) data);
            intent.putExtra("dk_autologin_info", bundle);
            context.startActivity(intent);
        } else {
            container.showView(view, data);
        }


    }

    public final void setContainer(DKContainerActivity container) {
        this.container = container;
    }

    public final Intent getIntent() {
        return intent;
    }

    public final Context getContext() {
        return context;
    }

    public final DKContainerActivity getContainer() {
        return container;
    }

    public final SessionStore getSessionStore() {
        return session;
    }

    public final ModuleHandler getPayController() {
        return payController;
    }

    /**
     * After this, openViewWithData and notifyEvent start the stored intent again instead of using
     * the container.
     */
    public final void clearContainer() {
        container = null;
    }
}
