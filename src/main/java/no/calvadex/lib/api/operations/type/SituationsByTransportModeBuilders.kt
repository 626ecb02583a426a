/*
 * Lets a builder scope build a ListValue by configuring a fresh SituationsByTransportModeFields.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

inline fun BuilderScope.buildList(block: SituationsByTransportModeFields.() -> Unit): ListValue =
  SituationsByTransportModeFields(customScalarAdapters).apply(block).build()
