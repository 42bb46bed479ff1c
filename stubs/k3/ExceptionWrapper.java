// Stand-in for the obfuscated library exception k3.ExceptionWrapper (ByteDance JS bridge, not served): an
// exception that carries the error code WeatherUtils.errorJson reports.
package k3;

public class ExceptionWrapper extends Exception {
    public final int code;

    public ExceptionWrapper(int code, String message) {
        super(message);
        this.code = code;
    }
}
