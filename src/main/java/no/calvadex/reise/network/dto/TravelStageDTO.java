/*
 * Converts one deserialized trip stage into a domain TravelStage. A non-null DepartureStop makes
 * it a transit stage with stop places, a line-derived color and stop deviations. Otherwise it
 * becomes a WalkingStage built from the departure and arrival points with a fixed color. Both
 * kinds then receive the same times, walking distances, destination, line and tour data, with
 * stage-level deviations appended last.
 */
package no.calvadex.reise.network.dto;

import android.graphics.Color;

import no.calvadex.reise.model.DepartureGroup;
import no.calvadex.reise.model.TravelStage;
import no.calvadex.reise.model.WalkingStage;
import no.calvadex.reise.util.ColorUtil;
import no.calvadex.reise.util.TimeUtil;

public class TravelStageDTO {
    public TravelPlaceDTO ArrivalPoint;
    public TravelPlaceDTO ArrivalStop;
    public String ArrivalTime;
    public int ArrivalWalkingDistance;
    public TravelPlaceDTO DeparturePoint;
    public TravelPlaceDTO DepartureStop;
    public String DepartureTime;
    public int DepartureWalkingDistance;
    public String Destination;
    public String LineName;
    public String LineRef;
    public int TourID;
    public int Transportation;
    public String LineColour;
    public DeviationHeaderDTO[] Deviations;

    /**
     * Only DepartureStop is checked. A transit stage also needs ArrivalStop to be non-null, and a
     * walking stage needs both ArrivalPoint and DeparturePoint, or a NullPointerException is
     * thrown.
     */
    public TravelStage intoDomainModel() {
        TravelStage travelStage;
        if (DepartureStop != null) {
            // Is a normal stage
            travelStage = new TravelStage();
            travelStage.transportationType = Transportation;
            travelStage.arrivalPlace = ArrivalStop.intoDomainModel();
            travelStage.departurePlace = DepartureStop.intoDomainModel();
            travelStage.color = ColorUtil.parseColor(LineColour,
                    DepartureGroup.stopTypeToDepartureType(Transportation),
                    travelStage.toString());

            // Deviation headers accumulate in order: departure stop, then arrival stop, then the
            // stage's own list at the end. A header that appears in several of these sources is
            // added once for each.
            if (DepartureStop.Deviations != null && DepartureStop.Deviations.length > 0) {
                for (int i = 0; i < DepartureStop.Deviations.length; i++) {
                    travelStage.deviationHeaders.add(DepartureStop.Deviations[i].intoDomainModel());
                }
            }
            if (ArrivalStop.Deviations != null && ArrivalStop.Deviations.length > 0) {
                for (int i = 0; i < ArrivalStop.Deviations.length; i++) {
                    travelStage.deviationHeaders.add(ArrivalStop.Deviations[i].intoDomainModel());
                }
            }
        } else {
            // Is a walking stage
            travelStage = new WalkingStage();
            // Walking stages ignore the Transportation field and always get type 0.
            travelStage.transportationType = 0;
            travelStage.arrivalPlace = ArrivalPoint.intoDomainModel();
            travelStage.departurePlace = DeparturePoint.intoDomainModel();
            travelStage.color = Color.parseColor("#2E3742");
        }

        travelStage.arrivalTime = TimeUtil.deserializeNewFormat(ArrivalTime);
        travelStage.departureTime = TimeUtil.deserializeNewFormat(DepartureTime);
        travelStage.arrivalWalkingDistance = ArrivalWalkingDistance;
        travelStage.departureWalkingDistance = DepartureWalkingDistance;
        travelStage.destinationName = Destination;
        travelStage.lineName = LineName;
        travelStage.lineRef = LineRef;
        travelStage.tourId = TourID;

        if (Deviations != null && Deviations.length > 0) {
            for (int i = 0; i < Deviations.length; i++) {
                travelStage.deviationHeaders.add(Deviations[i].intoDomainModel());
            }
        }

        return travelStage;
    }
}
