package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
public class PlainQuery2(customScalarAdapters: CustomScalarAdapters) :
    ObjectBuilder<OtpVerifyPhoneResult>(customScalarAdapters) {
  /**
   * Declares no fields of its own. The result wraps only what __fields holds.
   */
  override fun build(): OtpVerifyPhoneResult = OtpVerifyPhoneResult(__fields)
}
