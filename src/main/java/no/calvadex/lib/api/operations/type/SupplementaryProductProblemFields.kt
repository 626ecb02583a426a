package no.calvadex.lib.api.operations.type

import adapters.SupplementaryProductProblemTypeAdapter
import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.N_2
import com.apollographql.apollo.api.r_2
import kotlin.reflect.KProperty

@N_2
class SupplementaryProductProblemFields(
  customScalarAdapters: CustomScalarAdapters,
) : C0_2<MapValue>(customScalarAdapters) {
  private val typeValue = r_2(SupplementaryProductProblemTypeAdapter)

  private val descriptionValues = c()

  /**
   * properties is declared after this block, so accessors must not be used here.
   */
  init {
    this.g("SupplementaryProductProblem")
  }

  override fun b(): MapValue = MapValue(c())

  // Property names are the keys into the shared field map.
  private val properties: Array<KProperty<*>> = arrayOf(
    ::type,
    ::description,
  )

  /**
   * Stored through the type adapter rather than the plain map, unlike description.
   */
  var type: SupplementaryProductProblemType2
    get() = typeValue.b(
      this,
      properties[0],
    ) as SupplementaryProductProblemType2
    set(`value`) {
      typeValue.c(this, properties[0], value)
    }

  /**
   * Non-null, yet reading before any set throws NoSuchElementException from getValue.
   */
  var description: String
    get() = descriptionValues.getValue(properties[1].name) as String
    set(`value`) {
      descriptionValues[properties[1].name] = value
    }
}
