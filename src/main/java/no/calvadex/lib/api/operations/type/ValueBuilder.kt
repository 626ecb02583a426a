/*
 * Gathers the nine fields of a Trip3 and passes the collected map to Trip3 when build is called.
 * Seven properties write and read a map directly, keyed by properties[i].name, with a cast on
 * every read. The remaining two, tripState and tags, hand this and properties[i] to their
 * BuilderProperty objects instead. The typename is set in init, and any map-backed property read
 * before it is assigned throws rather than returning a default.
 */
package no.calvadex.lib.api.operations.type

import app.api.adapters.StringEnumAdapter
import app.api.adapters.TripSuggestionTagAdapter
import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.BuilderProperty
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KProperty
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable

/**
 * Fields tripState and tags go through BuilderProperty delegates built from StringEnumAdapter, while the other
 * fields are stored in maps.
 */
@DataBuilderDsl
public class ValueBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<Trip3>(customScalarAdapters) {
  /**
   * Each map field is assigned __fields at construction, so id, encodedTrip, departureTime,
   * arrivalTime, duration, distance and legs all key into what __fields held then.
   */
  private val idMap: MutableMap<String, Any?> = __fields

  private val encodedTripMap: MutableMap<String, Any?> = __fields

  private val departureTimeMap: MutableMap<String, Any?> = __fields

  private val arrivalTimeMap: MutableMap<String, Any?> = __fields

  private val durationMap: MutableMap<String, Any?> = __fields

  private val distanceMap: MutableMap<String, Any?> = __fields

  /**
   * Reads and writes of tripState pass through this object with StringEnumAdapter, instead of
   * through a map lookup and cast.
   */
  private val tripStateField: BuilderProperty<TransitState> = BuilderProperty(StringEnumAdapter)

  private val legsMap: MutableMap<String, Any?> = __fields

  /**
   * The adapter is wrapped with nullable first and then list, giving a non-null list whose
   * elements may be null, which matches List<TripSuggestionTag?>.
   */
  private val tagsField: BuilderProperty<List<TripSuggestionTag?>> = BuilderProperty(TripSuggestionTagAdapter.nullable().list())

  init {
    __typename = "Trip_v2"
  }

  /**
   * Hands over the map as it stands, so any map-backed field that was never set is absent from it.
   */
  public override fun build(): Trip3 = Trip3(__fields)

  public var id: String
    get() = idMap.getValue(properties[0].name) as String
    set(`value`) {
      idMap.put(properties[0].name, `value`)
    }

  public var encodedTrip: String
    get() = encodedTripMap.getValue(properties[1].name) as String
    set(`value`) {
      encodedTripMap.put(properties[1].name, `value`)
    }

  public var departureTime: TransitTime
    get() = departureTimeMap.getValue(properties[2].name) as TransitTime
    set(`value`) {
      departureTimeMap.put(properties[2].name, `value`)
    }

  public var arrivalTime: TransitTime
    get() = arrivalTimeMap.getValue(properties[3].name) as TransitTime
    set(`value`) {
      arrivalTimeMap.put(properties[3].name, `value`)
    }

  /**
   * The Int is stored boxed, and reading it before assignment throws NoSuchElementException from
   * getValue.
   */
  public var duration: Int
    get() = durationMap.getValue(properties[4].name) as Int
    set(`value`) {
      durationMap.put(properties[4].name, `value`)
    }

  public var distance: Int
    get() = distanceMap.getValue(properties[5].name) as Int
    set(`value`) {
      distanceMap.put(properties[5].name, `value`)
    }

  /**
   * Passes properties[6] so the delegate receives the tripState reference; a wrong index would
   * give it another property's metadata.
   */
  public var tripState: TransitState
    get() = tripStateField.getValue(this, properties[6])
    set(`value`) {
     tripStateField.setValue(this, properties[6], `value`)
    }

  /**
   * The cast checks only that the value is a List, since the element type QuillMap is erased at
   * runtime.
   */
  public var legs: List<QuillMap>
    get() = legsMap.getValue(properties[7].name) as List<QuillMap>
    set(`value`) {
      legsMap.put(properties[7].name, `value`)
    }

  /**
   * Like tripState, the value goes through tagsField with properties[8] rather than through a map.
   */
  public var tags: List<TripSuggestionTag?>
    get() = tagsField.getValue(this, properties[8])
    set(`value`) {
     tagsField.setValue(this, properties[8], `value`)
    }

  /**
   * Entries 0 to 8 must match the indices the accessors use: id, encodedTrip, departureTime,
   * arrivalTime, duration, distance, tripState, legs, tags.
   */
  public companion object {
    // Property references whose names are the keys into the field maps
    private val properties: Array<KProperty<*>> = arrayOf(
      Reflection.mutableProperty1(MutablePropertyReference1Impl(ValueBuilder::class.java, "id", "getId()Ljava/lang/String;", 0)),
      Reflection.mutableProperty1(MutablePropertyReference1Impl(ValueBuilder::class.java, "encodedTrip", "getEncodedTrip()Ljava/lang/String;", 0)),
      Reflection.mutableProperty1(MutablePropertyReference1Impl(ValueBuilder::class.java, "departureTime", "getDepartureTime()Lno/calvadex/lib/api/operations/type/TransitTimeMap;", 0)),
      Reflection.mutableProperty1(MutablePropertyReference1Impl(ValueBuilder::class.java, "arrivalTime", "getArrivalTime()Lno/calvadex/lib/api/operations/type/TransitTimeMap;", 0)),
      Reflection.mutableProperty1(MutablePropertyReference1Impl(ValueBuilder::class.java, "duration", "getDuration()I", 0)),
      Reflection.mutableProperty1(MutablePropertyReference1Impl(ValueBuilder::class.java, "distance", "getDistance()I", 0)),
      Reflection.mutableProperty1(MutablePropertyReference1Impl(ValueBuilder::class.java, "tripState", "getTripState()Lno/calvadex/lib/api/operations/type/TransitState;", 0)),
      Reflection.mutableProperty1(MutablePropertyReference1Impl(ValueBuilder::class.java, "legs", "getLegs()Ljava/util/List;", 0)),
      Reflection.mutableProperty1(MutablePropertyReference1Impl(ValueBuilder::class.java, "tags", "getTags()Ljava/util/List;", 0))
    )
  }
}
