/*
 * Travel proposals and any error from a travel search.
 */
package no.calvadex.reise.network.dto;

public class TravelResultDTO {
    public TravelProposalDTO[] TravelProposals;
    public ReisErrorDTO ReisError;
}
