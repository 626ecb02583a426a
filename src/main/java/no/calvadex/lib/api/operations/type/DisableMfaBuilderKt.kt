/*
 * Creates a DisableMfaQuery with the scope's adapters, runs the caller's block on it, then returns
 * the result of build().
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

@kotlin.Suppress("FunctionName")
inline fun BuilderScope.buildDisableMfa(block: DisableMfaQuery.() -> Unit): DisableMfaData {
  val builder = DisableMfaQuery(customScalarAdapters)
  block.invoke(builder)
  return builder.build()
}
