/*
 * Stores the android value in ObjectBuilder's __fields map and wraps that map in ClientUrisData on
 * build. Reading android before setting it throws NoSuchElementException.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
class ClientUrisQuery(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<ClientUrisData>(customScalarAdapters) {
  /**
   * This is the same reference as __fields, not a copy.
   */
  private val data: MutableMap<String, Any?> = __fields

  override fun build(): ClientUrisData = ClientUrisData(__fields)

  init {
    __typename = "ClientUris"
  }

  var android: String
    get() = data.getValue("android") as String
    set(`value`) {
      data["android"] = `value`
    }
}
