// Stand-in for Pangle's ad view (obfuscated u5.AdView, Pangle SDK not served): a plain, empty FrameLayout
// that keeps the ad model and app id it was made for.
package u5;

import android.content.Context;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.core.f.m_2;

public class AdView extends FrameLayout {
    public final m_2 adModel;
    public final String appId;

    public AdView(Context context, m_2 adModel, String appId) {
        super(context);
        this.adModel = adModel;
        this.appId = appId;
    }
}
