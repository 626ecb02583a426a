/*
 * Assembles a DemandResponsiveTransportDefaultOffer from travellers, additions and price, then
 * hands the collected map to its constructor in build. Setters write each value under the name of
 * the companion's matching property reference. Getters read it back under that name and cast it to
 * the declared type. All three properties must be assigned before they are read.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KProperty

@DataBuilderDsl
public class DemandResponsiveTransportDefaultOfferAdapter(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<DemandResponsiveTransportDefaultOffer>(customScalarAdapters) {
  /**
   * Each of the three map fields is assigned __fields at construction, so all three properties are
   * keyed into what __fields held then.
   */
  private val travellersMap: MutableMap<String, Any?> = __fields

  private val additionsMap: MutableMap<String, Any?> = __fields

  private val priceMap: MutableMap<String, Any?> = __fields

  init {
    // Fixes the schema typename, whose spelling differs from the class name, before any field is
    // set.
    __typename = "DemandResponsiveTransport_DefaultOffer"
  }

  public override fun build(): DemandResponsiveTransportDefaultOffer =
      DemandResponsiveTransportDefaultOffer(__fields)

  /**
   * Because generics are erased, this cast checks only that the stored value is a List, not that
   * its elements are Traveller. A missing key throws NoSuchElementException.
   */
  public var travellers: List<Traveller>
    get() = travellersMap.getValue(properties[0].name) as List<Traveller>
    set(`value`) {
      travellersMap.put(properties[0].name, `value`)
    }

  public var additions: List<Addition>
    get() = additionsMap.getValue(properties[1].name) as List<Addition>
    set(`value`) {
      additionsMap.put(properties[1].name, `value`)
    }

  /**
   * Reading price before assigning it throws from getValue; index 2 is the "price" key.
   */
  public var price: PriceV2
    get() = priceMap.getValue(properties[2].name) as PriceV2
    set(`value`) {
      priceMap.put(properties[2].name, `value`)
    }

  /**
   * Entries 0 to 2 map to travellers, additions and price in that order, and each entry's name is
   * the map key for that property.
   */
  public companion object {
    // Property references whose names are the keys into the field maps
    private val properties: Array<KProperty<*>> = arrayOf(
      Reflection.mutableProperty1(MutablePropertyReference1Impl(DemandResponsiveTransportDefaultOfferAdapter::class.java, "travellers", "getTravellers()Ljava/util/List;", 0)),
      Reflection.mutableProperty1(MutablePropertyReference1Impl(DemandResponsiveTransportDefaultOfferAdapter::class.java, "additions", "getAdditions()Ljava/util/List;", 0)),
      Reflection.mutableProperty1(MutablePropertyReference1Impl(DemandResponsiveTransportDefaultOfferAdapter::class.java, "price", "getPrice()Lno/calvadex/lib/api/operations/type/Price_v2Map;", 0))
    )
  }
}
