/*
 * Checks that ScrollOverflowListener shows an indicator view only when the scroll view's child is
 * taller than the scroll view. It calls the listener's layout callback by hand, on views measured
 * without a window.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ScrollView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScrollOverflowListenerTest {

    /**
     * Measures at exactly 100 wide by the given height and lays out at the origin, so the height
     * is set without a layout pass.
     */
    private static void layout(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, height);
    }

    @Test
    public void indicatorShowsOnlyWhenContentIsTallerThanTheScrollView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScrollView scroll = new ScrollView(activity);
        View content = new View(activity);
        scroll.addView(content);
        View indicator = new View(activity);
        layout(scroll, 100);
        layout(content, 300);
        // The content's 300 is taller than the scroll view's 100, so the indicator shows; at 50 it
        // is hidden.
        new ScrollOverflowListener(scroll, indicator).onGlobalLayout();
        assertEquals(View.VISIBLE, indicator.getVisibility());

        layout(content, 50);
        new ScrollOverflowListener(scroll, indicator).onGlobalLayout();
        assertEquals(View.GONE, indicator.getVisibility());
    }
}
