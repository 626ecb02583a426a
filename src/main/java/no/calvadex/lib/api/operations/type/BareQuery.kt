/*
 * Builds a BareQueryMap straight from __fields; unlike the other builders here, it presets no
 * typename and declares no fields of its own.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
class BareQuery(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<BareQueryMap>(customScalarAdapters) {
  override fun build(): BareQueryMap = BareQueryMap(__fields)
}
