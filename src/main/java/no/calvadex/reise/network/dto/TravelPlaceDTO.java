/*
 * Converts a travel place into the domain model in the same way as a place search result, with
 * extra stop data. Stops get a zone, the first platform name and a hub flag on top of lines,
 * position, name and id. Other places start as a Place built from Name, which is replaced by a
 * StreetAddress for streets, and then take type, position and district.
 */
package no.calvadex.reise.network.dto;

import java.util.ArrayList;

import no.calvadex.reise.model.Line;
import no.calvadex.reise.model.Place;
import no.calvadex.reise.model.Stop;
import no.calvadex.reise.model.StreetAddress;

public class TravelPlaceDTO {
    public long ID;
    public String PlaceType;
    public String District;
    public int X;
    public int Y;
    public String Name; // Display Name
    public LineDTO[] Lines; // List of different lines that passes the stop
    public StopPointDTO[] StopPoints; // Platform
    public DeviationHeaderDTO[] Deviations; // Deviations overview
    public boolean IsHub;
    public String Zone;

    public Place intoDomainModel() {
        Place place = new Place(Name);

        if (isStop()) {
            place = toStop();
        } else {
            if (isStreetAddress()) {
                place = new StreetAddress();
            }

            place.setType(PlaceType);

            place.x = X;
            place.y = Y;

            place.district = District;

            // Without a name, name and id are not set, and type is forced to 5 after setType.
            if (Name != null) {
                place.setName(Name);
                place.setApiId(ID);
            } else {
                place.type = 5;
            }
        }

        return place;
    }

    public Stop toStop() {
        Stop stop = new Stop();
        stop.setStopType(Lines);
        stop.x = X;
        stop.y = Y;
        stop.setName(Name);
        stop.setApiId(ID);
        stop.district = District;

        stop.lines = new ArrayList<>();

        if (Lines != null) {
            for (LineDTO lineDTO : Lines) {
                Line line = lineDTO.toModel();
                stop.lines.add(line);
            }
        }

        stop.setZone(Zone);

        // Only the first stop point's name is used as the platform.
        if (StopPoints != null && StopPoints.length > 0) {
            stop.setPlatform(StopPoints[0].Name);
        }

        stop.setIsHub(IsHub);

        return stop;
    }

    private boolean isStop() {
        // A null PlaceType counts as neither a stop nor a street, so it takes the plain place
        // path.
        return PlaceType != null && PlaceType.equals("Stop");
    }

    private boolean isStreetAddress() {
        return PlaceType != null && PlaceType.equals("Street");
    }
}
