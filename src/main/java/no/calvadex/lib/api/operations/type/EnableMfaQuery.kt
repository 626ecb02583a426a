/*
 * Builds a read-only field map for an EnableMfa object holding its typename, status and required
 * actions; set the fields through the properties, then call build.
 */
package no.calvadex.lib.api.operations.type

import app.api.adapters.RequiredActionAdapter
import com.apollographql.apollo.api.BuilderProperty
import com.apollographql.apollo.api.list

@com.apollographql.apollo.api.DataBuilderDsl
class EnableMfaQuery(
  customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters,
) : com.apollographql.apollo.api.ObjectBuilder<ReadOnlyFieldsMap>(customScalarAdapters) {
  /**
   * Points at the same __fields map that build wraps, so status writes reach the result.
   */
  private val statusValues: MutableMap<String, Any?> = __fields

  private val requiredActionsDelegate: BuilderProperty<List<RequiredAction>> =
    BuilderProperty(RequiredActionAdapter.list())

  init {
    __typename = "EnableMfa"
  }

  override fun build(): ReadOnlyFieldsMap = ReadOnlyFieldsMap(__fields)

  var requiredActions: List<RequiredAction> by requiredActionsDelegate

  /**
   * Reading status before it is set throws, because getValue rejects a missing key.
   */
  var status : String?
  get() = statusValues.getValue("status") as String?
  set(value) {
    statusValues["status"] = value
  }
}
