/*
 * Each test starts from a fresh launch through TestApp, calls JSBridge's static entry points as
 * the game would, and checks the effect: views on the loading screen, messages logged under
 * LayaJS, MobclickAgent and UMGameAgent, and the toasts and dialogs Robolectric records. Tests
 * idle the main looper with zero time before reading views, which runs the work the bridge posted.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.brameno.acefighter2.site.R;

import java.security.Permission;
import java.util.List;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The calls the game makes through JSBridge once MainActivity has started.
 */
@RunWith(RobolectricTestRunner.class)
public class JSBridgeTest {

    @Before
    public void launch() {
        TestApp.launch();
    }

    @Test
    public void loadingScreenFollowsTheGame() throws Exception {
        JSBridge.setTips(new JSONArray("[\"tip one\",\"tip two\"]"));
        JSBridge.setFontColor("#FF0000");
        JSBridge.bgColor("#00FF00");
        // 42.9 is expected to show as 42%, so the fraction is dropped, not rounded.
        JSBridge.loading(42.9);
        // Zero time still runs the tasks already due on the main looper.
        TestApp.idle(0);

        SplashDialog dialog = MainActivity.mSplashDialog;
        TextView tips = dialog.findViewById(R.id.splash_tips);
        TextView percent = dialog.findViewById(R.id.splash_percent);
        assertEquals("tip one\ntip two", tips.getText().toString());
        assertEquals("42%", percent.getText().toString());
        assertEquals(Color.RED, tips.getCurrentTextColor());
        assertEquals(Color.RED, percent.getCurrentTextColor());
        // setBackgroundColor leaves a ColorDrawable as the root's background, hence the cast.
        assertEquals(Color.GREEN, ((ColorDrawable) dialog.findViewById(R.id.splash_root).getBackground()).getColor());

        // false hides the tips and the percentage together.
        JSBridge.showTextInfo(false);
        TestApp.idle(0);
        assertEquals(View.GONE, tips.getVisibility());
        assertEquals(View.GONE, percent.getVisibility());

        JSBridge.hideSplash();
        TestApp.idle(0);
        // hideSplash dismisses the same dialog that MainActivity created.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void sdkResultAndMuteReachJsOnlyOnceTheGameHasInited() {
        // Sent before the game inited. The LayaJS log stays empty, and the later list holds only
        // one onAdMute, so this call is dropped rather than queued.
        JSBridge.onAdMute(true);
        assertTrue(TestApp.logs("LayaJS").isEmpty());

        JSBridge.notifyGameInited();
        JSBridge.onSdkInited(true, 0, "ok");
        JSBridge.onAdMute(true);
        // onSdkInited's arguments reach JS as one JSON object with success, errCode and errMsg
        // keys.
        assertEquals(List.of("RunJS NativeCallback.onSdkInited({\"success\":true,\"errCode\":0,\"errMsg\":\"ok\"})",
                "RunJS NativeCallback.onAdMute(true)"), TestApp.logs("LayaJS"));
    }

    @Test
    public void debugToastsShowOnlyInSandbox() {
        JSBridge.notifyShowPage("home");
        assertEquals(0, ShadowToast.shownToastCount());

        JSBridge.setSandbox(true);
        JSBridge.notifyShowPage("shop");
        // The toast repeats the call, with its argument in brackets.
        assertEquals("notifyShowPage(shop)", ShadowToast.getTextOfLatestToast());

        // notifyGameInited leaves the sandbox.
        JSBridge.notifyGameInited();
        JSBridge.notifyShowPage("end");
        // Still one toast: the shop toast from the sandbox run.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void networkStateIsWifiWwanOrNone() {
        TestApp.setNetwork(ConnectivityManager.TYPE_WIFI);
        // The argument plays no part; only the current network decides, so wifi is reported even
        // for an empty string.
        JSBridge.checkNetworkState("");
        TestApp.setNetwork(ConnectivityManager.TYPE_MOBILE);
        JSBridge.checkNetworkState("wifi");
        // null means no active network, which is reported as none.
        TestApp.setNetwork(null);
        JSBridge.checkNetworkState("wwan");
        assertEquals(List.of("CallBackToJS JSBridge.checkNetworkState wifi",
                "CallBackToJS JSBridge.checkNetworkState wwan",
                "CallBackToJS JSBridge.checkNetworkState none"), TestApp.logs("LayaJS"));
    }

    @Test
    public void popDlgShowsTitleAndText() {
        JSBridge.popDlg("Notice", "Server busy");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Notice", shadowOf(dialog).getTitle().toString());
        assertEquals("Server busy", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void customEventsArriveWithTheirParameters() {
        // An event with a param object goes through onEventObject; one without goes through
        // onEvent.
        JSBridge.sendCustomEvent("{\"customEvent\":\"Buy\",\"param\":{\"item\":\"gun\"}}");
        JSBridge.sendCustomEvent("{\"customEvent\":\"Open\"}");
        // A parameter that is not JSON still sends the event, without parameters.
        JSBridge.sendCustomEventStrParam("Bad", "not json");
        assertEquals(List.of("onEventObject Buy {item=gun}", "onEvent Open", "onEvent Bad"),
                TestApp.logs("MobclickAgent"));
    }

    @Test
    public void levelEventsReachTheirCallAndUnknownNamesNone() {
        JSBridge.sendLevelEvent("{\"naLevelEvent\":\"startLevel\",\"level\":\"3\"}");
        JSBridge.sendLevelEvent("{\"naLevelEvent\":\"failLevel\",\"level\":\"3\"}");
        JSBridge.sendLevelEvent("{\"naLevelEvent\":\"finishLevel\",\"level\":\"3\"}");
        // skipLevel is not a known name, so UMGameAgent logs only three entries.
        JSBridge.sendLevelEvent("{\"naLevelEvent\":\"skipLevel\",\"level\":\"3\"}");
        assertEquals(List.of("startLevel 3", "failLevel 3", "finishLevel 3"), TestApp.logs("UMGameAgent"));
    }

    @Test
    public void exitSavesTheAnalyticsSessionThenEndsTheProcess() {
        // System.exit is caught by a SecurityManager that throws from checkExit; checkPermission
        // is overridden to allow everything else, including putting the previous manager back.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            JSBridge.notifyExitApp();
            fail("the process was not ended");
        } catch (SecurityException e) {
            // Status 0 is a normal exit.
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        // The session was saved before exit was reached, since the log holds it even though exit
        // threw.
        assertEquals(List.of("onKillProcess: session saved"), TestApp.logs("MobclickAgent"));
    }
}
