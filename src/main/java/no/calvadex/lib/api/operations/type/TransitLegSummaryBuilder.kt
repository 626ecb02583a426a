package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

/**
 * Builder for [TransitLegSummary] objects; every property is kept in the builder's field map.
 */
@DataBuilderDsl
public class TransitLegSummaryBuilder(customScalarAdapters: CustomScalarAdapters) :
    ObjectBuilder<TransitLegSummary>(customScalarAdapters) {
  /**
   * Each property has its own map from __fields, so a value is read back only through that property's
   * accessors.
   */
  private val durationValues: MutableMap<String, Any?> = __fields

  private val transportModeValues: MutableMap<String, Any?> = __fields

  private val lineValues: MutableMap<String, Any?> = __fields

  init {
    __typename = "TransitLegSummary"
  }

  public override fun build(): TransitLegSummary = TransitLegSummary(__fields)

  /**
   * Reading a property before it is set throws NoSuchElementException, because getValue has no
   * default. The same holds for line and transportMode_v2.
   */
  public var duration: Int
    get() = durationValues.getValue("duration") as Int
    set(value) {
      durationValues["duration"] = value
    }

  public var line: LineSummaryMap
    get() = lineValues.getValue("line") as LineSummaryMap
    set(value) {
      lineValues["line"] = value
    }

  public var transportMode_v2: TransportModeDetailsMap
    get() = transportModeValues.getValue("transportMode_v2") as TransportModeDetailsMap
    set(value) {
      transportModeValues["transportMode_v2"] = value
    }
}
