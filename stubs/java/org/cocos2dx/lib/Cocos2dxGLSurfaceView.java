/*
 * Stand-in for the cocos2d-x engine's GL surface: a plain view filled with one dark colour where
 * the engine would draw its scenes.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class Cocos2dxGLSurfaceView extends View {
    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(30, 40, 60));
    }
}
