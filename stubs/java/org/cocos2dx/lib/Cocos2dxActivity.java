/*
 * Stand-in for the cocos2d-x engine's activity (the engine is not rebuilt): an Activity that shows
 * the view returned by onCreateGLSurfaceView() as its content.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public abstract class Cocos2dxActivity extends Activity {
    public abstract Cocos2dxGLSurfaceView onCreateGLSurfaceView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(onCreateGLSurfaceView());
    }
}
