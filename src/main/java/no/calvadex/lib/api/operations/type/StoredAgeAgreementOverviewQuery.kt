/*
 * Exposes a single ObjectType named storedAgeAgreementOverview, built once when the companion
 * initialises. The companion is also a BuilderFactory: each newBuilder call returns a fresh
 * StoredAgeAgreementOverviewQuery2 bound to the given adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

public class StoredAgeAgreementOverviewQuery {
  public companion object : BuilderFactory<StoredAgeAgreementOverviewQuery2> {
    private val operation: ObjectType = ObjectType.Builder("storedAgeAgreementOverview").build()

    public fun getOperation(): ObjectType = operation

    public override fun newBuilder(customScalarAdapters: CustomScalarAdapters): StoredAgeAgreementOverviewQuery2 =
        StoredAgeAgreementOverviewQuery2(customScalarAdapters)
  }
}
