/*
 * Holds ordered severity entries, each with a level number and an inclusive flag, which are
 * compared through covers. VALUES holds twelve entries in ascending level: VALUES[i].level equals
 * i for i from 0 to 10, and the last two entries both have level 10.
 */
package app.model.enums;

public final class Severity {
    public static final Severity NONE = new Severity(0, false);
    public static final Severity LOW = new Severity(2, false);
    public static final Severity MEDIUM = new Severity(4, false);
    public static final Severity HIGH = new Severity(6, false);
    public static final Severity CRITICAL = new Severity(9, true);
    public static final Severity[] VALUES;
    public final int level;
    public final boolean inclusive;
    static {
        VALUES = new Severity[] {
                NONE,
                new Severity(1, true),
                LOW,
                new Severity(3, true),
                MEDIUM,
                new Severity(5, true),
                HIGH,
                new Severity(7, true),
                new Severity(8, false),
                CRITICAL,
                new Severity(10, false),
                new Severity(10, true),
        };
    }
    public Severity(int level, boolean inclusive) {
        this.level = level;
        this.inclusive = inclusive;
    }
    // A lower level always covers a higher one; on equal levels only a non-inclusive entry (or CRITICAL) does.
    public final boolean covers(Severity other) {
        int thisLevel = this.level;
        int otherLevel = other.level;
        // Worked example: LOW (2) covers MEDIUM (4) here. MEDIUM does not cover LOW, since 4 is
        // not below 2 and the next check then needs equal levels.
        if (thisLevel < otherLevel) return true;
        // CRITICAL is matched by identity, so CRITICAL covers itself, but a separate new
        // Severity(9, true) does not cover CRITICAL. Likewise VALUES[10] (level 10, not inclusive)
        // covers VALUES[11], but not the other way round.
        if (!this.inclusive || CRITICAL == this) return thisLevel == otherLevel;
        return false;
    }
}
