package unnamed;

/** Leanback view ids used by the app, as the resource ids its layouts carry: the search bar's speech orb. */
public final class fT {
    public static final int lb_search_bar_speech_orb = com.telrotec.player.R.id.lb_search_bar_speech_orb;
}
