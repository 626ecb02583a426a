/*
 * Error id and description returned with travel results.
 */
package no.calvadex.reise.network.dto;

public class ReisErrorDTO {
    public int ID;
    public String Description;
}
