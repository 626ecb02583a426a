/*
 * Holds one service deviation with its validity period, texts, affected lines and stops and
 * transport types, and converts deviation headers into an id array.
 */
package no.calvadex.reise.model;

import android.app.Activity;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import no.calvadex.reise.util.TimeUtil;

import org.joda.time.DateTime;

public class Deviation {

    public int id;

    public DateTime validFrom;
    public DateTime validTo;
    public DateTime lastUpdated;

    public String header;
    public String lead;
    public String body;

    public List<String> lines;
    public List<String> stops;
    public int transportationType; //Default shown transport type
    public Set<Integer> transportTypes = new TreeSet<>(); //In case of multiple different disruptions

    public String getValidText(Activity activity) {
        return TimeUtil.getDeviationValidityPeriod(validFrom, validTo, activity);
    }

    public static int[] deviationHeadersToIds(List<DeviationHeader> deviationHeaders) {
        // The array is sized from the list and filled in iteration order, so the ids keep the
        // header order; an empty list gives an empty array.
        int[] deviationIds = new int[deviationHeaders.size()];
        int counter = 0;
        for (DeviationHeader deviationHeader : deviationHeaders) {
            deviationIds[counter++] = deviationHeader.id;
        }
        return deviationIds;
    }
}
