/*
 * Builds PassengerOffer_v2 response data. Every property reads and writes the one __fields map,
 * keyed by the name of its entry in delegatedProperties, and build() wraps that map in
 * PassengerOfferV2Data. The two passenger-type properties go through BuilderProperty with
 * PassengerType3Adapter. The others store their raw values.
 */
package no.calvadex.lib.api.operations.type

import app.api.adapters.PassengerType3Adapter
import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty
import kotlin.reflect.KProperty
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.nullable

@DataBuilderDsl
class PassengerOfferV2Adapter(
  customScalarAdapters: CustomScalarAdapters
) : ObjectBuilder<PassengerOfferV2Data>(customScalarAdapters) {
  // Property references whose names key the stored field values
  private val delegatedProperties: Array<KProperty<*>> = arrayOf(
      PassengerOfferV2Adapter::passengerType,
      PassengerOfferV2Adapter::passengerTypeText,
      PassengerOfferV2Adapter::originalPassengerType,
      PassengerOfferV2Adapter::originalPassengerTypeText,
      PassengerOfferV2Adapter::numberOfPassengers,
      PassengerOfferV2Adapter::price
  )

  private val passengerTypeField: BuilderProperty<PassengerType3> = BuilderProperty(PassengerType3Adapter)

  /**
   * This map and the three other *Map fields are all __fields itself, so every property writes
   * into one shared store.
   */
  private val passengerTypeTextMap: MutableMap<String, Any?> = __fields

  /**
   * The adapter is wrapped with nullable(), so this property may hold null, unlike
   * passengerTypeField.
   */
  private val originalPassengerTypeField: BuilderProperty<PassengerType3?> = BuilderProperty(PassengerType3Adapter.nullable())

  private val originalPassengerTypeTextMap: MutableMap<String, Any?> = __fields

  private val numberOfPassengersMap: MutableMap<String, Any?> = __fields

  private val priceMap: MutableMap<String, Any?> = __fields

  init {
    // Set at construction, so built data carries "PassengerOffer_v2" even if the caller never
    // assigns a typename.
    __typename = "PassengerOffer_v2"
  }

  override fun build(): PassengerOfferV2Data =
      PassengerOfferV2Data(
          __fields
  )

  /**
   * Index 4 gives the key "numberOfPassengers". Map.getValue throws NoSuchElementException if the
   * property was never set.
   */
  var numberOfPassengers: Int
    get() = numberOfPassengersMap.getValue(delegatedProperties[4].name) as Int
    set(`value`) {
      numberOfPassengersMap[delegatedProperties[4].name] = value
    }

  /**
   * BuilderProperty takes the builder and the KProperty at index 2, not a key string, and converts
   * through the nullable adapter.
   */
  var originalPassengerType: PassengerType3?
    get() = originalPassengerTypeField.getValue(this, delegatedProperties[2])
    set(`value`) {
      originalPassengerTypeField.setValue(this, delegatedProperties[2], value)
    }

  /**
   * The cast allows null, but getValue still throws when the key is absent. Only a stored null
   * reads back as null.
   */
  var originalPassengerTypeText: TextMap?
    get() = originalPassengerTypeTextMap.getValue(delegatedProperties[3].name) as TextMap?
    set(`value`) {
      originalPassengerTypeTextMap[delegatedProperties[3].name] = value
    }

  /**
   * Non-null, unlike originalPassengerType, whose adapter is wrapped by BooleanAdapter.
   */
  var passengerType: PassengerType3
    get() = passengerTypeField.getValue(this, delegatedProperties[0])
    set(`value`) {
      passengerTypeField.setValue(this, delegatedProperties[0], value)
    }

  var passengerTypeText: TextMap?
    get() = passengerTypeTextMap.getValue(delegatedProperties[1].name) as TextMap?
    set(`value`) {
      passengerTypeTextMap[delegatedProperties[1].name] = value
    }

  /**
   * Price is required. Reading it before assignment throws, and a stored null would fail the
   * non-null cast.
   */
  var price: Price_v2Map
    get() = priceMap.getValue(delegatedProperties[5].name) as Price_v2Map
    set(`value`) {
      priceMap[delegatedProperties[5].name] = value
    }
}
