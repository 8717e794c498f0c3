/*
 * Both the copy constructor and putAllFrom copy entries in, so later changes to the source map do
 * not show here.
 */
package maps;

import androidx.collection.SimpleArrayMap;

/**
 * A BaseArrayMap that can copy in every entry of another.
 */
public class ArrayBackedMap extends BaseArrayMap {
    public ArrayBackedMap(BaseArrayMap map) {
        super(map);
    }

    public void putAllFrom(BaseArrayMap map) {
        // BaseArrayMap is both a Map and a SimpleArrayMap, so the cast picks the SimpleArrayMap
        // putAll overload and avoids an ambiguous call.
        putAll((SimpleArrayMap) map);
    }
}
