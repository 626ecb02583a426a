/*
 * Collects a SupplementaryProductProblem's type and description and wraps them in a MapValue on
 * build. The type goes through a BuilderProperty made from
 * SupplementaryProductProblemType2Adapter, while description is kept as a plain string in the
 * field map.
 */
package no.calvadex.lib.api.operations.type

import app.api.adapters.SupplementaryProductProblemType2Adapter
import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty
import kotlin.reflect.KProperty

@DataBuilderDsl
class SupplementaryProductProblemFields(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<MapValue>(customScalarAdapters) {
  private val typeValue = BuilderProperty(SupplementaryProductProblemType2Adapter)

  private val descriptionValues = __fields

  init {
    this.__typename = "SupplementaryProductProblem"
  }

  override fun build(): MapValue = MapValue(__fields)

  // Property names are the keys into the shared field map.
  private val properties: Array<KProperty<*>> = arrayOf(
    ::type,
    ::description,
  )

  /**
   * properties[0] must stay ::type, since the delegate is handed that property.
   */
  var type: SupplementaryProductProblemType2
    get() = typeValue.getValue(
      this,
      properties[0],
    )
    set(`value`) {
      typeValue.setValue(this, properties[0], value)
    }

  /**
   * Reading before assigning throws, and a stored value that is not a String fails the cast.
   */
  var description: String
    get() = descriptionValues.getValue(properties[1].name) as String
    set(`value`) {
      descriptionValues[properties[1].name] = value
    }
}
