/*
 * Wrapper for one stop visit, holding the journey and its extensions.
 */
package no.calvadex.reise.network.dto;

public class DepartureParentDTO {
    public DepartureDTO MonitoredVehicleJourney;
    public ExtensionDTO Extensions;
}
