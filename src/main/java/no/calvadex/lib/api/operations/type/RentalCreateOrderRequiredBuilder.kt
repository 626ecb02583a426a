/*
 * Builds a RentalCreateOrderRequired from named field values. Each setter stores its value in the
 * inherited __fields map under the property's name, and each getter reads it back with a cast.
 * build then passes that whole map to the result.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import kotlin.reflect.KProperty

@com.apollographql.apollo.api.DataBuilderDsl
public class RentalCreateOrderRequiredBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<RentalCreateOrderRequired>(customScalarAdapters) {
  init {
    __typename = "RentalCreateOrderRequired"
  }

  /**
   * The accessors below look names up by index, so index 0 must stay id and index 1 must stay
   * deliveryRef.
   */
  private val properties = arrayOf<KProperty<*>>(::id, ::deliveryRef)

  private val idValues = __fields

  private val deliveryRefValues = __fields

  public var id: String
    get() =  idValues.getValue(properties[0].name) as String
    set(`value`) {
      idValues.put(properties[0].name, value)
    }

  public var deliveryRef: String
    get() =  deliveryRefValues.getValue(properties[1].name) as String
    set(`value`) {
      deliveryRefValues.put(properties[1].name, value)
    }

  override fun build(): RentalCreateOrderRequired = RentalCreateOrderRequired(
    __fields
  )
}
