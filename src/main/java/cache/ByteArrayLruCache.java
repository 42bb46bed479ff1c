/*
 * c measures each entry by its length, so a 1,024-byte array counts as 1,024 and a null counts as
 * 0.
 */
package cache;

import z4.b_2;

public final class ByteArrayLruCache extends b_2<String, byte[]> {

    public ByteArrayLruCache(int maxSize) {
        super(maxSize);
    }

    @Override
    public int c(String key, byte[] value) {
        // 以字节数组长度作为条目大小
        return value == null ? 0 : value.length;
    }
}
