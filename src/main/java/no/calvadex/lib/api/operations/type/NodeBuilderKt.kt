package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

inline fun s_2.buildProductExtraFilterFields(block: ProductExtraFilterFields.() -> Unit): ProductExtraFilterData
    {
  // A new builder is made per call; block configures it before b() is called.
  return ProductExtraFilterFields(a()).apply(block).b()
}
