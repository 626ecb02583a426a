/*
 * Turns the global situations from the situation repository into at most one My Space entry. Each
 * collection of the flow fetches once and drops an excluded situation. If any situations remain,
 * it wraps them all in one MySpaceSituation with a summarised title and a message type picked from
 * the highest priority among them. The result is stored in a field before it is emitted, and null
 * is emitted when nothing is left to show.
 */
package no.calvadex.app.feature.peltalin.myspace.datahandler

import app.departure.MySpaceItem
import kotlinx.coroutines.flow.flow
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.lib.data.situation.Situation
import no.calvadex.lib.data.situation.SituationRepository
import no.renbeto.ds.view.messages.MessageType
import app.feature.situation.SituationUtils

class MySpaceGlobalSituationHandler(
    globalSituationsLocationSource: SituationRepository,
    private val resources: ResourceProvider,
) : MySpaceDataSource {
    private val situationSource = globalSituationsLocationSource
    private var situations: List<MySpaceItem.MySpaceSituation>? = null

    override fun getData() =
        flow {
            // A failed result and a null from the repository both become null here, which is then
            // handled the same as an empty list.
            val situations = situationSource.getSituations()?.getOrNull()

            // One specific situation is left out of the global list
            val filteredSituations = situations?.filter { situation -> situation.id != "RUT:SituationNumber:309467" }

            this@MySpaceGlobalSituationHandler.situations =
                if (filteredSituations.isNullOrEmpty()) {
                    null
                } else {
                    listOf(
                        MySpaceItem.MySpaceSituation(
                            commonTitle = SituationUtils.summarize(filteredSituations, resources),
                            situations = filteredSituations,
                            messageType =
                                when (SituationUtils.getHighestPriority(filteredSituations)!!) {
                                    Situation.Priority.INFO,
                                    Situation.Priority.NORMAL,
                                    -> MessageType.WARNING_CRITICAL

                                    Situation.Priority.VERY_SEVERE -> MessageType.DANGER_CRITICAL
                                },
                        ),
                    )
                }
            emit(this@MySpaceGlobalSituationHandler.situations)
        }
}
