package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

inline fun BuilderScope.buildSetupPasswordResult(typename: String,
    block: PriceFragment.() -> Unit): PriceFragmentData {
  // __typename = typename runs after block, so it is the last call made before b().
  return PriceFragment(customScalarAdapters).apply(block).apply { __typename = typename }.build()
}
