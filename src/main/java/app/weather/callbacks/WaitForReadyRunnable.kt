package app.weather.callbacks

import android.os.Handler

// Retries every 5 seconds until the first slot, then the second one, shows an ad
class WaitForReadyRunnable(
    private val fragment: WeatherFragment,
    private val handler: Handler
) :
    Runnable {
    override fun run() {
        if (!fragment.binding.firstView.bindAd(fragment.activity)) {
            handler.postDelayed(this, 5000)
            return
        }

        // The second view is tried only once the first succeeds, starting 5 seconds later and
        // retrying at the same interval.
        handler.postDelayed(object : Runnable {
            override fun run() {
                if (!fragment.binding.secondView.bindAd(fragment.activity)) {
                    handler.postDelayed(this, 5000)
                }
            }
        }, 5000)
    }
}
