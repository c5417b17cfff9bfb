/*
 * Part of the stand-in for the TopOn ad SDK (com.anythink.*): what the stand-in's ads share. A load
 * is answered later on the main looper, as a network would; an ad shows as one solid block with a
 * word on it and a close control, so a person's click or close reaches the app's listener.
 */
package com.anythink.core.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.function.LongConsumer;

public final class StandIn {

    public static final long ANSWER_DELAY_MS = 300;
    // How long a video plays, and how long a splash ad counts down.
    public static final long PLAY_MS = 5000;
    public static final String NETWORK_ERROR = "9999";
    public static final String NO_PLACEMENT_ERROR = "2002";
    static final int FIRM_ID = 0;

    public interface Answer {
        void onFilled(ATAdInfo info);

        void onFailed(AdError error);
    }

    private StandIn() {
    }

    /** Null when an ad for the placement can be had now, else why not. */
    public static AdError check(Context context, String placementId) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return new AdError(NETWORK_ERROR, "network is not available");
        }
        if (placementId == null || placementId.isEmpty()) {
            return new AdError(NO_PLACEMENT_ERROR, "placement id is empty");
        }
        return null;
    }

    public static void load(final Context context, final String placementId, final Answer answer) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            AdError error = check(context, placementId);
            if (error == null) {
                answer.onFilled(new ATAdInfo(placementId));
            } else {
                answer.onFailed(error);
            }
        }, ANSWER_DELAY_MS);
    }

    /** The ad: a block of one colour with a word on it, and a close control in its corner. */
    public static FrameLayout creative(Context context, String word, int color,
                                       View.OnClickListener onClick, View.OnClickListener onClose) {
        FrameLayout frame = new FrameLayout(context);
        TextView body = new TextView(context);
        body.setText(word);
        body.setTextColor(Color.WHITE);
        body.setBackgroundColor(color);
        body.setGravity(Gravity.CENTER);
        body.setOnClickListener(onClick);
        frame.addView(body, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frame.addView(closeControl(context, "Close", onClose),
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return frame;
    }

    public static TextView closeControl(Context context, String word, View.OnClickListener onClose) {
        TextView close = new TextView(context);
        close.setText(word);
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.DKGRAY);
        close.setPadding(12, 6, 12, 6);
        close.setOnClickListener(onClose);
        return close;
    }

    /** A splash ad's count: PLAY_MS down, a tick a second, then onFinish. */
    public static CountDownTimer countDown(final LongConsumer onTick, final Runnable onFinish) {
        return new CountDownTimer(PLAY_MS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                onTick.accept(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                onFinish.run();
            }
        }.start();
    }

    /** A full-screen ad over the activity; closing it, or Back, ends it. */
    public static Dialog showFullScreen(Activity activity, String word, int color,
                                        View.OnClickListener onClick, final Runnable onClosed) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        dialog.setContentView(creative(activity, word, color, onClick, v -> dialog.dismiss()));
        dialog.setOnDismissListener(d -> onClosed.run());
        dialog.show();
        return dialog;
    }
}
