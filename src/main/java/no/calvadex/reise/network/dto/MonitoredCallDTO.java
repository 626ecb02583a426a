/*
 * Call data at the monitored stop: times, platform and destination text, all held as strings.
 */
package no.calvadex.reise.network.dto;

public class MonitoredCallDTO {
    public String ExpectedArrivalTime;
    public String AimedDepartureTime;
    public String ExpectedDepartureTime;
    public String DeparturePlatformName;
    public String DestinationDisplay;
}
