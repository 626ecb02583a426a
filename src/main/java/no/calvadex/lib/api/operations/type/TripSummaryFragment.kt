/*
 * Collects trip summary values in __fields and wraps them in a TripSummaryMap on build; the name,
 * duration and legs values are stored as given.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder
import java.time.OffsetDateTime

@DataBuilderDsl
class TripSummaryFragment(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<TripSummaryMap>(customScalarAdapters) {
  var toName: String by __fields

  var fromName: String by __fields

  /**
   * Converted with the adapter that customScalarAdapters returns for the DateTime scalar, instead
   * of being stored raw.
   */
  var aimedDepartureTime: OffsetDateTime by
      BuilderProperty(customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type))

  var duration: Int by __fields

  var legs: List<WrenMap> by __fields

  override fun build(): TripSummaryMap = TripSummaryMap(__fields)

  init {
    __typename = "TripSummary"
  }
}
