package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2

@N_2
class LegacyInfoLinkBuilder(
  customScalarAdapters: K_2,
) : C0_2<LegacyInfoLinkData>(customScalarAdapters) {
  private val uriValues: MutableMap<String, Any?> = c()

  private val labelValues: MutableMap<String, Any?> = c()

  init {
    // Sets the GraphQL typename of the built object.
    g("LegacyInfoLink")
  }

  public override fun b(): LegacyInfoLinkData = LegacyInfoLinkData(c ())

  /**
   * The label may be null, but getValue still throws NoSuchElementException if setLabel was never
   * called. Only an explicit null is returned.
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
