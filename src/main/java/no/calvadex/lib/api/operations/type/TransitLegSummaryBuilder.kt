package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2

/**
 * Builder for [TransitLegSummary] objects; every property is kept in the builder's field map.
 */
@N_2
public class TransitLegSummaryBuilder(customScalarAdapters: K_2) :
    C0_2<TransitLegSummary>(customScalarAdapters) {
  /**
   * Each property has its own map from c(), so a value is read back only through that property's
   * accessors.
   */
  private val durationValues: MutableMap<String, Any?> = c()

  private val transportModeValues: MutableMap<String, Any?> = c()

  private val lineValues: MutableMap<String, Any?> = c()

  init {
    g("TransitLegSummary")
  }

  public override fun b(): TransitLegSummary = TransitLegSummary(c())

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
