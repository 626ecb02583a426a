/*
 * Root of a travel search reply, wrapping its result.
 */
package no.calvadex.reise.network.dto;

public class TravelResultParentDTO {
    public TravelResultDTO GetTravelsByPlacesResult;
}
