/*
 * Collects the fields of a Passenger_v2 object through typed setters and turns them into a
 * Passenger with build(). Each setter stores its value in the shared __fields map under the
 * property's name, and each getter reads it back with getValue. A getter called before its setter
 * therefore throws NoSuchElementException. build() hands the whole map to Passenger, including the
 * __typename set in init.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.reflect.KProperty

@DataBuilderDsl
public class PassengerV2Builder(customScalarAdapters: CustomScalarAdapters) :
    ObjectBuilder<Passenger>(customScalarAdapters) {
  // Property names serve as the keys into the field maps
  private val propertyReferences: Array<KProperty<*>> = arrayOf(
      MutablePropertyReference1Impl(PassengerV2Builder::class.java, "numberOfPassengers",
          "getNumberOfPassengers()I", 0),
      MutablePropertyReference1Impl(PassengerV2Builder::class.java, "passengerType",
          "getPassengerType()Ljava/lang/String;", 0),
      MutablePropertyReference1Impl(PassengerV2Builder::class.java, "readablePassengerTypeText",
          "getReadablePassengerTypeText()Lno/calvadex/lib/api/operations/type/PassengerTextMap;", 0)
      )

  /**
   * All three maps are the same __fields instance, so every setter writes into the map that
   * build() passes on.
   */
  private val numberOfPassengersValues: MutableMap<String, Any?> = __fields

  private val passengerTypeValues: MutableMap<String, Any?> = __fields

  private val readablePassengerTypeTextValues: MutableMap<String, Any?> = __fields

  init {
    __typename = "Passenger_v2"
  }

  public override fun build(): Passenger = Passenger(__fields)

  public fun getNumberOfPassengers(): Int =
      numberOfPassengersValues.getValue(propertyReferences[0].name) as Int

  public fun setNumberOfPassengers(value: Int): Unit {
    numberOfPassengersValues[propertyReferences[0].name] = value
  }

  public fun getPassengerType(): String =
      passengerTypeValues.getValue(propertyReferences[1].name) as String

  public fun setPassengerType(value: String): Unit {
    passengerTypeValues[propertyReferences[1].name] = value
  }

  public fun getReadablePassengerTypeText(): PassengerTextMap =
      readablePassengerTypeTextValues.getValue(propertyReferences[2].name) as PassengerTextMap

  public fun setReadablePassengerTypeText(value: PassengerTextMap): Unit {
    readablePassengerTypeTextValues[propertyReferences[2].name] = value
  }
}
