// Stand-in for the Cocos2d-x script engine's entry, which no registry serves: it logs the script
// that it is given, so that a run can read what the game's script would be called with.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String script) {
        Log.d(TAG, script);
    }
}
