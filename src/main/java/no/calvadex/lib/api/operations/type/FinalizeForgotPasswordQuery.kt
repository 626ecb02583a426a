package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2

@N_2
class FinalizeForgotPasswordQuery(customScalarAdapters: K_2) :
    C0_2<ReadOnlyFieldMap7>(customScalarAdapters) {
  private val values: MutableMap<String, Any?> = c()

  override fun b(): ReadOnlyFieldMap7 = ReadOnlyFieldMap7(c())

  init {
    g("FinalizeForgotPassword")
  }

  /**
   * getValue throws NoSuchElementException if status was never set. A non-String value fails the
   * cast.
   */
  var status: String
    get() = values.getValue("status") as String
    set(`value`) {
      values["status"] = `value`
    }
}
