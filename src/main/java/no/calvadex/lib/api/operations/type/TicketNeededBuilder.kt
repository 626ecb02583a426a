/*
 * Assembles a TicketNeeded object. Zones and products go directly into the inherited __fields map.
 * activationDate goes through a BuilderProperty that uses the adapter registered for
 * DateTimeISOType. build wraps __fields in a TicketNeeded.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.BuilderProperty
import java.time.OffsetDateTime

@DataBuilderDsl
public class TicketNeededBuilder(
  customScalarAdapters: CustomScalarAdapters
) : ObjectBuilder<TicketNeeded>(customScalarAdapters) {
  private val zonesValues: MutableMap<String, Any?> = __fields


  /**
   * The adapter is looked up once, at construction, from the adapters passed to this builder.
   */
  private val activationDateValue: BuilderProperty<OffsetDateTime> =
      BuilderProperty(customScalarAdapters.responseAdapterFor(DateTimeISOType.type))


  private val productsValues: MutableMap<String, Any?> = __fields

  init {
    __typename = "TicketNeeded"
  }

  override fun build(): TicketNeeded = TicketNeeded(__fields)

  // Read and written through the custom scalar adapter
  public var activationDate: OffsetDateTime
    get() = activationDateValue.getValue(this, TicketNeededBuilder::activationDate)
    set(value) {
      activationDateValue.setValue(this, TicketNeededBuilder::activationDate, value)
    }

  /**
   * Throws if setProducts was never called. The list cast is unchecked, so a wrong element type
   * fails only when that element is used; getZones behaves the same.
   */
  public fun getProducts(): List<ProductData> = productsValues.getValue("products") as List<ProductData>

  public fun getZones(): List<Zone3> = zonesValues.getValue("zones") as List<Zone3>

  public fun setProducts(products: List<ProductData>) {
    productsValues["products"] = products
  }

  public fun setZones(zones: List<Zone3>) {
    zonesValues["zones"] = zones
  }
}
