/*
 * Describes the GraphQL union OtpVerifyPhoneResult, whose members are LoginType and
 * OtpVerifyPhoneProblem, and gives builder code a PlainQuery2 made from the passed scalar
 * adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.UnionType
import com.apollographql.apollo.api.BuilderFactory

public class OtpVerifyPhoneResultType {
  public companion object : BuilderFactory<PlainQuery2> {
    public val type: UnionType = UnionType(
      "OtpVerifyPhoneResult",
      LoginType.type, OtpVerifyPhoneProblem.type
    )

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): PlainQuery2 =
        PlainQuery2(customScalarAdapters)
  }
}
