package app.feature.situation;

import j$.time.LocalDateTime;

import java.util.List;

import kotlin.collections.F_2;

import org.jetbrains.annotations.NotNull;

import no.calvadex.lib.data.situation.InfoLink;
import no.calvadex.lib.data.situation.Situation;

/**
 * Sample situation data.
 */
public final class SituationSamples {

    /**
     * The unlabeled time is computed once, at class initialization, as seven days ahead. The
     * second link has no label.
     */
    @NotNull
    private static final Situation sampleSituation = new Situation(
            // id
            "situation:1234",
            // priority
            Situation.Priority.NORMAL,
            // title
            "Situation title",
            // description
            "Situation description",
            // advice
            "Situation advice",
            LocalDateTime.now().plusDays(7),
            false,
            // infoLinks
            F_2.Q(new InfoLink[]{
                    new InfoLink("Les mer på transit.example", ""),
                    new InfoLink(null, "")
            })
    );

    /**
     * In mask 253 (binary 11111101) only bit 1 is clear, so only priority is replaced; the list
     * holds INFO, VERY_SEVERE and NORMAL.
     */
    @NotNull
    private static final List<Situation> sampleSituations = F_2.Q(new Situation[]{
            Situation.description(sampleSituation, null, Situation.Priority.INFO, null, null, null, null, false, null, 253, null),
            Situation.description(sampleSituation, null, Situation.Priority.VERY_SEVERE, null, null, null, null, false, null, 253, null),
            sampleSituation
    });

    /**
     * Every call returns the same shared instance.
     */
    public static @NotNull Situation getSampleSituation() {
        return sampleSituation;
    }

    public static @NotNull List<Situation> getSampleSituations() {
        return sampleSituations;
    }
}
