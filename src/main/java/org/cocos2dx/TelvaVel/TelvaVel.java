/*
 * Main game activity, built on the Cocos2d-x activity. Its static block loads the native library
 * "telvavel" when the class loads, before onCreate runs. onCreate hands this activity to
 * CommonTool and ThridPartyBridge, whose static helpers depend on it. The lifecycle callbacks
 * forward pause, resume, stop and destroy to Umeng and the bridge. The back key ends the process
 * from both the activity and its surface view.
 */
package org.cocos2dx.TelvaVel;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;

import cn.sharesdk.framework.ShareSDK;

import com.umeng.analytics.MobclickAgent;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.third_party_api.SDKAPI;

public class TelvaVel extends Cocos2dxActivity {
    @Override
    public Cocos2dxGLSurfaceView onCreateGLSurfaceView() {
        return new LuaGLSurfaceView(this);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while this activity's window is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        SDKAPI.init(this);
        CommonTool.SetCurrentActivity(this);
        ThridPartyBridge.initThridPartyBridge(this);
        ShareSDK.initSDK(this);
        Log.i("SDKAPI", "TelvaVel onCreate");
        // um_event reads the activity that initThridPartyBridge stored three lines above, so this
        // call must stay after it.
        ThridPartyBridge.um_event("TelvaVelCreate");
    }

    @Override
    protected void onDestroy() {
        Log.i("SDKAPI", "TelvaVel onDestroy");
        Log.i("SDKAPI", "TelvaVel onDestroy");
        Log.i("SDKAPI", "TelvaVel onDestroy");
        Log.i("SDKAPI", "TelvaVel onDestroy");
        // ShareSDK and the bridge, which calls SDKAPI.destroy, are torn down before
        // super.onDestroy.
        ShareSDK.stopSDK(this);
        ThridPartyBridge.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {

        super.onPause();
        MobclickAgent.onPause(this);
        ThridPartyBridge.onPause();
    }

    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        ThridPartyBridge.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ThridPartyBridge.onStop();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            Log.i("ON_KEY_DOWN", "ON_KEY_DOWN");
            // killProcess ends the process immediately, so the super call below only runs for keys
            // other than back.
            android.os.Process.killProcess(android.os.Process.myPid());
        }

        return super.onKeyDown(keyCode, event);
    }

    static {
        // Runs once when the class is loaded, so the library is in place before any lifecycle
        // callback.
        System.loadLibrary("telvavel");
    }

}
