package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.N_2

@N_2
class VerifyChangePhoneNumberQuery(
  customScalarAdapters: CustomScalarAdapters,
) : C0_2<VerifyChangePhoneNumberData>(customScalarAdapters) {
  init {
    g("VerifyChangePhoneNumber")
  }

  override fun b(): VerifyChangePhoneNumberData = VerifyChangePhoneNumberData(c())

  /**
   * Nullable, but still throws if setStatus was never called. An explicit null set returns null.
   */
  val status: String?
    get() = valueMap.getValue("status") as String?

  fun setStatus(status: String?) {
    valueMap["status"] = status
  }

  private val valueMap: MutableMap<String, Any?> = c()
}
