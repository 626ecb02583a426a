/*
 * Provides fixed sample Situation data: one base situation and a list of three situations copied
 * from it. Both are built once during class initialization, so the getters return the same
 * instances each time, and all list entries share the base's id, text, date and links.
 */
package app.feature.situation;

import java.time.LocalDateTime;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import no.calvadex.lib.data.situation.InfoLink;
import no.calvadex.lib.data.situation.Situation;

/**
 * Sample situation data.
 */
public final class SituationSamples {

    /**
     * The valid-to date is computed once, seven days after class initialization, and does not move
     * forward on later calls; superseded is false, and the second link passes null as its first
     * argument.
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
            CollectionsKt.listOf(new InfoLink[]{
                    new InfoLink("Les mer på transit.example", ""),
                    new InfoLink(null, "")
            })
    );

    /**
     * Only the priority differs from the sample; the list holds INFO, VERY_SEVERE and NORMAL.
     */
    @NotNull
    private static final List<Situation> sampleSituations = CollectionsKt.listOf(new Situation[]{
            sampleSituation.copy(sampleSituation.getId(), Situation.Priority.INFO, sampleSituation.getTitle(), sampleSituation.getDescription(), sampleSituation.getAdvice(), sampleSituation.getValidToDate(), sampleSituation.getSuperseded(), sampleSituation.getInfoLinks()),
            sampleSituation.copy(sampleSituation.getId(), Situation.Priority.VERY_SEVERE, sampleSituation.getTitle(), sampleSituation.getDescription(), sampleSituation.getAdvice(), sampleSituation.getValidToDate(), sampleSituation.getSuperseded(), sampleSituation.getInfoLinks()),
            sampleSituation
    });

    public static @NotNull Situation getSampleSituation() {
        return sampleSituation;
    }

    public static @NotNull List<Situation> getSampleSituations() {
        return sampleSituations;
    }
}
