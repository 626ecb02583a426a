/*
 * One affected stop place with its reference and component, whose name SituationDTO reads as the
 * stop name.
 */
package no.calvadex.reise.network.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StopPlaceDTO {
    @SerializedName("affectedStopPlaceComponent")
    @Expose
    public AffectedStopPlaceComponentDTO affectedStopPlaceComponent;
    @SerializedName("stopPlaceRef")
    @Expose
    public String stopPlaceRef;
}
