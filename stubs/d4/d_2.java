// Stand-in for a Pangle (ByteDance) SDK class, not served: the update listener (obfuscated d4.d_2) that moves a progress
// ring's arc with its animator.
package d4;

import android.animation.ValueAnimator;

import com.bytedance.sdk.component.adexpress.widget.RingProgressView;

public class d_2 implements ValueAnimator.AnimatorUpdateListener {
    private final RingProgressView ring;

    public d_2(RingProgressView ring) {
        this.ring = ring;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ring.sweep = (Float) animation.getAnimatedValue();
        ring.invalidate();
    }
}
