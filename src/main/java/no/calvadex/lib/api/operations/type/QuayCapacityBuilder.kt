/*
 * Collects a quay capacity's quay id, capacity indicator and prediction quality, and wraps the
 * collected fields as a QuayCapacityMap. The quay id is stored directly in the shared __fields
 * map. The two enum-typed properties are handled by BuilderProperty delegates, each built from an
 * adapter wrapped with nullable(). build hands the shared map to the result.
 */
package no.calvadex.lib.api.operations.type

import app.api.adapters.PlaceTypeEnumAdapter
import app.api.adapters.PredictionQualityAdapter
import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty
import com.apollographql.apollo.api.nullable

@DataBuilderDsl
class QuayCapacityBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<QuayCapacityMap>(
    customScalarAdapters,
  ) {
  /**
   * This is an alias of __fields, so quayId lands in the same map that build wraps.
   */
  private val quayIdValues: MutableMap<String, Any?> = __fields

  var quayId: String
    get() = quayIdValues.getValue("quayId") as String
    set(value) {
      quayIdValues.put("quayId", value)
    }

  /**
   * The nullable() wrapper lets the adapter accept null as a value of this property.
   */
  private val capacityIndicatorField: BuilderProperty<CapacityIndicator?> =
    BuilderProperty(
      PlaceTypeEnumAdapter.nullable(),
    )

  /**
   * The property reference is passed in so the delegate can identify which field is being read or
   * written.
   */
  var capacityIndicator: CapacityIndicator?
    get() = capacityIndicatorField.getValue(this, ::capacityIndicator)
    set(value) {
      capacityIndicatorField.setValue(this, ::capacityIndicator, value)
    }

  private val predictionQualityField: BuilderProperty<PredictionQuality?> =
    BuilderProperty(
      PredictionQualityAdapter.nullable(),
    )

  var predictionQuality: PredictionQuality?
    get() = predictionQualityField.getValue(this, ::predictionQuality)
    set(value) {
      predictionQualityField.setValue(this, ::predictionQuality, value)
    }

  /**
   * Set at construction, before any fields are assigned.
   */
  init {
    __typename = "QuayCapacity"
  }

  override fun build(): QuayCapacityMap {
    return QuayCapacityMap(
      __fields,
    )
  }
}
