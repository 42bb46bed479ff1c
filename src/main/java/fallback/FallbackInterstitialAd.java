package fallback;

/**
 * The fallback network's interstitial held by an InterstitialController while it is in use.
 */
public final class FallbackInterstitialAd {
}
