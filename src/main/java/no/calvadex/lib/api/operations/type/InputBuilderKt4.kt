package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

public fun s_2.buildProductCategory(block: ProductCategoryType.() -> Unit): ProductCategory {
  // The block edits this builder in place before build() is called.
  var builder = ProductCategoryType(a())
  block(builder)
  return builder.build()
}
