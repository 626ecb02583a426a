/*
 * List of the situations in a reply, empty until filled.
 */
package no.calvadex.reise.network.dto;

import java.util.ArrayList;
import java.util.List;

public class SituationExchangeDeliveryDTO {
    public List<SituationDTO> situations = new ArrayList<>();
}
