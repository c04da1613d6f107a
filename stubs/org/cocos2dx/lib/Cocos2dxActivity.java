// Stand-in for the Cocos2d-x engine's activity (the engine is not served by any registry): no GL
// view and no native engine, only what the game's Java code calls.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {

    /** The engine runs this on its GL thread; without a GL view it runs on the UI thread. */
    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
