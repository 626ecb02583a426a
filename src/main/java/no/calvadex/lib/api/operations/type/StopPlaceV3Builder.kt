/*
 * Builds StopPlace_v3 test data: each property is kept under its name in the inherited __fields
 * map, and build wraps that map in StopPlaceV3Data.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
public class StopPlaceV3Builder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<StopPlaceV3Data>(customScalarAdapters) {
  init {
    // Set first so the built data always names its GraphQL type.
    __typename = "StopPlace_v3"
  }

  public override fun build(): StopPlaceV3Data {
    return StopPlaceV3Data(__fields)
  }

  public var id: String by __fields

  public var name: String by __fields

  /**
   * Nullable, so it may be set to null, but it still has to be assigned before it is read.
   */
  public var description: String? by __fields

  public var location: LocationMap by __fields

  public var transportModes_v2: List<TransportModeDetailsMap> by __fields
}
