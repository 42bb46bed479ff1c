// Stand-in for Pangle's fallback ad view (obfuscated u5.AdFallbackView, Pangle SDK not served), used when the
// web-based u5.AdView cannot show.
package u5;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.f.m_2;

public class AdFallbackView extends AdView {
    public AdFallbackView(Context context, m_2 adModel, String appId) {
        super(context, adModel, appId);
    }
}
