package no.calvadex.lib.api.operations.type

import app.api.adapters.PlaceTypeEnumAdapter
import adapters.PredictionQualityAdapter
import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2
import com.apollographql.apollo.api.b_2
import com.apollographql.apollo.api.r_2

@N_2
class QuayCapacityBuilder(
  customScalarAdapters: K_2,
) : C0_2<QuayCapacity2>(
    customScalarAdapters,
  ) {
  private val quayIdValues: MutableMap<String, Any?> = c()

  /**
   * Reading before assignment throws, because getValue needs the key present.
   */
  var quayId: String
    get() = quayIdValues.getValue("quayId") as String
    set(value) {
      quayIdValues.put("quayId", value)
    }

  private val capacityIndicatorField: r_2<CapacityIndicator?> =
    r_2(
      b_2.f(
        PlaceTypeEnumAdapter,
      ),
    )

  /**
   * Reads and writes pass this builder and the property reference; null may be stored.
   */
  var capacityIndicator: CapacityIndicator?
    get() = capacityIndicatorField.b(this, ::capacityIndicator)
    set(value) {
      capacityIndicatorField.c(this, ::capacityIndicator, value)
    }

  private val predictionQualityField: r_2<PredictionQuality?> =
    r_2(
      b_2.f(
        PredictionQualityAdapter,
      ),
    )

  /**
   * Goes through predictionQualityField the same way capacityIndicator does.
   */
  var predictionQuality: PredictionQuality?
    get() = predictionQualityField.b(this, ::predictionQuality)
    set(value) {
      predictionQualityField.c(this, ::predictionQuality, value)
    }

  /**
   * Runs after every field initializer above, as Kotlin applies declaration order.
   */
  init {
    g("QuayCapacity")
  }

  override fun b(): QuayCapacity2 {
    return QuayCapacity2(
      c(),
    )
  }
}
