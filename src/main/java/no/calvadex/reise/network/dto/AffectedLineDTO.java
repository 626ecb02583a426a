/*
 * Carries an affected line's reference, published name and transport type as strings.
 */
package no.calvadex.reise.network.dto;

public class AffectedLineDTO {
    public String lineRef;
    public String publishedLineName;
    public String transportationType;
}
