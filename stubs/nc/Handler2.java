// Stand-in for an unidentified library listener interface (obfuscated nc.Handler2) that WeatherUtils
// implements: only the member it overrides.
package nc;

public interface Handler2 {
    void onStop();
}
