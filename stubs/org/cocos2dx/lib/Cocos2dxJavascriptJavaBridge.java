// Stand-in for the Cocos2d-x engine's JS bridge (the engine is not served by any registry): it has
// no JS engine, so it logs each script it is given, and a run can read what reached JS.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static final String TAG = "Cocos2dxJsBridge";

    public static void evalString(String script) {
        Log.d(TAG, script);
    }
}
