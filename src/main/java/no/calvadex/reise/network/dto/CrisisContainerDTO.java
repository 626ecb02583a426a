/*
 * Root of a situation reply, wrapping the delivery that lists the situations.
 */
package no.calvadex.reise.network.dto;

import com.google.gson.annotations.Expose;

public class CrisisContainerDTO {
    @Expose
    public SituationExchangeDeliveryDTO situationExchangeDelivery;
}
