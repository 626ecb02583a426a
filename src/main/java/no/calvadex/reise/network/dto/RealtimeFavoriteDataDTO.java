/*
 * Realtime visits for a favourite stop, line and destination, with an id derived from all three.
 */
package no.calvadex.reise.network.dto;

public class RealtimeFavoriteDataDTO {
    public int LineID;
    public int StopID;
    public String Destination;
    public DepartureParentDTO[] MonitoredStopVisits;

    public long getDbId() {
        return (StopID+String.valueOf(LineID)+Destination).hashCode();
    }
}
