/*
 * Holds a condition and a severity string, each bound by Gson to the JSON key of the same name.
 */
package no.calvadex.reise.network.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConsequenceDTO {
    @SerializedName("condition")
    @Expose
    public String condition;
    @SerializedName("severity")
    @Expose
    public String severity;
}
