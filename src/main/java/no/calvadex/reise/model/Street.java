/*
 * Plain holder for a street name and its house numbers.
 */
package no.calvadex.reise.model;

public class Street
{
	public String name;
	public HouseNumber[] houseNumbers;
}
