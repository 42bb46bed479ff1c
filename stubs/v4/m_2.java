// Stand-in for a Pangle (ByteDance) SDK class, not served: its image loader's memory cache of bitmaps (obfuscated v4.m_2).
package v4;

import android.graphics.Bitmap;

public interface m_2 {
    Bitmap a(String key);

    boolean a(String key, Bitmap value);
}
