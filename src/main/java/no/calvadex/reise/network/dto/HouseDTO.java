/*
 * Turns a house name and its X and Y into a HouseNumber.
 */
package no.calvadex.reise.network.dto;

import no.calvadex.reise.model.HouseNumber;

public class HouseDTO {
    public String Name;
    public long X;
    public long Y;

    public HouseNumber intoDomainModel()
    {
        return new HouseNumber(Name, X, Y);
    }
}
