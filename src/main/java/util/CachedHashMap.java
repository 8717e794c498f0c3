/*
 * Array-backed map that memoizes its hashCode. Each override that changes contents resets the
 * cached value to 0 before delegating, so the next hashCode call recomputes it. Because 0 also
 * means not computed, a map whose real hash is 0 recomputes on every call.
 */
package util;

import maps.ArrayBackedMap;
import maps.BaseArrayMap;

public final class CachedHashMap extends ArrayBackedMap {
    private int cachedHash;

    protected CachedHashMap() {
        super(null);
    }

    @Override // maps.ArrayBackedMap
    public final void clear() {
        this.cachedHash = 0;
        super.clear();
    }

    @Override // maps.BaseArrayMap
    public final int hashCode() {
        if (this.cachedHash == 0) {
            // Computed lazily, only when the cache holds 0.
            this.cachedHash = super.hashCode();
        }
        return this.cachedHash;
    }

    @Override // maps.ArrayBackedMap
    public final void putAllFrom(BaseArrayMap map) {
        // The cache is cleared before delegating, so it is already invalid even if the copy fails
        // partway.
        this.cachedHash = 0;
        super.putAllFrom(map);
    }

    @Override // maps.ArrayBackedMap
    public final Object removeAt(int i) {
        this.cachedHash = 0;
        return super.removeAt(i);
    }

    @Override // maps.ArrayBackedMap
    public final Object setValueAt(int i, Object obj) {
        this.cachedHash = 0;
        return super.setValueAt(i, obj);
    }

    @Override // maps.ArrayBackedMap, java.util.Map
    public final Object put(Object obj, Object obj2) {
        this.cachedHash = 0;
        return super.put(obj, obj2);
    }
}
