package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2

@N_2
public class TranslationResultAdapter(customScalarAdapters: K_2) : C0_2<TranslationResult>(customScalarAdapters) {
  private val versionMap: MutableMap<String, Any?> = c()

  private val stringsMap: MutableMap<String, Any?> = c()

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
    // Runs once per instance, before any property can be set.
    g("TranslationResult")
  }

  override
  fun b(): TranslationResult = TranslationResult(c())
}
