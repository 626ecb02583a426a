/*
 * Turns a deviation id and header text into a DeviationHeader; Header defaults to an empty string.
 */
package no.calvadex.reise.network.dto;

import no.calvadex.reise.model.DeviationHeader;

public class DeviationHeaderDTO {
    public String Header = "";
    public int ID;

    public DeviationHeader intoDomainModel() {
        return new DeviationHeader(ID, Header);
    }
}
