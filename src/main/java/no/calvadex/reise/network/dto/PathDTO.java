/*
 * Holds one point's coordinates as an array of doubles.
 */
package no.calvadex.reise.network.dto;

public class PathDTO {
    public double[] coordinates;
}
