/*
 * Limits a scroll view's height to at most half of the screen height. onMeasure finds the Activity
 * behind the construction context, reads the default display's metrics, and replaces the incoming
 * height spec with an AT_MOST spec of half the screen height before the normal measure runs.
 */
package demo.privacy;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;

/**
 * 展示协议Scrollview，最大高度设为屏幕的一半
 */
public class ScrollView extends android.widget.ScrollView {

    private Context mContext;

    public ScrollView(Context context) {
        this(context, null);
    }

    public ScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    /**
     * Unwraps ContextWrapper layers recursively until an Activity is found. It returns null for a
     * null context or when the chain ends without one.
     */
    private Activity scanForActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof Activity) {
            return (Activity)context;
        }
        else if (context instanceof ContextWrapper) {
            return scanForActivity(((ContextWrapper)context).getBaseContext());
        }
        return null;
    }

    @Override
    protected void onMeasure(int width, int height) {
        try {

            Display display = null;
            if(mContext instanceof Activity) {
                display = ((Activity)mContext).getWindowManager().getDefaultDisplay();
            }
            else if(mContext instanceof ContextWrapper) {
                Activity activity = scanForActivity(((ContextWrapper)mContext).getBaseContext());
                display = activity.getWindowManager().getDefaultDisplay();
            }

            DisplayMetrics dm = new DisplayMetrics();
            display.getMetrics(dm);

            // For example, a 1920-pixel-tall display yields AT_MOST 960, so taller content
            // scrolls. If any earlier step throws, the catch leaves the original height spec in
            // place for super.onMeasure.
            height = MeasureSpec.makeMeasureSpec(dm.heightPixels / 2, MeasureSpec.AT_MOST);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        super.onMeasure(width, height);
    }
}
