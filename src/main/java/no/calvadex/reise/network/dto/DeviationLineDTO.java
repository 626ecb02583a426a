/*
 * Line name and transport type id of a line affected by a deviation.
 */
package no.calvadex.reise.network.dto;

public class DeviationLineDTO {
    public String lineName;
    public int transportationTypeID;
}
