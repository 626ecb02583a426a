package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import kotlin.reflect.KProperty

@com.apollographql.apollo.api.N_2
public class RentalCreateOrderRequiredBuilder(customScalarAdapters: K_2) : C0_2<RentalCreateOrderRequired>(customScalarAdapters) {
  init {
    g("RentalCreateOrderRequired")
  }

  /**
   * Index 0 is id and index 1 is deliveryRef. The accessors below read these indexes, so keep the
   * order.
   */
  private val properties = arrayOf<KProperty<*>>(::id, ::deliveryRef)

  private val idValues = c()

  private val deliveryRefValues = c()

  /**
   * Each value is stored under its property name, so reading a value before setting it has nothing
   * to return.
   */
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

  override fun b(): RentalCreateOrderRequired = RentalCreateOrderRequired(
    c()
  )
}
