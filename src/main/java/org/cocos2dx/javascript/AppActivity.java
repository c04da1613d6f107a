package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

/**
 * The game's activity and the program's start. It registers itself with oppoCtrl, initialises the
 * ad SDK, and hands oppoCtrl's results to the game's JS.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        oppoCtrl.initMainActivity(this);
        oppoCtrl.initOppoCtrl(this);
    }

    /**
     * Hands a result to the game's JS: on the GL thread it evaluates onJavaMessage(json).
     */
    public void postMessageToJs(final JSONObject json) {
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("onJavaMessage(" + json.toString() + ")");
            }
        });
    }
}
