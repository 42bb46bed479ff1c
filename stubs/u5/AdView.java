// Stand-in for Pangle's ad view (obfuscated u5.AdView, Pangle SDK not served): a plain, empty FrameLayout.
package u5;

import android.content.Context;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.core.f.m_2;

public class AdView extends FrameLayout {
    public AdView(Context context, m_2 adModel, String appId) {
        super(context);
    }
}
