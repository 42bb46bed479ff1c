/*
 * Forwards both a methods to the m_2 given at construction and returns its results unchanged,
 * adding no storage of its own.
 */
package cache;

import android.graphics.Bitmap;

import v4.m_2;

public final class DelegatingBitmapCache implements m_2 {

    public final m_2 delegate;

    public DelegatingBitmapCache(m_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean a(String key, Bitmap value) {
        return delegate.a(key, value);
    }

    @Override
    public Bitmap a(String key) {
        return delegate.a(key);
    }
}
