package base;

/**
 * Common type of the ad controllers.
 */
public abstract class BaseAd {
}
