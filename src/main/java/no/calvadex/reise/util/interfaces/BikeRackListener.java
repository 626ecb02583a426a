/*
 * Callback interface that delivers an updated BikeRack to its implementer.
 */
package no.calvadex.reise.util.interfaces;

import no.calvadex.reise.model.BikeRack;

public interface BikeRackListener {
    void onBikeRackUpdated(final BikeRack newRack);
}
