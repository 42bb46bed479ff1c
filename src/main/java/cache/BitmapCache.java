/*
 * Stores bitmaps in a BitmapLruCache of the given maxSize through the two a methods.
 */
package cache;

import android.graphics.Bitmap;

import v4.m_2;

public final class BitmapCache implements m_2 {
    // 定义LRU缓存对象
    public BitmapLruCache cache;

    // 构造方法
    public BitmapCache(int maxSize) {
        cache = new BitmapLruCache(maxSize);
    }

    /**
     * 获取对应key的bitmap
     */
    @Override
    public Bitmap a(String key) {
        return cache.a(key);
    }

    /**
     * 允许存储null
     */
    @Override
    public boolean a(String key, Bitmap value) {
        // A null key stores nothing and returns false; any non-null key returns true.
        if (key != null) {
            cache.b(key, value);
            return true;
        }
        return false;
    }
}
