/*
 * Builds a TranslationResult; version and strings read and write named entries in the inherited
 * __fields map, which build then wraps.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
public class TranslationResultAdapter(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<TranslationResult>(customScalarAdapters) {
  /**
   * Both names alias the same __fields map, not separate copies.
   */
  private val versionMap: MutableMap<String, Any?> = __fields

  private val stringsMap: MutableMap<String, Any?> = __fields

  public var version: Int
    get() = (versionMap.getValue("version") as Number).toInt()
    set(`value`) {
      versionMap["version"] = value
    }

  public var strings: List<TranslationString>
    get() = stringsMap.getValue("strings") as List<TranslationString>
    set(`value`) {
      stringsMap["strings"] = value
    }

  init {
    __typename = "TranslationResult"
  }

  override
  fun build(): TranslationResult = TranslationResult(__fields)
}
