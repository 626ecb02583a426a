/*
 * Converts a situation reply into a Crisis, taking header, lead and body from the default text
 * fields. When the app's language resource is "en" and all three English fields are non-empty, the
 * English texts replace them as a set. Affected networks supply line names and a sorted set of
 * parsed transport types, affected stop places supply stop names, and extensions supply the update
 * time.
 */
package no.calvadex.reise.network.dto;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import no.calvadex.reise.R;
import no.calvadex.reise.RuterApplication;
import no.calvadex.reise.model.Crisis;

import org.joda.time.DateTime;

public class SituationDTO {
    public String scopeType;
    public String situationNumber;
    public String summary;
    public String description;
    public String detail;
    public String internal;
    public String severity;
    public String summaryEng;
    public String descriptionEng;
    public String detailEng;
    public AffectsDTO affects;
    public CrisisExtensionsDTO extensions;

    public Crisis toCrisis() {
        Crisis crisis = new Crisis();
        crisis.id = situationNumber;
        crisis.header = summary;
        crisis.lead = description;
        crisis.body = detail;

        // English is used only when all three English texts are present, so a crisis never mixes
        // languages.
        if (RuterApplication.getApp().getResources().getString(R.string.language).equals("en") && (summaryEng != null && !summaryEng.isEmpty()) && (descriptionEng != null && !descriptionEng.isEmpty()) && (detailEng != null && !detailEng.isEmpty())) {
            crisis.header = summaryEng;
            crisis.lead = descriptionEng;
            crisis.body = detailEng;
        }

        if (affects.networks.size() > 0) {
            Set<Integer> transportTypes = new TreeSet<>();
            List<String> affectsLines = new ArrayList<>();

            for (NetworkDTO network : affects.networks) {
                affectsLines.add(network.affectedLine.publishedLineName);
                // transportationType is text and has to parse as an integer, or parseInt throws
                // NumberFormatException.
                transportTypes.add(Integer.parseInt(network.affectedLine.transportationType));
            }

            crisis.lines = affectsLines;
            crisis.transportTypes.addAll(transportTypes);
        }

        if (affects.stopPlaces.size() > 0) {
            List<String> stops = new ArrayList<>();

            for (StopPlaceDTO stopPlaceDTO : affects.stopPlaces) {
                stops.add(stopPlaceDTO.affectedStopPlaceComponent.componentName);
            }
            crisis.stops = stops;
        }

        // extensions and its lastUpdated must be set, and DateTime.parse reads ISO-8601 text.
        crisis.lastUpdated = DateTime.parse(extensions.lastUpdated);

        return crisis;
    }
}
