/*
 * Collects key and text into a field map and wraps that map as a TranslationString when build
 * runs.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
public class TranslationBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<TranslationString>(customScalarAdapters) {
  /**
   * Stored in __fields under the property name, so reading it before it is assigned fails on the
   * missing key.
   */
  public var key: String by __fields

  public var text: TranslationStringMap by __fields

  init {
    // Set at construction so the map has a typename even if the caller never assigns one.
    __typename = "Translation"
  }

  override fun build(): TranslationString = TranslationString(__fields)
}
