package unnamed;

import java.util.List;

/** A request: g authority/url, h package, f query, i certificate sets. */
public final class uf {
    public final Object f;
    public final Object g;
    public final Object h;
    public final Object i;

    public uf(String authority, String packageName, String query, List certificates) {
        this.g = authority;
        this.h = packageName;
        this.f = query;
        this.i = certificates;
    }
}
