package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

inline fun s_2.buildSetupPasswordResult(typename: String,
    block: PriceFragment.() -> Unit): PriceFragmentData {
  // g(typename) runs after block, so it is the last call made before b().
  return PriceFragment(a()).apply(block).apply { g(typename) }.b()
}
