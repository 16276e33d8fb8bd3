package unnamed;

/** Leanback view ids used by the app: the search bar's speech orb. */
public final class fT {
    public static final int lb_search_bar_speech_orb = android.view.View.generateViewId();
}
