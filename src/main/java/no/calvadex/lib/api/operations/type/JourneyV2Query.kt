/*
 * Builder for "Journey_v2" data. Each property is stored by map delegation under its own name, so
 * setting id stores the key "id". On build(), the field map is wrapped in a JourneyV2Map.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
public class JourneyV2Query(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<JourneyV2Map>(customScalarAdapters) {
  /**
   * All four delegate maps are taken from __fields, which is the map that build() hands on.
   */
  private val idValues: MutableMap<String, Any?> = __fields

  private val stopsValues: MutableMap<String, Any?> = __fields

  private val polylineValues: MutableMap<String, Any?> = __fields

  private val lineValues: MutableMap<String, Any?> = __fields

  init {
    __typename = "Journey_v2"
  }

  override fun build(): JourneyV2Map = JourneyV2Map(__fields)

  /**
   * Although the property is nullable, reading it before any assignment still throws
   * NoSuchElementException, because delegation needs the key to exist.
   */
  public var encodedPolyline: String? by polylineValues

  public var id: String by idValues

  public var line: ReadOnlyResponseMap by lineValues

  public var stops: List<JourneyStopV22> by stopsValues
}
