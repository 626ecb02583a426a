/*
 * Builds FinalizeForgotPasswordMap from a single status field stored in ObjectBuilder's __fields.
 * build hands that map, including the typename set at construction, to the result.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
class FinalizeForgotPasswordQuery(customScalarAdapters: CustomScalarAdapters) :
    ObjectBuilder<FinalizeForgotPasswordMap>(customScalarAdapters) {
  private val values: MutableMap<String, Any?> = __fields

  override fun build(): FinalizeForgotPasswordMap = FinalizeForgotPasswordMap(__fields)

  init {
    __typename = "FinalizeForgotPassword"
  }

  /**
   * Reading status before it is set throws NoSuchElementException from getValue.
   */
  var status: String
    get() = values.getValue("status") as String
    set(`value`) {
      values["status"] = `value`
    }
}
