package unnamed;

import java.util.SortedMap;

/** Guava SortedAsMap: the map view of a multimap whose keys are sorted. */
public class SortedMapView extends MapView {
    public SortedMapView(MapMultimapBase multimap, SortedMap map) {
        super(multimap, map);
    }
}
