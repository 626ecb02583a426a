/*
 * Holds a validity period's start and end times as unparsed strings, which Gson maps from the JSON
 * keys startTime and endTime.
 */
package no.calvadex.reise.network.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValidityPeriodDTO {

    @Expose
    @SerializedName("startTime")
    public String startTime;

    @Expose
    @SerializedName("endTime")
    public String endTime;

}
