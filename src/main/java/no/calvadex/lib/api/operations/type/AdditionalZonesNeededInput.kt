/*
 * Collects AdditionalZonesNeeded fields in the builder's field map and wraps it in an
 * AdditionalZonesNeededMap on build. The type name is set at construction, before callers assign
 * any fields.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder
import java.time.OffsetDateTime

/**
 * Builder for the GraphQL type `AdditionalZonesNeeded`.
 */
@DataBuilderDsl
class AdditionalZonesNeededInput(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<AdditionalZonesNeededMap>(customScalarAdapters) {
  override fun build(): AdditionalZonesNeededMap = AdditionalZonesNeededMap(__fields)

  /**
   * Kept under the key that matches the property name, so reading it before it is assigned finds
   * no entry.
   */
  var extendedTicketsAndProducts: List<ExtendedTicketWithProductsData> by __fields

  /**
   * Stored through the adapter registered for the DateTimeISO custom scalar.
   */
  var activationDate: OffsetDateTime by BuilderProperty(customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeISOType.type))

  init {
    __typename = "AdditionalZonesNeeded"
  }
}
