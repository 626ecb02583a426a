/*
 * Holds the name and reference of one affected stop place component, bound to matching JSON keys
 * by Gson annotations.
 */
package no.calvadex.reise.network.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AffectedStopPlaceComponentDTO {
    @SerializedName("componentName")
    @Expose
    public String componentName;
    @SerializedName("componentRef")
    @Expose
    public String componentRef;
}
