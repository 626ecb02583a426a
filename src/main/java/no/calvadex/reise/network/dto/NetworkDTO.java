/*
 * Wraps one affected line, read by SituationDTO.toCrisis for its name and type.
 */
package no.calvadex.reise.network.dto;

public class NetworkDTO {
    public AffectedLineDTO affectedLine;
}
