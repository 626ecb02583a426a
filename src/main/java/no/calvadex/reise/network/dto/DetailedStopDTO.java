/*
 * Converts a stop from a journey's detail list into a DetailedDepartureStop with id, name, time,
 * coordinates and the boarding and alighting flags, and derives the stop type from the lines
 * passing it.
 */
package no.calvadex.reise.network.dto;

import no.calvadex.reise.model.DetailedDepartureStop;

public class DetailedStopDTO {
    public int ID;
    public String Name;
    public String DepartureTime;
    public boolean AlightingAllowed;
    public boolean BoardingAllowed;
    public int X;
    public int Y;
    public LineDTO[] Lines; // List of different lines that pass the stop

    public DetailedDepartureStop intoDomainModel() {
        DetailedDepartureStop detailedStop = new DetailedDepartureStop(ID, Name, DepartureTime, X, Y);
        detailedStop.alightingAllowed = AlightingAllowed;
        detailedStop.boardingAllowed = BoardingAllowed;

        detailedStop.setStopType(Lines);
        return detailedStop;
    }
}
