/*
 * Builds an AdditionalInfo object through a DSL. Its property setters write into the inherited
 * field map, and build wraps that map.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
public class AdditionalInfo(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<AdditionalInfoMap>(customScalarAdapters) {
  init {
    // This is set at construction, so every built map carries the typename.
    __typename = "AdditionalInfo"
  }

  // Both properties are stored by name in the builder's field map
  public var accessibilityDetails: List<String> by __fields

  public var notice: String? by __fields

  override fun build(): AdditionalInfoMap = AdditionalInfoMap(__fields)
}
