/*
 * Lists the stop places and networks a situation affects; each list starts empty, and
 * SituationDTO.toCrisis reads their sizes directly.
 */
package no.calvadex.reise.network.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AffectsDTO {
    @SerializedName("stopPlaces")
    @Expose
    public List<StopPlaceDTO> stopPlaces = new ArrayList<>();
    public List<NetworkDTO> networks = new ArrayList<>();
}
