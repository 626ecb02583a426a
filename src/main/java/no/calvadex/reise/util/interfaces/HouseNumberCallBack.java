/*
 * Callback interface that hands a selected HouseNumber back to its implementer.
 */
package no.calvadex.reise.util.interfaces;

import no.calvadex.reise.model.HouseNumber;

public interface HouseNumberCallBack {
    void houseNumberCallback(HouseNumber houseNumber);
}
