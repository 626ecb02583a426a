/*
 * Moves the app into and out of a maintenance screen, and turns off stored operational flags.
 * setAuthToken and clearSession share the store's situation state. Each one sets that state before
 * launching AppSituationActivity, and only does so when the state actually changes, so repeated
 * calls open the screen only once. setAuthToken reads its argument as the maintenance end time.
 */
package no.calvadex.app.common.android

import android.content.Context
import android.content.Intent
import android.text.format.DateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlin.collections.toSet
import no.calvadex.app.R
import no.calvadex.app.common.extensions.formatDateTimeAtLiteral
import no.calvadex.app.feature.situation.appsituation.AppSituationActivity
import no.calvadex.app.feature.situation.appsituation.AppSituationStore
import no.calvadex.lib.api.interceptors.ChangeOutcome
import no.calvadex.lib.api.interceptors.SessionConfigurer
import no.calvadex.lib.data.operationalflags.OperationalFlag
import no.calvadex.lib.data.user.prefs.OperationalFlagsPrefs

class OperationalFlagChangeHandler(
    private val context: Context,
    private val sessionPreference: OperationalFlagsPrefs,
    private val appStateUseCase: AppSituationStore,
) : SessionConfigurer {
    override fun setAuthToken(token: String?) {
        if (appStateUseCase.situationState != ChangeOutcome.Failed) {
            appStateUseCase.situationState = ChangeOutcome.Failed

            // A null or unparseable value ends up in the catch, so the screen receives a null
            // END_TIME instead of an error.
            val endTime: String? = try {
                val parsedEndTime = LocalDateTime.parse(token, DateTimeFormatter.ISO_DATE_TIME)
                val is24Hour = DateFormat.is24HourFormat(context)

                parsedEndTime.formatDateTimeAtLiteral(is24Hour, context.getString(R.string.date_time_format))
            } catch (e: Exception) {
                null
            }

            context.startActivity(Intent(context, AppSituationActivity::class.java).apply {
                putExtra("IS_MAINTENANCE_MODE", true)
                putExtra("END_TIME", endTime)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }
    }

    override fun setEnabledFeatures(disabledOperations: Set<OperationalFlag>) {
        val sessionPrefs = sessionPreference
        // Only flags already stored are kept. A stored flag whose flag field appears in
        // disabledOperations is replaced by a disabled copy. Entries in disabledOperations that
        // are not stored are ignored.
        sessionPrefs.setOperationalFlags(sessionPrefs.getOperationalFlags().map { flag ->
            if (flag.flag in disabledOperations.map { it.flag }) {
                OperationalFlag(flag.flag, false)
            } else {
                flag
            }
        }.toSet())
    }

    override fun clearSession() {
        // Works like setAuthToken in reverse: only a change from another state relaunches the
        // situation screen, with maintenance mode off.
        if (appStateUseCase.situationState != ChangeOutcome.Unchanged) {
            appStateUseCase.situationState = ChangeOutcome.Unchanged
            context.startActivity(Intent(context, AppSituationActivity::class.java).apply {
                putExtra("IS_MAINTENANCE_MODE", false)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }
    }
}
