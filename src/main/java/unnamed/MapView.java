package unnamed;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

/** Guava AsMap: a multimap seen as a map of its value collections. */
public class MapView extends AbstractMap {
    public final MapMultimapBase multimap;
    public final Map map;

    public MapView(MapMultimapBase multimap, Map map) {
        this.multimap = multimap;
        this.map = map;
    }

    @Override
    public Set entrySet() {
        return map.entrySet();
    }
}
