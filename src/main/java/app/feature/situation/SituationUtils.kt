/*
 * Helpers over lists of situations rank them by priority, pick an icon and join their titles into
 * one localized sentence. messageText adapts a Context into a ResourceProvider for summarize.
 */
package app.feature.situation

import android.content.Context
import no.calvadex.app.R
import no.calvadex.app.common.android.AndroidResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.joinWithLocalizedAnd
import no.calvadex.lib.data.situation.Situation

object SituationUtils {
    // The priorities are declared from the most severe down.
    fun getHighestPriority(situations: List<Situation>): Situation.Priority? = situations.minOfOrNull { it.priority }

    /**
     * Uses the same ordering as getHighestPriority, so the first element has that priority. The
     * sort is stable, so equal priorities keep their input order.
     */
    fun sortByPriority(situations: List<Situation>): List<Situation> = situations.sortedBy { it.priority }

    fun priorityIcon(priority: Situation.Priority): Int =
        when (priority) {
            Situation.Priority.INFO -> R.drawable.ic_situation_info
            else -> R.drawable.ic_situation_warning
        }

    /**
     * Situations with a null title are dropped before the remaining titles are joined.
     */
    fun summarize(situations: List<Situation>, resources: ResourceProvider): String =
        situations.mapNotNull { it.title }.joinWithLocalizedAnd(resources)

    fun messageText(situations: List<Situation>, context: Context): String = summarize(situations, AndroidResources(context))
}
