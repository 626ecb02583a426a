/*
 * Converts a search result place into the domain model, choosing the type by PlaceType. Stops go
 * through toStop, which also builds a Line for each entry in Lines. Street addresses become a
 * StreetAddress and anything else a plain Place, and both take type, position, district, name and
 * id.
 */
package no.calvadex.reise.network.dto;

import java.util.ArrayList;

import no.calvadex.reise.model.Line;
import no.calvadex.reise.model.Place;
import no.calvadex.reise.model.Stop;
import no.calvadex.reise.model.StreetAddress;

public class PlaceDTO {
    public long ID;
    public String PlaceType;
    public String District;
    public int X;
    public int Y;
    public String Name; // Display Name

    public LineDTO[] Lines; // List of different lines that passes the stop

    private Center Center;

    public Place intoDomainModel() {
        Place place;

        // PlaceType must be non-null because isStop calls equals on it.
        if (isStop()) {
            place = toStop();
        } else {
            if (isStreetAddress()) {
                place = new StreetAddress();
            } else {
                place = new Place();
            }

            place.setType(PlaceType);

            // A Center object, when present, overrides the flat X and Y. The stop path always uses
            // X and Y.
            if (Center == null) {
                place.x = X;
                place.y = Y;
            } else {
                place.x = Center.X;
                place.y = Center.Y;
            }

            place.district = District;
            place.setName(Name);
            place.setApiId(ID);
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

        // lines starts as an empty list, so a stop without Lines still gets a list.
        stop.lines = new ArrayList<>();

        if (Lines != null) {
            for (LineDTO lineDTO : Lines) {
                Line line = lineDTO.toModel();
                stop.lines.add(line);
            }
        }


        return stop;
    }

    private boolean isStop() {
        return PlaceType.equals("Stop");
    }

    private boolean isStreetAddress() {
        return PlaceType.equals("Street");
    }

    public static class Center {
        public int X;
        public int Y;
    }

}
