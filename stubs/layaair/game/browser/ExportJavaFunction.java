/*
 * Stand-in for the LayaAir runtime (an engine, not rebuilt here): the answer to a JS call is logged
 * as the game would receive it.
 */
package layaair.game.browser;

import android.util.Log;

public class ExportJavaFunction {
    public static void CallBackToJS(Class<?> cls, String method, Object value) {
        Log.i("LayaJS", "CallBackToJS " + cls.getSimpleName() + "." + method + " " + value);
    }
}
