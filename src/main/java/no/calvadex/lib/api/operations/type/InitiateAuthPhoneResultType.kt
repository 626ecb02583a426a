/*
 * Describes the GraphQL union InitiateAuthPhoneResult, whose members are InitiateAuthPhone and
 * InitiateAuthPhoneProblemType, and serves as the factory for AbDataAdapter builders.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.UnionType
import com.apollographql.apollo.api.BuilderFactory

public class InitiateAuthPhoneResultType {
  public companion object : BuilderFactory<AbDataAdapter> {
    /**
     * The spread operator passes the member types to the constructor as varargs.
     */
    private val type: UnionType = UnionType("InitiateAuthPhoneResult", *arrayOf(
        InitiateAuthPhone.type,
        InitiateAuthPhoneProblemType.type
    ))

    public fun getType(): UnionType = type

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): AbDataAdapter =
        AbDataAdapter(customScalarAdapters)
  }
}
