package no.calvadex.lib.api.operations.type

/**
 * Represents products in the ticket offering
 * @param productId The product ID
 * @param quantity Quantity of the product
 */
public data class TicketOffersProducts(
  public val productId: String,
  public val quantity: Int,
)
