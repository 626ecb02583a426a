/*
 * Builder that fixes __typename to "VerifyChangePhoneNumber", keeps status in the inherited
 * __fields map, and wraps that map in VerifyChangePhoneNumberData on build.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
class VerifyChangePhoneNumberQuery(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<VerifyChangePhoneNumberData>(customScalarAdapters) {
  init {
    __typename = "VerifyChangePhoneNumber"
  }

  override fun build(): VerifyChangePhoneNumberData = VerifyChangePhoneNumberData(__fields)

  /**
   * After setStatus(null) this reads null, but before any setStatus call getValue throws on the
   * missing key.
   */
  val status: String?
    get() = valueMap.getValue("status") as String?

  fun setStatus(status: String?) {
    valueMap["status"] = status
  }

  private val valueMap: MutableMap<String, Any?> = __fields
}
