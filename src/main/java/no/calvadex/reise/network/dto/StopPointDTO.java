package no.calvadex.reise.network.dto;

/**
 * TravelPlaceDTO uses the first stop point's name as the platform.
 */
public class StopPointDTO {
    public String Name; // Platform name
}
