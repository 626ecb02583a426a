/*
 * Latitude and longitude pair used as a bike rack's position.
 */
package no.calvadex.reise.network.dto;

public class CenterDTO {
    public double Latitude;
    public double Longitude;
}
