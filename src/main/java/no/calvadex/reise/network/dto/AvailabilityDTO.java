/*
 * Counts of bikes and locks at a bike rack, read by BikeRackDTO.
 */
package no.calvadex.reise.network.dto;

public class AvailabilityDTO {
    public int Bikes;
    public int Locks;
}
