/*
 * Creates a TranslationBuilder with the scope's adapters, runs the block on it and returns the
 * built TranslationString.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public inline fun BuilderScope.build(block: TranslationBuilder.() -> Unit): TranslationString {
  val builder =
      TranslationBuilder(customScalarAdapters)
  builder.block()
  return builder.build()
}
