/*
 * Checks demo.privacy.ScrollView's height cap. It measures the view around a child three displays
 * tall, with the width fixed at the display width and the height at most the display height. The
 * cap is expected at half the display whether the context is the activity itself or a
 * ContextThemeWrapper around it.
 */
package demo.privacy;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScrollViewTest {

    /** Measures a ScrollView made with the context around a text far taller than the display. */
    private static int measuredHeight(android.content.Context context, DisplayMetrics screen) {
        ScrollView scrollView = new ScrollView(context);
        View text = new View(context);
        // Three screens tall, so the content alone would pass any cap below the display height.
        text.setMinimumHeight(screen.heightPixels * 3);
        scrollView.addView(text);
        scrollView.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.AT_MOST));
        return scrollView.getMeasuredHeight();
    }

    @Test
    public void heightIsCappedAtHalfTheDisplayFromAnActivityOrAWrapperOfOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DisplayMetrics screen = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(screen);

        // Integer division: a 1921-pixel display expects 960.
        assertEquals(screen.heightPixels / 2, measuredHeight(activity, screen));
        assertEquals(screen.heightPixels / 2,
                measuredHeight(new ContextThemeWrapper(activity, android.R.style.Theme_DeviceDefault), screen));
    }
}
