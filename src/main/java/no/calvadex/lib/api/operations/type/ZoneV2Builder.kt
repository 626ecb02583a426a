/*
 * Builds Zone_v2 test data as a Zone3, keeping each property under its name in the inherited
 * __fields map that build wraps.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
public class ZoneV2Builder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<Zone3>(customScalarAdapters) {
  init {
    __typename = "Zone_v2"
  }

  public override fun build(): Zone3 {
    return Zone3(__fields)
  }

  public var id: String by __fields

  public var name: String by __fields

  /**
   * Nullable, but reading it before any assignment still throws.
   */
  public var legacyId: String? by __fields
}
