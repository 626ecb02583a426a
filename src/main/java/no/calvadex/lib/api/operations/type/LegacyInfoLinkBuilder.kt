/*
 * Builds LegacyInfoLink data objects. Setters store uri and label in the shared __fields map, and
 * build hands that map to LegacyInfoLinkData.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
class LegacyInfoLinkBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<LegacyInfoLinkData>(customScalarAdapters) {
  /**
   * Both *Values fields are the same __fields map.
   */
  private val uriValues: MutableMap<String, Any?> = __fields

  private val labelValues: MutableMap<String, Any?> = __fields

  init {
    // Sets the GraphQL typename of the built object.
    __typename = "LegacyInfoLink"
  }

  public override fun build(): LegacyInfoLinkData = LegacyInfoLinkData(__fields)

  /**
   * A label set to null reads back as null, but if no label was ever set, getValue throws.
   */
  public fun getLabel3(): String? = labelValues.getValue("label") as String?

  public fun getUri2(): String = uriValues.getValue("uri") as String

  public fun setLabel(s: String?): Unit {
    labelValues["label"] =    s
  }

  public fun setUri(s: String): Unit {
    uriValues["uri"] =     s
  }
}
