/*
 * Lets a builder scope build a MapValue by configuring a fresh SupplementaryProductProblemFields.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

inline fun BuilderScope.buildMap(block: SupplementaryProductProblemFields.() -> Unit): MapValue =
  SupplementaryProductProblemFields(customScalarAdapters).apply(block).build()
