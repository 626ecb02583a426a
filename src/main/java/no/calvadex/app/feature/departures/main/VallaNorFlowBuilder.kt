/*
 * Builds a flat list of departure list items from a departure group and emits it once to the given
 * collector. The order is the group's situations first. Then, for each quay that has departures,
 * come its quay item, its in-terminal situations and its departure items. A null group emits an
 * empty list.
 */
package no.calvadex.app.feature.departures.main

import vallanor.DepartureListItem
import kotlinx.coroutines.flow.FlowCollector
import travel.model.DepartureGroup

internal class VallaNorFlowBuilder(
    private val group: DepartureGroup?,
    private val viewModel: DeparturesViewModel,
) {
    suspend operator fun invoke(collector: FlowCollector<List<DepartureListItem>>) {
        val vallaNor = mutableListOf<DepartureListItem>()
        if (group != null) {
            vallaNor.addAll(viewModel.buildVallaNor(group.situations, inTerminal = false))

            group.quays.forEachIndexed { _, quay ->
                // Quays without departures are left out of the list
                if (quay.departures.isNotEmpty()) {
                    val quayItem = viewModel.convertToDepartureItem(quay)
                    vallaNor.add(quayItem)

                    // Quay situations are built with inTerminal true, unlike the group-level ones
                    // above, and are placed right after their quay item.
                    val quaySituations = viewModel.buildVallaNor(quay.situations, inTerminal = true)
                    vallaNor.addAll(quaySituations)

                    // mapNotNull drops departures for which createDepartureItem returns null, so a
                    // quay item can be followed by fewer line items than the quay has departures,
                    // or by none.
                    val lineItems =
                        quay.departures.mapNotNull { departure ->
                            viewModel.createDepartureItem(
                                departure,
                                quay.id,
                                departure.routeLine.transportMode,
                                departure.calls.firstOrNull()?.quayCapacity,
                            )
                        }
                    vallaNor.addAll(lineItems)
                }
            }
        }

        collector.emit(
            vallaNor,
        )
    }
}
