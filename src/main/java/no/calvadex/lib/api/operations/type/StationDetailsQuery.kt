/*
 * Builder DSL for StationDetails in which every property reads and writes the shared field map
 * directly, with no adapter conversion, and build wraps that map in a StationDetails.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
public class StationDetailsQuery(customScalarAdapters: CustomScalarAdapters) :
    ObjectBuilder<StationDetails>(customScalarAdapters) {
  public var id: String by __fields

  public var vendor: String by __fields

  public var name: String by __fields

  public var location: LocationMap by __fields

  public var capacity: Int by __fields

  public var bikesAvailable: Int by __fields

  public var docksAvailable: Int by __fields

  public var deepLinkUrl: String by __fields

  public var price: PelbeTecPriceMap by __fields

  /**
   * Sets the type name at construction, so it is present in the field map even if no property is
   * ever assigned.
   */
  init {
    __typename = "StationDetails"
  }

  override fun build(): StationDetails = StationDetails(__fields)
}
