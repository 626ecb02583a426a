/*
 * A street name with its house entries.
 */
package no.calvadex.reise.network.dto;

public class StreetDTO {
    public String Name;
    public HouseDTO[] Houses;
}
