/*
 * Stores byte arrays in a ByteArrayLruCache of the given maxSize through the two a methods.
 */
package cache;

import v4.n_2;

public final class ByteArrayCache implements n_2 {
    public ByteArrayLruCache cache;

    public ByteArrayCache(int maxSize) {
        cache = new ByteArrayLruCache(maxSize);
    }

    @Override
    public byte[] a(String key) {
        return cache.a(key);
    }

    @Override
    public boolean a(String key, byte[] value) {
        // Both the key and the value must be non-null, unlike BitmapCache, which accepts a null
        // value.
        if (key != null && value != null) {
            cache.b(key, value);
            return true;
        }
        return false;
    }
}
