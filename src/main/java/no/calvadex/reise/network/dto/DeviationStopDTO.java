/*
 * Id and name of a stop affected by a deviation.
 */
package no.calvadex.reise.network.dto;

public class DeviationStopDTO {
    public int stopID;
    public String stopName;
}
