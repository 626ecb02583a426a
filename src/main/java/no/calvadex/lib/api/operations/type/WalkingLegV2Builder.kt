/*
 * Gathers WalkingLeg_v2 field values: each property reads and writes a named entry in the
 * inherited __fields map, and build wraps that same map in WalkingLegV2Data.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
public class WalkingLegV2Builder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<WalkingLegV2Data>(customScalarAdapters) {
  public var duration: Int by __fields

  public var distance: Int by __fields

  public var transportMode_v2: TransportModeDetailsMap by __fields

  public var encodedPolyLine: String? by __fields

  public var realtime: Boolean by __fields

  public var fromStop: JourneyStop_v2Map by __fields

  public var toStop: JourneyStop_v2Map by __fields

  public var intermediateStops: List<JourneyStop_v2Map> by __fields

  public var situations: List<Situation> by __fields

  public var stepEstimate: Int by __fields

  /**
   * Assigned at construction so the built data carries the WalkingLeg_v2 typename even if the
   * caller's block never sets it.
   */
  init {
    __typename = "WalkingLeg_v2"
  }

  public override fun build(): WalkingLegV2Data = WalkingLegV2Data(__fields)
}
