/*
 * Converts a deviation reply into the Deviation model, parsing its three time strings with
 * TimeUtil and flattening the line and stop arrays into name lists. The first line's transport
 * type becomes the main type, and a sorted set of all the types is appended to transportTypes.
 */
package no.calvadex.reise.network.dto;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import no.calvadex.reise.model.Deviation;
import no.calvadex.reise.util.TimeUtil;

public class DeviationDTO {
    public int id;
    public String header;
    public String lead;
    public String body;
    public String validFrom;
    public String validTo;
    public String lastUpdated;
    public DeviationStopDTO[] stops;
    public DeviationLineDTO[] lines;

    public Deviation intoDomainModel() {
        Deviation deviation = new Deviation();

        deviation.id = id;
        deviation.header = header;
        deviation.lead = lead;
        deviation.body = body;
        deviation.validFrom = TimeUtil.deserialize(validFrom);
        deviation.validTo = TimeUtil.deserialize(validTo);
        deviation.lastUpdated = TimeUtil.deserialize(lastUpdated);

        // Without lines, the fixed value 2 is used as the type.
        if (lines != null && lines.length > 0) {
            deviation.transportationType = lines[0].transportationTypeID;
        } else {
            deviation.transportationType = 2;
        }

        if (lines != null && lines.length > 0) {
            // TreeSet drops repeated types and keeps them in ascending order. For example, lines
            // of types 3, 1 and 3 add 1 and then 3.
            Set<Integer> transportTypes = new TreeSet<>();
            List<String> affectsLines = new ArrayList<>();

            for (DeviationLineDTO line : lines) {
                affectsLines.add(line.lineName);
                transportTypes.add(line.transportationTypeID);
            }

            deviation.lines = affectsLines;
            deviation.transportTypes.addAll(transportTypes);
        }

        // Stop names are copied in reply order. With an empty array, deviation.stops is left as
        // the model set it.
        if (stops.length > 0) {
            List<String> stops = new ArrayList<>();

            for (DeviationStopDTO stop : this.stops) {
                stops.add(stop.stopName);
            }

            deviation.stops = stops;
        }

        return deviation;
    }
}
