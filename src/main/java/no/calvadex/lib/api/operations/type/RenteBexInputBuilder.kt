/*
 * Builds a RenteBexData from nine leg fields, such as distance, duration, stops, polyline and
 * situations. Each is stored under its own key in the inherited __fields map, and build passes
 * that map to RenteBexData. Every per-field map aliases __fields, so the setters differ only in
 * the key they write. Unlike the other builders here, it sets no __typename in an init block.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
public class RenteBexInputBuilder(
  customScalarAdapters: CustomScalarAdapters
) : ObjectBuilder<RenteBexData>(customScalarAdapters) {
  /**
   * This is the same map as __fields. The nine aliases exist per field but hold no separate state.
   */
  private val durationValues: MutableMap<String, Any?> = __fields


  private val distanceValues: MutableMap<String, Any?> = __fields


  private val transportModeV2Values: MutableMap<String, Any?> = __fields


  private val encodedPolyLineValues: MutableMap<String, Any?> = __fields


  private val realtimeValues: MutableMap<String, Any?> = __fields


  private val fromStopValues: MutableMap<String, Any?> = __fields


  private val toStopValues: MutableMap<String, Any?> = __fields


  private val intermediateStopsValues: MutableMap<String, Any?> = __fields


  private val situationsValues: MutableMap<String, Any?> = __fields

  override fun build(): RenteBexData = RenteBexData(__fields)

  /**
   * getValue throws when setDistance was never called. The same holds for every getter in this
   * class.
   */
  public fun getDistance(): Int = distanceValues.getValue("distance") as Int

  public fun getDuration(): Int = durationValues.getValue("duration") as Int

  public fun getEncodedPolyLine(): String? = encodedPolyLineValues.getValue("encodedPolyLine") as String?

  public fun getFromStop(): JourneyStopV22 = fromStopValues.getValue("fromStop") as JourneyStopV22

  /**
   * The list cast is unchecked, so a wrong element type surfaces only where an element is read.
   */
  public fun getIntermediateStops(): List<JourneyStopV22> = intermediateStopsValues.getValue("intermediateStops") as List<JourneyStopV22>

  public fun getRealtime(): Boolean = realtimeValues.getValue("realtime") as Boolean

  public fun getSituations(): List<ElmMap> = situationsValues.getValue("situations") as List<ElmMap>

  public fun getToStop(): JourneyStopV22 = toStopValues.getValue("toStop") as JourneyStopV22

  /**
   * The key is transportMode_v2, which matches setTransportModeV2 below rather than the method's
   * camel-case name.
   */
  public fun getTransportModeV2(): TransportModeDetailsMap = transportModeV2Values.getValue("transportMode_v2") as TransportModeDetailsMap

  public fun setDistance(distance: Int) {
    distanceValues["distance"] = distance
  }

  public fun setDuration(duration: Int) {
    durationValues["duration"] = duration
  }

  public fun setEncodedPolyLine(encodedPolyLine: String?) {
    encodedPolyLineValues["encodedPolyLine"] = encodedPolyLine
  }

  public fun setFromStop(fromStop: JourneyStopV22) {
    fromStopValues["fromStop"] = fromStop
  }

  public fun setIntermediateStops(intermediateStops: List<JourneyStopV22>) {
    intermediateStopsValues["intermediateStops"] = intermediateStops
  }

  public fun setRealtime(realtime: Boolean) {
    realtimeValues["realtime"] = realtime
  }

  public fun setSituations(situations: List<ElmMap>) {
    situationsValues["situations"] = situations
  }

  public fun setToStop(toStop: JourneyStopV22) {
    toStopValues["toStop"] = toStop
  }

  public fun setTransportModeV2(transport_mode_v2: TransportModeDetailsMap) {
    transportModeV2Values["transportMode_v2"] = transport_mode_v2
  }
}
