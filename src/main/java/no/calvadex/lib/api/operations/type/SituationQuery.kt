/*
 * Builds Situation objects: id and superseded are written straight into the shared __fields map,
 * type goes through an adapter-backed delegate, and build wraps that same map.
 */
package no.calvadex.lib.api.operations.type

import app.api.adapters.SituationType2Adapter
import com.apollographql.apollo.api.BuilderProperty
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class SituationQuery(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<Situation>(customScalarAdapters) {
  /**
   * Same map as __fields rather than a copy, so writes here reach build.
   */
  private val idArguments: MutableMap<String, Any?> = __fields

  private val typeDelegate = BuilderProperty<SituationType2>(SituationType2Adapter)

  private val supersededArguments: MutableMap<String, Any?> = __fields

  var id: String
    get() = idArguments.getValue("id") as String
    set(value) {
      idArguments.put("id", value)
    }

  var superseded: Boolean
    get() = supersededArguments.getValue("superseded") as Boolean
    set(value) {
      supersededArguments.put("superseded", value)
    }

  var type: SituationType2 by typeDelegate

  override fun build() = Situation(__fields)
}
