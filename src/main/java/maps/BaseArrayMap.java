/*
 * Raw-typed, so keys and values come back as Object and callers cast them; the constructor copies
 * the given map's entries.
 */
package maps;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

/**
 * An array-backed map, androidx.collection's ArrayMap.
 */
public class BaseArrayMap extends ArrayMap {
    public BaseArrayMap(SimpleArrayMap map) {
        super(map);
    }
}
