/*
 * A full-screen, untitled dialog over splash_dialog whose setters change the tips, the percentage
 * text, the colours and the visibility. Each setter touches views directly, so calls must come on
 * the main thread.
 */
package demo;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brameno.acefighter2.site.R;

/**
 * Full-screen loading screen shown over the game until the game hides it through JSBridge.
 */
public class SplashDialog extends Dialog {

    private final View mRoot;
    private final TextView mTips;
    private final TextView mPercent;

    public SplashDialog(Context context) {
        super(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        setContentView(R.layout.splash_dialog);
        // The game decides when loading is over, so Back does not close it.
        setCancelable(false);
        mRoot = findViewById(R.id.splash_root);
        mTips = findViewById(R.id.splash_tips);
        mPercent = findViewById(R.id.splash_percent);
    }

    public void dismissSplash() {
        // The guard makes a second hide, or one before show, do nothing.
        if (isShowing()) {
            dismiss();
        }
    }

    public void setFontColor(int color) {
        mTips.setTextColor(color);
        mPercent.setTextColor(color);
    }

    public void setTips(String[] tips) {
        mTips.setText(TextUtils.join("\n", tips));
    }

    public void setBackgroundColor(int color) {
        mRoot.setBackgroundColor(color);
    }

    public void setPercent(int percent) {
        // A percent sign is appended, so 42 shows as 42%; the value is not clamped to 0 through
        // 100.
        mPercent.setText(percent + "%");
    }

    public void showTextInfo(boolean show) {
        // GONE rather than INVISIBLE, so the hidden texts take no layout space.
        int visibility = show ? View.VISIBLE : View.GONE;
        mTips.setVisibility(visibility);
        mPercent.setVisibility(visibility);
    }
}
