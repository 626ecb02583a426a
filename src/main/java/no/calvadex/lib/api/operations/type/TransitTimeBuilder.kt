package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.nullable
import java.time.OffsetDateTime

/**
 * Builder for instances of TransitTime
 */
@DataBuilderDsl
class TransitTimeBuilder(
    customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<TransitTime>(
    customScalarAdapters = customScalarAdapters,
) {
  /**
   * Sets the field `aimed`, a non-null value of type `DateTime!` (Custom Type)
   */
  var aimed: OffsetDateTime by
      BuilderProperty(customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type))

  /**
   * Sets the field `expected`, a wrapped value of type `DateTime` (Custom Type)
   */
  var expected: OffsetDateTime? by
      BuilderProperty(customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).nullable())

  /**
   * Default typename, set at construction, so a later assignment to __typename replaces it.
   */
  init {
    __typename = "TransitTime"
  }

  /**
   * aimed is required and expected may be null. Both go through the adapter registered for
   * DateTimeScalar in the given customScalarAdapters.
   */
  override fun build(): TransitTime = TransitTime(__fields)
}
