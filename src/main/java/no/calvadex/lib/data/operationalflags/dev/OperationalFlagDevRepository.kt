/*
 * Wraps another OperationalFlagDataSource and delegates every member to it except loadAll and
 * saveAll. loadAll returns the wrapped source's outcome unchanged. On success it merges that data
 * with the flag set stored as JSON in user preferences and saves the result. saveAll writes
 * through to the wrapped source and then stores the same set as JSON, so each successful load
 * rebuilds the stored set from the fetched flags.
 */
package no.calvadex.lib.data.operationalflags.dev

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.operationalflags.OperationalFlag
import no.calvadex.lib.data.operationalflags.OperationalFlagDataSource
import no.calvadex.lib.data.user.prefs.UserPrefs

class OperationalFlagDevRepository(
    private val dataSource: OperationalFlagDataSource,
    private val userPreferences: UserPrefs,
) : OperationalFlagDataSource by dataSource {
    private val json = Json { configureJson(this) }

    override suspend fun loadAll(): Outcome<Set<OperationalFlag>>? =
        dataSource.loadAll().also { outcome ->
            if (outcome is Outcome.Success) {
                mergeStoredFlags(outcome.data)
            }
        }

    // Locally stored flags win over fetched ones whose enabled state differs
    private fun mergeStoredFlags(set: Set<OperationalFlag>) {
        // If nothing is stored, there are no overrides. Unknown JSON keys are ignored when
        // decoding.
        val overrides = userPreferences.operationalFlags?.let { json.decodeFromString<Set<OperationalFlag>>(it) } ?: emptySet()

        saveAll(set.map { flag ->
            overrides.firstOrNull { it.flag == flag.flag }?.let { storedFlag ->
                if (storedFlag.enabled != flag.enabled) {
                    // For example, a fetched flag X with enabled=false and a stored X with
                    // enabled=true keeps the stored entry.
                    return@map storedFlag
                }
            }
            flag
        }.toSet())
    }

    private fun configureJson(jsonBuilder: JsonBuilder) {
        jsonBuilder.ignoreUnknownKeys = true
    }

    override fun saveAll(operationalFlags: Set<OperationalFlag>) {
        dataSource.saveAll(operationalFlags)
        userPreferences.setOperationalFlags(json.encodeToString(operationalFlags))
    }
}
