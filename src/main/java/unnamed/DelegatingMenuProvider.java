package unnamed;

/** A menu provider that hands the work to delegate. */
public class DelegatingMenuProvider implements MenuItemProvider {
    public final MenuItemProvider delegate;

    public DelegatingMenuProvider(MenuItemProvider delegate) {
        this.delegate = delegate;
    }

    @Override
    public void prepareMenu(TrackFormatInfo menu) {
        delegate.prepareMenu(menu);
    }
}
