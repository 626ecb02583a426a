/*
 * Carries a train's block part count, which stays zero unless the reply sets it.
 */
package no.calvadex.reise.network.dto;

public class BlockPartDTO {
    public int NumberOfBlockParts = 0;
}
