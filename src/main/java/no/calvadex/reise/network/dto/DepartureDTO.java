/*
 * Turns one monitored vehicle journey into a DepartureGroup that holds a single Departure, copying
 * line, destination, platform and timing data. intoDomainModel reads MonitoredCall for
 * destination, platform and times. When Extensions carries a Deviations array, it then adds each
 * distinct deviation header and sets the line colour and hub flag. hasExtensions has to be true
 * before hasDeviations is called, since hasDeviations reads Extensions.Deviations directly.
 */
package no.calvadex.reise.network.dto;

import java.util.ArrayList;

import no.calvadex.reise.model.Departure;
import no.calvadex.reise.model.DepartureGroup;
import no.calvadex.reise.model.DeviationHeader;
import no.calvadex.reise.util.ColorUtil;

public class DepartureDTO {
    public String VehicleFeatureRef;
    public int VehicleMode;
    public String LineRef;
    public String PublishedLineName;
    public String VehicleJourneyName;
    public boolean Monitored;
    public String DestinationName;
    public boolean InCongestion;

    public MonitoredCallDTO MonitoredCall;
    public BlockPartDTO TrainBlockPart;
    public ExtensionDTO Extensions;

    /**
     * MonitoredCall must be non-null. DestinationDisplay is preferred, and DestinationName is only
     * the fallback when it is null.
     */
    public DepartureGroup intoDomainModel(long fromStopApiId, String fromStopName) {
        DepartureGroup departureGroup = new DepartureGroup();
        if (MonitoredCall.DestinationDisplay != null) {
            departureGroup.destination = MonitoredCall.DestinationDisplay;
        } else {
            departureGroup.destination = DestinationName;
        }
        departureGroup.fromStopName = fromStopName;
        departureGroup.fromStopApiId = fromStopApiId;
        departureGroup.lineName = PublishedLineName;
        departureGroup.lineRef = LineRef;
        departureGroup.transportationType = VehicleMode;
        departureGroup.setPlatform(MonitoredCall.DeparturePlatformName);

        Departure departure = new Departure(MonitoredCall.AimedDepartureTime, MonitoredCall.ExpectedDepartureTime, TrainBlockPart, VehicleFeatureRef, departureGroup);
        departure.tripId = VehicleJourneyName;
        departure.isRealtime = Monitored;
        departure.isInCongestion = InCongestion;

        departureGroup.departures.add(departure);

        // Colour and hub flag are set only when a Deviations array is present, even an empty one.
        // With Extensions but no Deviations array, they stay as DepartureGroup set them.
        if (hasExtensions()) {
            if (hasDeviations()) {
                for (int i = 0; i < Extensions.Deviations.length; i++) {
                    DeviationHeader deviationHeader = new DeviationHeader(Extensions.Deviations[i].ID, Extensions.Deviations[i].Header);

                    // The list is created only for the first header, so a reply without deviations
                    // leaves the field as DepartureGroup set it.
                    if (departureGroup.deviationHeaders == null) {
                        departureGroup.deviationHeaders = new ArrayList<>();
                    }

                    // indexOf uses DeviationHeader's equals, so a header already in the list is
                    // skipped.
                    if (departureGroup.deviationHeaders.indexOf(deviationHeader) < 0) {
                        departureGroup.deviationHeaders.add(deviationHeader);
                    }
                }
            }

            // The group's toString is passed to parseColor along with the colour text and the
            // vehicle mode.
            departureGroup.setColor(ColorUtil.parseColor(Extensions.LineColour, VehicleMode, departureGroup.toString()));
            departureGroup.setIsHub(Extensions.IsHub);
        }

        return departureGroup;
    }

    public boolean hasDeviations() {
        return Extensions.Deviations.length > 0;
    }

    public boolean hasExtensions() {
        return (Extensions != null) && (Extensions.Deviations != null);
    }
}
