/*
 * Stand-in for the cocos2d-x engine's GL view (no renderer is rebuilt): a plain view.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.view.View;

/**
 * Unlike cocos2d-x, where this class is a GLSurfaceView, this one is a plain View.
 */
public class Cocos2dxGLSurfaceView extends View {
    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
    }
}
