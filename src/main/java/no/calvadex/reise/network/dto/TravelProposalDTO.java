/*
 * Converts a travel proposal into a Travel, parsing its times with TimeUtil's new format and
 * converting each stage in order.
 */
package no.calvadex.reise.network.dto;

import no.calvadex.reise.model.Travel;
import no.calvadex.reise.model.TravelStage;
import no.calvadex.reise.util.TimeUtil;

public class TravelProposalDTO {
    public String ArrivalTime;
    public String DepartureTime;
    public TravelStageDTO[] Stages;

    public Travel intoDomainModel() {
        Travel travel = new Travel();
        travel.arrivalTime = TimeUtil.deserializeNewFormat(ArrivalTime);
        travel.departureTime = TimeUtil.deserializeNewFormat(DepartureTime);

        // Stages must be non-null, and stage order is kept. With three stages, index 0 is marked
        // first and index 2 last.
        for (int j = 0; j < Stages.length; j++) {
            TravelStageDTO travelStageDTO = Stages[j];
            TravelStage travelStage = travelStageDTO.intoDomainModel();
            // A single stage is marked both first and last.
            if (j == 0) {
                travelStage.setFirstStage(true);
            }
            if (j == Stages.length - 1) {
                travelStage.setLastStage(true);
            }
            travel.stages.add(travelStage);
        }

        return travel;
    }
}
