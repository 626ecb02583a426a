/*
 * Extra situation data whose lastUpdated text SituationDTO.toCrisis parses as the crisis update
 * time.
 */
package no.calvadex.reise.network.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CrisisExtensionsDTO {
    @SerializedName("forceResend")
    @Expose
    public Boolean forceResend;
    @SerializedName("lastUpdated")
    @Expose
    public String lastUpdated;
}
