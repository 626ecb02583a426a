/*
 * Collects TransferDetails fields into the builder's field map and wraps that map in a
 * TransferDetailsMap when build is called.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

/**
 * Builds the field map of a `TransferDetails` object.
 */
@DataBuilderDsl
class TransferDetailsQuery(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<TransferDetailsMap>(customScalarAdapters) {
  var transferWarning: Boolean by __fields

  var interchange: InterchangeMap? by __fields

  init {
    // Set in init so the type name is present even when no field is assigned.
    __typename = "TransferDetails"
  }

  override fun build(): TransferDetailsMap = TransferDetailsMap(__fields)
}
