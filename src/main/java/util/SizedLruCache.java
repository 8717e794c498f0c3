/*
 * Least-recently-used cache bounded by a total size, not an entry count. get and put are
 * synchronized. The access-ordered map moves each touched entry to the end, so trimming removes
 * from the front. Subclasses override getSize (default 1, which makes maxSize an entry limit) and
 * onEntryRemoved, which hears about every eviction, replacement and rejected item.
 */
package util;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class SizedLruCache {
    public long currentSize;
    /**
     * The true flag orders entries by access, so get also counts as use.
     */
    public final LinkedHashMap entries = new LinkedHashMap(100, 0.75f, true);
    public final long maxSize;

    public SizedLruCache(long j) {
        this.maxSize = j;
    }

    public final synchronized Object get(Object obj) {
        return this.entries.get(obj);
    }

    public int getSize(Object obj) {
        return 1;
    }

    public void onEntryRemoved(Object obj, Object obj2) {
    }

    public final synchronized Object put(Object obj, Object obj2) {
        long size = (long) getSize(obj2);
        // An item as large as the whole cache is not stored. It is reported as removed and put
        // returns null, and any existing entry for the key stays in place.
        if (size >= this.maxSize) {
            onEntryRemoved(obj, obj2);
            return null;
        }
        if (obj2 != null) {
            // Null values add no size.
            this.currentSize += size;
        }
        Object put = this.entries.put(obj, obj2);
        if (put != null) {
            // The replaced value's size comes off the total. It is reported as removed only when
            // it is not equal to the new one.
            this.currentSize -= (long) getSize(put);
            if (!put.equals(obj2)) {
                onEntryRemoved(obj, put);
            }
        }
        // Trimming runs after the insert, so the new entry counts toward the limit.
        trimToSize(this.maxSize);
        return put;
    }

    public final synchronized void trimToSize(long j) {
        // With the default size of 1 and maxSize 3, a fourth distinct put evicts the least
        // recently used entry. trimToSize(0) empties the cache.
        while (this.currentSize > j) {
            Iterator iterator = this.entries.entrySet().iterator();
            Map.Entry entry = (Map.Entry) iterator.next();
            Object value = entry.getValue();
            this.currentSize -= (long) getSize(value);
            Object key = entry.getKey();
            iterator.remove();
            onEntryRemoved(key, value);
        }
    }
}
