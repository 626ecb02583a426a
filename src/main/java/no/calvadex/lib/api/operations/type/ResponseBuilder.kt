package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

/**
 * No typename is passed or set here; the block's writes are built as they stand.
 */
fun BuilderScope.buildResponse(block: LocalizedPluralText.() -> Unit): LocalizedPluralTextData {
  val builder = LocalizedPluralText(customScalarAdapters)
  builder.block()
  return builder.build()
}
