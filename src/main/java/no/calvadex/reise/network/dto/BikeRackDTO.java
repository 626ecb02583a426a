/*
 * Turns a bike rack reply into a BikeRack model with position, counts, title and subtitle.
 */
package no.calvadex.reise.network.dto;

import no.calvadex.reise.model.BikeRack;

public class BikeRackDTO {

    public AvailabilityDTO Availability;
    public CenterDTO Center;
    public String Subtitle;
    public String Title;

    /**
     * Center and Availability must be non-null because their fields are read straight away.
     */
    public BikeRack toBikeRack() {
        BikeRack bikeRack = new BikeRack(Center.Latitude, Center.Longitude, Availability.Bikes, Availability.Locks);

        bikeRack.setName(Title);
        bikeRack.setSubName(Subtitle);

        return bikeRack;
    }
}
