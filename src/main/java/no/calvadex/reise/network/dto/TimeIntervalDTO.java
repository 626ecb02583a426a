/*
 * Validity interval with its start and end kept as text.
 */
package no.calvadex.reise.network.dto;

public class TimeIntervalDTO {
    public String ValidTo;
    public String ValidFrom;
}
