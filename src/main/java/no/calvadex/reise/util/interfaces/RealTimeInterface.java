/*
 * Single no-argument notification fired once real-time data has been shown.
 */
package no.calvadex.reise.util.interfaces;

public interface RealTimeInterface {
    void onRealTimeDataShown();
}
