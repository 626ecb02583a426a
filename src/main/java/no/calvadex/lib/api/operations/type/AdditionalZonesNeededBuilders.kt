package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

/**
 * Returns build's result typed as AdditionalZonesNeededMap, not a data class.
 */
fun BuilderScope.buildInput(block: AdditionalZonesNeededInput.() -> Unit): AdditionalZonesNeededMap {
  val builder = AdditionalZonesNeededInput(customScalarAdapters)
  builder.block()
  return builder.build()
}
