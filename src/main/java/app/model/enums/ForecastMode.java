/*
 * Holds a fixed set of modes, each with an integer code and daily and hourly flags. VALUES lists
 * them in code order, so VALUES[i].code equals i for i from 0 to 4.
 */
package app.model.enums;

public final class ForecastMode {
    public static final ForecastMode DEFAULT = new ForecastMode(0, true, false);
    public static final ForecastMode DISABLED = new ForecastMode(2, false, false);
    public static final ForecastMode COMPACT = new ForecastMode(3, true, false);
    public static final ForecastMode EXPANDED = new ForecastMode(4, true, false);
    public static final ForecastMode[] VALUES;
    public final int code;
    public final boolean daily;
    public final boolean hourly;
    static {
        // Static initializers run in source order, so DEFAULT through EXPANDED are already set
        // here. Code 1 has no named constant and is the only mode with hourly true, and DISABLED
        // is the only mode with daily false.
        VALUES = new ForecastMode[] {
                DEFAULT,
                new ForecastMode(1, true, true),
                DISABLED,
                COMPACT,
                EXPANDED,
        };
    }
    public ForecastMode(int code, boolean daily, boolean hourly) {
        this.code = code;
        this.daily = daily;
        this.hourly = hourly;
    }
}
