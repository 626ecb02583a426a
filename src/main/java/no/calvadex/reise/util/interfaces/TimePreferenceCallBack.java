/*
 * Single no-argument callback signalling a time preference event to its implementer.
 */
package no.calvadex.reise.util.interfaces;

public interface TimePreferenceCallBack {
    void onTimePreferenceCallBack();
}
