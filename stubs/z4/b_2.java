// Stand-in for a Pangle (ByteDance) SDK class, not served: its LRU cache (obfuscated z4.b_2). Holds entries up to a
// total size (c() sizes an entry, 1 by default) and drops the least recently used first; unlike
// android.util.LruCache it takes null values. a() reads, b() stores and returns the value replaced.
package z4;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class b_2<K, V> {
    private final LinkedHashMap<K, V> map = new LinkedHashMap<>(0, 0.75f, true);
    private final int maxSize;
    private int size;

    public b_2(int maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        this.maxSize = maxSize;
    }

    public final synchronized V a(K key) {
        return map.get(key);
    }

    public final synchronized V b(K key, V value) {
        size += c(key, value);
        V previous = map.put(key, value);
        if (previous != null) {
            size -= c(key, previous);
        }
        Iterator<Map.Entry<K, V>> eldest = map.entrySet().iterator();
        while (size > maxSize && eldest.hasNext()) {
            Map.Entry<K, V> entry = eldest.next();
            size -= c(entry.getKey(), entry.getValue());
            eldest.remove();
        }
        return previous;
    }

    public int c(K key, V value) {
        return 1;
    }
}
