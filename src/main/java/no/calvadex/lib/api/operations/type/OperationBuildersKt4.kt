package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * Fields set in block are applied before build() creates the data.
 */
inline fun s_2.create(block: ProductHistoryMobilityQuery.() -> Unit): ProductHistoryMobilityQueryData {
  return ProductHistoryMobilityQuery (a()).apply(block).build()
}
