/*
 * Stand-in for the cocos2d-x engine's activity (the engine is not served by any registry and is
 * not rebuilt here). It loads no native library and runs no GL: the "GL thread" is the main
 * looper, and the surface is a plain view.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public abstract class Cocos2dxActivity extends Activity {
    private static Context sContext = null;
    private final Handler mGLHandler = new Handler(Looper.getMainLooper());
    private Cocos2dxGLSurfaceView mGLSurfaceView;

    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        Cocos2dxHelper.init(this);
        mGLSurfaceView = new Cocos2dxGLSurfaceView(this);
        setContentView(mGLSurfaceView);
    }

    public Cocos2dxGLSurfaceView getGLSurfaceView() {
        return mGLSurfaceView;
    }

    public void runOnGLThread(final Runnable runnable) {
        mGLHandler.post(runnable);
    }
}
