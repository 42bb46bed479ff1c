/*
 * Reports each bitmap's size to the b_2 base through c.
 */
package cache;

import android.graphics.Bitmap;

import z4.b_2;

public final class BitmapLruCache extends b_2<String, Bitmap> {
    // 构造方法
    public BitmapLruCache(int maxSize) {
        super(maxSize);
    }

    @Override
    public int c(String key, Bitmap value) {
        // A null value counts as 0; a 100x100 ARGB_8888 bitmap counts at least 40,000 bytes.
        return value == null ? 0 : value.getAllocationByteCount();
    }
}
