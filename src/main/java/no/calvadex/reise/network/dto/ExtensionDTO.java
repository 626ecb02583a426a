/*
 * Extra journey data read by DepartureDTO: hub flag, line colour and deviations.
 */
package no.calvadex.reise.network.dto;

public class ExtensionDTO {
    public boolean IsHub;
    public String LineColour;
    public String ID;
    public DeviationHeaderDTO[] Deviations;
}
