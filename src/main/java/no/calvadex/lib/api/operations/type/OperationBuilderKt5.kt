/*
 * Makes a StoredAgeAgreementOverviewQuery2, runs the caller's block on it, then returns what b()
 * builds.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

fun BuilderScope.buildOperation(block: StoredAgeAgreementOverviewQuery2.() -> Unit): StoredAgeAgreementOverviewQuery =
    StoredAgeAgreementOverviewQuery2(a).run {
      block()
      b()
    }
