/*
 * Collects VehicleProgress field values in a builder and turns them into VehicleProgressData.
 * Every private map field points at the same inherited __fields map, so each setter writes one key
 * into that shared map and each getter reads that key back. build passes the map straight to
 * VehicleProgressData, so a field must be set before build for it to be present. Getters read
 * through getValue, so calling one before its setter throws NoSuchElementException.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
public class VehicleProgressBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<VehicleProgressData>(customScalarAdapters) {
  /**
   * Each of these map fields is an alias of __fields, not a separate store, so a key set through
   * any of them is visible through all.
   */
  private val idValues: MutableMap<String, Any?> = __fields

  private val serviceJourneyIdValues: MutableMap<String, Any?> = __fields

  private val latitudeValues: MutableMap<String, Any?> = __fields

  private val longitudeValues: MutableMap<String, Any?> = __fields

  private val statusValues: MutableMap<String, Any?> = __fields

  private val quayIdValues: MutableMap<String, Any?> = __fields

  private val atQuayValues: MutableMap<String, Any?> = __fields

  private val stopPositionInJourneyValues: MutableMap<String, Any?> = __fields

  init {
    // Set at construction, before any caller block runs.
    __typename = "VehicleProgress"
  }

  public override fun build(): VehicleProgressData = VehicleProgressData(__fields)

  public fun isAtQuay(): Boolean = atQuayValues.getValue("atQuay") as Boolean

  public fun getId(): String = idValues.getValue("id") as String

  /**
   * Stored values are cast through Number, so a stored Int such as 5 reads back as 5.0.
   */
  public fun getLatitude(): Double = (latitudeValues.getValue("latitude") as Number).toDouble()

  public fun getLongitude(): Double = (longitudeValues.getValue("longitude") as Number).toDouble()

  public fun getQuayId(): String = quayIdValues.getValue("quayId") as String

  public fun getServiceJourneyId(): String = serviceJourneyIdValues.getValue("serviceJourneyId") as
      String

  public fun getStatus(): String = statusValues.getValue("status") as String

  public fun getStopPositionInJourney(): Int = (stopPositionInJourneyValues.getValue("stopPositionInJourney")
      as Number).toInt()

  public fun setAtQuay(atQuay: Boolean) {
    atQuayValues["atQuay"] = atQuay
  }

  public fun setId(id: String) {
    idValues["id"] = id
  }

  public fun setLatitude(latitude: Double) {
    latitudeValues["latitude"] = latitude
  }

  public fun setLongitude(longitude: Double) {
    longitudeValues["longitude"] = longitude
  }

  public fun setQuayId(quayId: String) {
    quayIdValues["quayId"] = quayId
  }

  public fun setServiceJourneyId(serviceJourneyId: String) {
    serviceJourneyIdValues["serviceJourneyId"] = serviceJourneyId
  }

  public fun setStatus(status: String) {
    statusValues["status"] = status
  }

  public fun setStopPositionInJourney(stopPositionInJourney: Int) {
    stopPositionInJourneyValues["stopPositionInJourney"] = stopPositionInJourney
  }
}
