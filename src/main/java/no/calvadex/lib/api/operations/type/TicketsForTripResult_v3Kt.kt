package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

/**
 * block runs before __typename = typename, so the typename argument is applied last.
 */
public fun BuilderScope.buildOptions(typename: String, block: OptionsInputBuilder.() -> kotlin.Unit): ReadOnlyFieldMap14 =
    OptionsInputBuilder(customScalarAdapters).apply {
  block()
  __typename = typename
}.build()
