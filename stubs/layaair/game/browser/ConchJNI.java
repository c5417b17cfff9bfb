/*
 * Stand-in for the LayaAir runtime (an engine, not rebuilt here): the JS handed to the game is
 * logged.
 */
package layaair.game.browser;

import android.util.Log;

public class ConchJNI {
    public static void RunJS(String js) {
        Log.i("LayaJS", "RunJS " + js);
    }
}
