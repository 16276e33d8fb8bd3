package unnamed;

import java.io.Serializable;
import java.util.Map;

/** Guava AbstractMapBasedMultimap: keys to value collections, with the total number of values. */
public abstract class MapMultimapBase implements Serializable {
    public transient Map map;
    public transient int totalSize;

    public abstract Map createMapView();
}
