package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2
import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.r_2
import java.time.OffsetDateTime

/**
 * activationDate is non-null. zones and products throw NoSuchElementException from getValue until
 * they are set.
 */
@N_2
public class TicketNeededBuilder(
  customScalarAdapters: K_2
) : C0_2<TicketNeeded>(customScalarAdapters) {
  private val zonesValues: MutableMap<String, Any?> = c()


  /**
   * Looked up once, at construction, from the passed customScalarAdapters for DateTimeISOType.
   */
  private val activationDateValue: r_2<OffsetDateTime> =
      r_2(customScalarAdapters.h(DateTimeISOType.type))


  private val productsValues: MutableMap<String, Any?> = c()

  init {
    g("TicketNeeded")
  }

  override fun b(): TicketNeeded = TicketNeeded(c())

  // Read and written through the custom scalar adapter
  public var activationDate: OffsetDateTime
    get() = activationDateValue.b(this, TicketNeededBuilder::activationDate) as OffsetDateTime
    set(value) {
      activationDateValue.c(this, TicketNeededBuilder::activationDate, value)
    }

  /**
   * Unchecked cast: only the List type is checked, not the ProductData elements.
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
