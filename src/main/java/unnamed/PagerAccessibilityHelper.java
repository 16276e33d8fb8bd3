package unnamed;

/** Accessibility helper of a pager: pager is the ViewPager2 it acts on. */
public class PagerAccessibilityHelper {
    public Object pager;
}
