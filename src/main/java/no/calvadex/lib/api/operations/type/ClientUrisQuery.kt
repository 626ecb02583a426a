package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2

@N_2
class ClientUrisQuery(customScalarAdapters: K_2) : C0_2<ClientUrisData>(customScalarAdapters) {
  private val data: MutableMap<String, Any?> = c()

  override fun b(): ClientUrisData = ClientUrisData(c())

  init {
    g("ClientUris")
  }

  /**
   * Reading this before it is set throws NoSuchElementException from getValue. A non-String value
   * fails the cast.
   */
  var android: String
    get() = data.getValue("android") as String
    set(`value`) {
      data["android"] = `value`
    }
}
