/*
 * Non-instantiable holder of a zero constant and one shared instance.
 */
package clock;

public final class Time {
    private Time() { }

    public static final long ZERO = 0L;

    public static final Time INSTANCE = new Time();
}
