/*
 * Maps a sale point reply to SalePoint, using Address as the sub-name and ZipCode, a space and
 * then ZipCity as the zip text, so "1234" and "Town" give "1234 Town".
 */
package no.calvadex.reise.network.dto;

import no.calvadex.reise.model.SalePoint;

public class SalePointDTO {

    public double Latitude;
    public double Longitude;
    public String Name;
    public String Address;
    public String ZipCity;
    public String ZipCode;

    public SalePoint toSalePoint() {
        SalePoint salePoint = new SalePoint(Latitude, Longitude);
        salePoint.setName(Name);
        salePoint.setSubName(Address);
        salePoint.setZip(ZipCode + " " + ZipCity);
        return salePoint;
    }

}
