/*
 * Callback reporting an integer map type choice to its implementer.
 */
package no.calvadex.reise.util.interfaces;

public interface MapTypeCallback {
    void onMapTypeChosen(int mapTypeChoice);
}
