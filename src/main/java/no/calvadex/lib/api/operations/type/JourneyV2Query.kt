package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2

@N_2
public class JourneyV2Query(
  customScalarAdapters: K_2,
) : C0_2<JourneyV2Map>(customScalarAdapters) {
  private val idValues: MutableMap<String, Any?> = c()

  private val stopsValues: MutableMap<String, Any?> = c()

  private val polylineValues: MutableMap<String, Any?> = c()

  private val lineValues: MutableMap<String, Any?> = c()

  init {
    g("Journey_v2")
  }

  override fun b(): JourneyV2Map = JourneyV2Map(c())

  /**
   * Although nullable, reading this before any assignment throws, since map delegation needs the
   * key present; assign null explicitly when there is no polyline.
   */
  public var encodedPolyline: String? by polylineValues

  public var id: String by idValues

  public var line: ReadOnlyResponseMap by lineValues

  public var stops: List<JourneyStopV22> by stopsValues
}
