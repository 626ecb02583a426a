package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

public class StoredAgeAgreementOverviewQuery {
  public companion object : q_2<StoredAgeAgreementOverviewQuery2> {
    /**
     * Built once with the companion and shared. a() still makes a new
     * StoredAgeAgreementOverviewQuery2 on each call.
     */
    private val operation: F0_2 = F0_2.a_2("storedAgeAgreementOverview").a()

    public fun getOperation(): F0_2 = operation

    public override fun a(customScalarAdapters: K_2): StoredAgeAgreementOverviewQuery2 =
        StoredAgeAgreementOverviewQuery2(customScalarAdapters)
  }
}
