/*
 * Fetches operational flags from OperationalFlagService and caches them in OperationalFlagsPrefs,
 * which isEnabled and getAll read from. On success, loadAll maps the query data to a set and
 * overwrites the cache through saveAll. On error it only logs, so the cached flags stay as the
 * last successful load or saveAll left them.
 */
package no.calvadex.lib.data.operationalflags

import app.graphql.GetOperationalFlagsQuery
import app.api.models.OperationalFlagEnum
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.common.isFlagEnabled
import no.calvadex.lib.data.common.mapSuccess
import no.calvadex.lib.data.user.prefs.OperationalFlagsPrefs
import profile.remote.OperationalFlagService
import timber.log.Timber

class OperationalFlagRepository(
    private val operationalFlagService: OperationalFlagService,
    private val sessionPreference: OperationalFlagsPrefs,
) : OperationalFlagDataSource {

    /**
     * toSet removes only exact duplicates. Two entries that map to the same enum with different
     * enabled values both stay in the set.
     */
    private fun mapToOperationalFlags(data: GetOperationalFlagsQuery.Data) =
        data.operationalFlags.map { flag ->
            OperationalFlag(
                flag = OperationalFlagEnum.fromApiName(flag.name),
                enabled = flag.enabled,
            )
        }.toSet()

    override fun isEnabled(flag: OperationalFlagEnum): Boolean {
        return sessionPreference.getOperationalFlags().isFlagEnabled(flag)
    }

    override fun saveAll(operationalFlags: Set<OperationalFlag>) {
        sessionPreference.setOperationalFlags(operationalFlags)
    }

    override suspend fun loadAll(): Outcome<Set<OperationalFlag>> {
        val outcome = operationalFlagService.getOperationalFlags().mapSuccess(::mapToOperationalFlags)
        when (outcome) {
            is Outcome.Error -> {
                Timber.d(outcome.errorMessage)
            }
            is Outcome.Success -> saveAll(outcome.data)
        }
        return outcome
    }

    override fun getAll(): Set<OperationalFlag> {
        return sessionPreference.getOperationalFlags()
    }
}
