/*
 * One key and value pair from an error reply, read by ErrorMessageDTO.
 */
package no.calvadex.reise.network.dto;

public class ErrorKeyValueDTO {
    public String Key;
    public String Value;
}
