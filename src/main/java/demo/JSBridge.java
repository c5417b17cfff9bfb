/*
 * Bridges the LayaAir JavaScript game and native Android through static methods called from
 * script. Splash-screen updates are posted to the main looper, while ad, dialog and analytics
 * calls run on mMainActivity's UI thread, so mMainActivity (and myApp for exit) must be set first.
 * Ad calls are gated on mSdkInitSuccess, which onSdkInited sets. Results go back to script either
 * as evaluated code via ConchJNI.RunJS, which onSdkInited and onAdMute send only after
 * notifyGameInited, or as a callback via ExportJavaFunction.CallBackToJS. The rewarded-video flags
 * link a show request with its later reward and close events.
 */
package demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import demo.topOn.NativeAdActivity;
import demo.topOn.ThirdAd;

import java.util.HashMap;
import java.util.Iterator;

import layaair.game.browser.ConchJNI;
import layaair.game.browser.ExportJavaFunction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSBridge {
    public static final String _TAG = "[MA]";
    /**
     * Main-looper handler, so splash updates requested from script threads reach the UI thread.
     */
    public static Handler m_Handler = new Handler(Looper.getMainLooper());
    public static Activity mMainActivity = null;
    public static Application myApp = null;
    public static boolean mGameInited = false;
    /**
     * Within this class both SDK flags are set true only together, by a successful onSdkInited; a
     * later failure does not clear them.
     */
    public static boolean mSdkInited = false;
    public static boolean mSandbox = false;
    public static boolean mSdkEnabled = true;
    public static boolean mSdkInitSuccess = false;
    static boolean s_bannerShowed = false;
    /**
     * Reset when a rewarded video is requested; onRewardVideoReward sets Ended, and
     * onRewardVideoClosed sets Closed and reports Ended as isEnded.
     */
    public static boolean mLastRewardedVideoEnded = false;
    public static boolean mLastRewardedVideoClosed = false;
    public static boolean mLastNativeIsIcon = true;
    public JSBridge() {
    }

    //隐藏开屏
    public static void hideSplash() {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // MainActivity.mSplashDialog must exist by the time the posted runnable runs.
                MainActivity.mSplashDialog.dismissSplash();
            }
        });
    }

    public static void setFontColor(final String color) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB"; parsing happens
                // on the main thread inside the post.
                MainActivity.mSplashDialog.setFontColor(Color.parseColor(color));
            }
        });
    }

    public static void setTips(final JSONArray tips) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Each entry is read as a string; a failing element aborts the whole update
                    // and the splash tips stay unchanged.
                    String[] strTips = new String[tips.length()];
                    for (int i = 0; i < tips.length(); i++) {
                        strTips[i] = tips.getString(i);
                    }
                    MainActivity.mSplashDialog.setTips(strTips);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void bgColor(final String color) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.setBackgroundColor(Color.parseColor(color));
            }
        });
    }

    public static void loading(final double percent) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // The fraction is truncated, so 42.9 shows as 42.
                MainActivity.mSplashDialog.setPercent((int) percent);
            }
        });
    }

    public static void showTextInfo(final boolean show) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.showTextInfo(show);
            }
        });
    }

    private static void onDebugToast(final String msg) {
        Log.d("JSBridge", "Java: onDebugToast(" + msg + ")");
        // Toasts appear only in sandbox mode, which notifyGameInited switches off; the log line
        // above is written regardless.
        if (!mSandbox)
            return;

        if (null != mMainActivity) {
            mMainActivity.runOnUiThread(() -> Toast.makeText(mMainActivity, msg, Toast.LENGTH_LONG).show());
        }
    }

    public static void onSdkInited(boolean success, int errCode, String errMsg) {
        Log.d("JSBridge", "to js onSdkInited - code:" + errCode + ",message:" + errMsg);
        if (success) {
            mSdkInited = true;
            mSdkInitSuccess = true;
        }
        // Before notifyGameInited the result is only logged, not kept for later, so the script
        // never receives it.
        if (mGameInited) {
            JSONObject data = new JSONObject();
            try {
                data.put("success", success);
                data.put("errCode", errCode);
                data.put("errMsg", errMsg);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The JSON text is pasted into the script call, e.g.
            // NativeCallback.onSdkInited({"success":true,"errCode":0,"errMsg":"ok"}).
            String jsCode = "NativeCallback.onSdkInited(" + data.toString() + ")";
            ConchJNI.RunJS(jsCode);
        } else {
            Log.d("to js onSdkInited", "onSdkInited @ mGameInited is not ready!");
        }
    }

    public static void checkNetworkState(String param) {
        Log.d(_TAG, "checkNetworkState(lastState=" + param + ") ... ");
        // The previous state passed in is only logged. The reply is "wifi", "wwan" or "none",
        // delivered to the script callback named checkNetworkState.
        String networkState = NetStatue.isConnected(mMainActivity) ? (NetStatue.isWifi(mMainActivity) ? "wifi" : "wwan") : "none";
        Log.d(_TAG, "networkState is " + networkState);
        ExportJavaFunction.CallBackToJS(JSBridge.class, "checkNetworkState", networkState);
    }

    public static void onAdMute(boolean mute) {
        Log.d("JSBridge", "to js onAdMute(" + (mute ? "true" : "false") + ")");
        if (mGameInited) {
            String jsCode = "NativeCallback.onAdMute(" + (mute ? "true" : "false") + ")";
            ConchJNI.RunJS(jsCode);
        }
    }

    private static void log2SdkAndJS(String msg, boolean isLog) {
        Log.d("JSBridge", msg);
        // For msg "ok" and isLog true this runs console.log('ok') in the script engine; the
        // message is placed between the quotes as it is.
        String jsCode = String.format("console.%s('%s')", isLog ? "log" : "error", msg);
        ConchJNI.RunJS(jsCode);
        onDebugToast(msg);
    }

    public static void notifyGameInited() {
        mGameInited = true;
        // Reaching game start turns sandbox toasts off, so setSandbox(true) must come after this
        // call to keep them.
        mSandbox = false;
        Log.d("JSBridge", "java: notifyGameInited()");

    }

    public static void setSandbox(boolean on) {
        mSandbox = on;
        Log.d("JSBridge", "java: setSandbox(" + (on ? "on" : "off") + ")");
    }

    public static void notifyShowPage(final String pageName) {
        Log.d("JSBridge", "java: notifyShowPage(" + pageName + ")");
        onDebugToast("notifyShowPage(" + pageName + ")");
    }

    public static void jumpLeisureSubject() {
        Log.d("JSBridge", "java: jumpLeisureSubject()");
    }

    private static void doExitApp() {
        // The analytics agent gets its process-kill notice first, since nothing runs after
        // System.exit.
        MobclickAgent.onKillProcess(myApp);
        System.exit(0);
    }

    public static void notifyExitApp() {
        Log.d("JSBridge", "java: onClickExitApp()");
        doExitApp();
    }

    /**
     * Maps a position name to an SDK scene number in two steps. FIRST gives 0, GAME 1, END 3 and
     * MENU 2. Any other name falls to -1 and then to the default 2. A null name throws from the
     * string switch.
     */
    private static int adPos2SdkScene(String pos) {
        int scene = -1;
        switch (pos) {
            case "FIRST":
                scene = 0;
                break;
            case "GAME":
                scene = 1;
                break;
            case "END":
                scene = 2;
                break;
            case "MENU":
                scene = 3;
                break;
        }
        switch (scene) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 3;
            default:
                return 2;
        }
    }

    //展示插屏广告
    public static void showInsertAd() {
        Log.d("JSBridge", "java: showInsertAd()");
        // Until the SDK reports success the request is dropped, with a toast only in sandbox mode.
        if (!mSdkInitSuccess) {
            onDebugToast("SDK尚未初始化成功!");
            return;
        }
        mMainActivity.runOnUiThread(() -> ThirdAd.getInstance().showInterstitial());

    }

    //关闭 插屏广告，默认不做
    public static void hideInsertAd() {
        Log.d("JSBridge", "java: hideInsertAd()");
        if (!mSdkInitSuccess) {
            onDebugToast("SDK尚未初始化成功!");
            return;
        }
    }

    //展示 banner 广告 条
    public static void showBannerAd() {
        Log.d("JSBridge", "java: showBannerAd()");
        if (s_bannerShowed) {
            Log.d("JSBridge", "java: showBannerAd() cancel for repeat in");
            return;
        }
        if (!mSdkInitSuccess) {
            onDebugToast("SDK尚未初始化成功!");
            return;
        }

        s_bannerShowed = false;
        mMainActivity.runOnUiThread(() -> ThirdAd.getInstance().showBanner());
    }

    //关闭 banner 广告 条
    public static void hideBannerAd() {
        Log.d("JSBridge", "java: hideBannerAd()");
        // The flag is cleared before the init check, so it is reset even when the SDK is not
        // ready.
        if (s_bannerShowed) {
            s_bannerShowed = false;
        }
        if (!mSdkInitSuccess) {
            onDebugToast("SDK尚未初始化成功!");
            return;
        }
        mMainActivity.runOnUiThread(() -> ThirdAd.getInstance().hideBanner());
    }

    //展示 视频广告
    public static void popRewardedVideoAd(final String uiPosition) {
        Log.d("JSBridge", "java: popRewardedVideoAd()");
        if (!mSdkInitSuccess) {
            onDebugToast("SDK尚未初始化成功!");
            return;
        }
        mMainActivity.runOnUiThread(() -> {
            // Clearing both flags on the UI thread just before showing ties the next reward and
            // close events to this ad. For example, reward then close reports isEnded true, while
            // a close with no reward reports false.
            mLastRewardedVideoClosed = mLastRewardedVideoEnded = false;
            ThirdAd.getInstance().showRewardVideoAd();
        });
    }
    public static void onRewardVideoReward() {
        Log.d(_TAG, "onRewardVideoReward ");
        mLastRewardedVideoEnded = true;
    }
    /**
     * code and errMsg pass through unchanged, together with the isEnded state, into the script
     * callback registered for popRewardedVideoAd.
     */
    public static void onRewardVideoClosed(String code, String errMsg) {
        Log.d(_TAG, "onRewardVideoClosed. code:" + code + ",message:" + errMsg);
        mLastRewardedVideoClosed = true;
        //回调给JS
        JSONObject param = new JSONObject();
        try {
            param.put("isEnded", mLastRewardedVideoEnded);
            param.put("errCode", code);
            param.put("errMsg", errMsg);
            ExportJavaFunction.CallBackToJS(JSBridge.class, "popRewardedVideoAd", param.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void preloadNativeInsertAd() {
        Log.d("JSBridge", "java: preLoadNativeInsertAd()");
        if (!mSdkInitSuccess) {
            onDebugToast("SDK尚未初始化成功!");
            return;
        }
        // With no activity waiting, the loaded ad is kept for the next showNativeAd.
        mMainActivity.runOnUiThread(() -> NativeAdActivity.preLoad(null));
    }

    public static void showNativeAd(String param) {
        Log.d("JSBridge", "java: showNativeAd(" + param + ")");
        if (!mSdkInitSuccess) {
            onDebugToast("SDK尚未初始化成功!");
            return;
        }
        // The param is only logged; each call starts NativeAdActivity from the main activity.
        mMainActivity.runOnUiThread(() -> mMainActivity.startActivity(new Intent(mMainActivity, NativeAdActivity.class)));
    }

    public static void hideNativeAd(String param) {
        Log.d("JSBridge", "java: hideNativeAd()");
    }

    /**
     * Shown on the UI thread without any SDK check; the OK button has no listener and only closes
     * the dialog.
     */
    public static void popDlg(String title, String content) {
        Log.d("JSBridge", "java: popDlg()");
        mMainActivity.runOnUiThread(() -> new AlertDialog.Builder(mMainActivity)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(android.R.string.ok, null)
                .show());
    }

    /**
     * Expects text like {"customEvent":"win","param":{"stage":3}}. If parsing fails at the start,
     * event stays "" and param stays null. If only param is missing, the event name is kept and
     * sent without parameters.
     */
    public static void sendCustomEvent(String param) {
        Log.d("JSBridge", "java: sendCustomEvent(" + param + ")");
        String event = "";
        JSONObject jsonParam = null;
        try {
            JSONObject json = new JSONObject(param);
            event = json.getString("customEvent");
            jsonParam = json.getJSONObject("param");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendCustomEventObjParam(event, jsonParam);
    }

    /**
     * A null or unparsable eventParams sends the event with no parameters.
     */
    public static void sendCustomEventStrParam(String eventName, String eventParams) {
        Log.d("JSBridge", "java: sendCustomEventStrParam(" + eventName + "," + eventParams + ")");
        JSONObject json = null;
        if (eventParams != null) {
            try {
                json = new JSONObject(eventParams);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        sendCustomEventObjParam(eventName, json);
    }

    public static void sendCustomEventObjParam(String eventName, final JSONObject jsonParam) {

        Log.d("JSBridge", "java: sendCustomEventObjParam(" + eventName + ")");

        mMainActivity.runOnUiThread(() -> {
            try {
                // Each JSON entry is copied into a map for onEventObject. A null or empty object
                // uses plain onEvent instead, and a read failure partway through the copy also
                // falls back to onEvent.
                if (jsonParam != null && jsonParam.length() > 0) {
                    HashMap<String, Object> param = new HashMap<String, Object>();
                    Iterator<String> keys = jsonParam.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        Object value = jsonParam.get(key);
                        param.put(key, value);
                        Log.d("JSBridge", "Event Param part(" + key + ":" + value.toString() + ")");
                    }
                    MobclickAgent.onEventObject(mMainActivity, eventName, param);
                } else {
                    MobclickAgent.onEvent(mMainActivity, eventName);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                MobclickAgent.onEvent(mMainActivity, eventName);
            }
        });

    }

    public static void sendLevelEvent(String eventJson) {
        Log.d("JSBridge", "java: sendLevelEvent(" + eventJson + ")");
        mMainActivity.runOnUiThread(() -> {
            // Parsing happens on the UI thread. If naLevelEvent cannot be read it stays "" and
            // matches no case, so nothing is recorded. If only level is missing, the event is sent
            // with level "".
            String nLevelEvent = "";
            String level = "";
            try {
                JSONObject json = new JSONObject(eventJson);
                nLevelEvent = json.getString("naLevelEvent");
                level = json.getString("level");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            switch (nLevelEvent) {
                case "startLevel":
                    UMGameAgent.startLevel(level);
                    break;
                case "failLevel":
                    UMGameAgent.failLevel(level);
                    break;
                case "finishLevel":
                    UMGameAgent.finishLevel(level);
                    break;
            }
        });
    }
}
