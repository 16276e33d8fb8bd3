package unnamed;

import java.util.NavigableMap;

/** Guava NavigableAsMap: the map view of a multimap with navigable keys. */
public class NavigableMapView extends SortedMapView {
    public NavigableMapView(MapMultimapBase multimap, NavigableMap map) {
        super(multimap, map);
    }
}
