package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

/**
 * Builder for instances of TicketProposal
 */
@DataBuilderDsl
class TicketProposalBuilder(
    customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<InputObject>(
    customScalarAdapters = customScalarAdapters,
) {
  /**
   * Sets the field `zones`, a non-null list value (Custom Type)
   */
  var zones: List<Zone_v2Map> by __fields

  /**
   * Sets the field `isValidAllZones`, a non-null value of type `Boolean!` (built-in)
   */
  var isValidAllZones: Boolean by __fields

  /**
   * Sets the field `products`, a non-null list value (Custom Type)
   */
  var products: List<ProductWithCount> by __fields

  /**
   * Sets the field `fromZone`, a wrapped value (Custom Type)
   */
  var fromZone: Zone_v2Map? by __fields

  /**
   * Sets the field `toZone`, a wrapped value (Custom Type)
   */
  var toZone: Zone_v2Map? by __fields

  /**
   * Sets the field `tags`, a non-null value of type `[String!]!` (built-in)
   */
  var tags: List<String> by __fields

  /**
   * The typename is "TicketProposal" even though build returns an InputObject.
   */
  init {
    __typename = "TicketProposal"
  }

  /**
   * zones, products and tags are non-null lists but may be empty, and fromZone and toZone may stay
   * null.
   */
  override fun build(): InputObject = InputObject(__fields)
}
