/*
 * Helpers shared by the demo tests. launch resets JSBridge's static flags and builds MainActivity
 * through its full lifecycle. idle advances the main looper's clock, logs reads Robolectric's
 * captured log, and setNetwork sets the active network that the bridge and the ads see.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Starts the app as its launcher does and reads what it sends. JSBridge keeps its state in statics,
 * which outlive a test, so each launch begins from a game that has not inited.
 */
public final class TestApp {

    public static MainActivity launch() {
        // The flags are cleared before building, because onCreate sets some of them again, such as
        // mSdkInitSuccess through onSdkInited.
        JSBridge.mGameInited = false;
        JSBridge.mSandbox = false;
        JSBridge.mSdkInited = false;
        JSBridge.mSdkInitSuccess = false;
        JSBridge.s_bannerShowed = false;
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The messages logged under a tag, oldest first. */
    public static List<String> logs(String tag) {
        // Each entry's msg is kept and its tag and level are dropped, so assertions compare plain
        // message text.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** A connected network of the given type, or none for null. */
    public static void setNetwork(Integer type) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The info is CONNECTED and available, so both isConnected and the type checks in
        // NetStatue see it.
        shadowOf(cm).setActiveNetworkInfo(type == null ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }
}
