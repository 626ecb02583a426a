package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2

@N_2
public class PlainQuery2(customScalarAdapters: K_2) :
    C0_2<OtpVerifyPhoneResult>(customScalarAdapters) {
  /**
   * Declares no fields of its own. The result wraps only what c() holds.
   */
  override fun b(): OtpVerifyPhoneResult = OtpVerifyPhoneResult(c())
}
