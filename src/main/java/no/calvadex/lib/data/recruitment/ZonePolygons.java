/*
 * Holds three fixed closed polygons, each a list of GeoPoint vertices built once when the class
 * loads and handed out through getters on the INSTANCE singleton. Every list repeats its first
 * vertex as its last, so each ring is closed explicitly and consumers need not join the ends. The
 * south and north polygons share a border: seven consecutive vertices of southZone appear in
 * northZone in reverse order. Nothing here tests a point against a polygon; callers do that.
 */
package no.calvadex.lib.data.recruitment;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.collections.CollectionsKt;

import location2.GeoPoint;

/**
 * The private constructor and the INSTANCE field make a single shared holder. The getters are
 * instance methods, so Java callers reach them through ZonePolygons.INSTANCE.
 */
public final class ZonePolygons {
    @NotNull
    public static final ZonePolygons INSTANCE = new ZonePolygons();
    /**
     * Has 29 distinct vertices plus the repeated first one, 30 entries in all. Entries 7 to 13,
     * from the one starting 59.90586779033581 to the one starting 59.82573985445098, form the edge
     * shared with northZone. Moving any of them without the same change in northZone opens a gap
     * or an overlap between the two rings.
     */
    @NotNull
    private static final List<GeoPoint> southZone = CollectionsKt.listOf(
            new GeoPoint(59.716094978636484, 10.290061623379357),
            new GeoPoint(59.7273365733077, 10.31903185184967),
            new GeoPoint(59.76867629835322, 10.311103979169525),
            new GeoPoint(59.79368272536895, 10.322567898941049),
            new GeoPoint(59.80418084405736, 10.356470808153928),
            new GeoPoint(59.87650679468374, 10.349535461541468),
            new GeoPoint(59.90586779033581, 10.362966721072526),
            new GeoPoint(59.87954790326142, 10.399946621473259),
            new GeoPoint(59.885615005578494, 10.427720875129229),
            new GeoPoint(59.87764794430529, 10.494732051434442),
            new GeoPoint(59.88352971547093, 10.531565451695602),
            new GeoPoint(59.85018650038256, 10.56734902259569),
            new GeoPoint(59.82573985445098, 10.563094885497462),
            new GeoPoint(59.77399676592956, 10.542100572959942),
            new GeoPoint(59.7205019078226, 10.539182670868994),
            new GeoPoint(59.6832023269878, 10.555926243771427),
            new GeoPoint(59.65898331108941, 10.615854622173895),
            new GeoPoint(59.615693344640604, 10.63008877091038),
            new GeoPoint(59.56672001601, 10.63213356840929),
            new GeoPoint(59.534580827090906, 10.616438431657455),
            new GeoPoint(59.45732694695945, 10.54305966600501),
            new GeoPoint(59.47988333267552, 10.455813840852302),
            new GeoPoint(59.51468937198992, 10.393691113642435),
            new GeoPoint(59.5304325813717, 10.39801528647566),
            new GeoPoint(59.56717695584448, 10.417757557438685),
            new GeoPoint(59.60916981407464, 10.410823774052453),
            new GeoPoint(59.625269052843706, 10.424496810535368),
            new GeoPoint(59.66706549988492, 10.410374906221145),
            new GeoPoint(59.69773467622858, 10.363462922516145),
            new GeoPoint(59.716094978636484, 10.290061623379357)
    );
    /**
     * Has 21 distinct vertices plus the closing repeat, 22 entries. Entries 14 to 20 are
     * southZone's entries 13 back to 7, walked in the opposite direction, which is how two
     * neighbouring rings trace a common edge.
     */
    @NotNull
    private static final List<GeoPoint> northZone = CollectionsKt.listOf(
            new GeoPoint(59.95740186158991, 10.349661177196248),
            new GeoPoint(59.97950105886451, 10.381936838796605),
            new GeoPoint(59.98773317008119, 10.42232665647764),
            new GeoPoint(60.02993046831525, 10.435448690966),
            new GeoPoint(60.0321832110204, 10.477742606620154),
            new GeoPoint(60.017259872374645, 10.489165172838884),
            new GeoPoint(59.999291170702094, 10.518070354830757),
            new GeoPoint(59.99672657430896, 10.55585521816055),
            new GeoPoint(59.97660952873646, 10.610456248652959),
            new GeoPoint(59.95342058502221, 10.63388386110467),
            new GeoPoint(59.915118906971855, 10.632783389561938),
            new GeoPoint(59.884410483442366, 10.658082484659966),
            new GeoPoint(59.835760371551984, 10.59767141226622),
            new GeoPoint(59.82573985445098, 10.563094885497462),
            new GeoPoint(59.85018650038256, 10.56734902259569),
            new GeoPoint(59.88352971547093, 10.531565451695602),
            new GeoPoint(59.87764794430529, 10.494732051434442),
            new GeoPoint(59.885615005578494, 10.427720875129229),
            new GeoPoint(59.87954790326142, 10.399946621473259),
            new GeoPoint(59.90586779033581, 10.362966721072526),
            new GeoPoint(59.929755120873594, 10.371831700530585),
            new GeoPoint(59.95740186158991, 10.349661177196248)
    );
    /**
     * Has 43 distinct vertices plus the closing repeat, 44 entries, given to about seven decimal
     * places instead of the fifteen or so used in the other two lists. It shares no vertex with
     * southZone or northZone.
     */
    @NotNull
    private static final List<GeoPoint> centerZone = CollectionsKt.listOf(
            new GeoPoint(59.913267, 10.6410618),
            new GeoPoint(59.9130555, 10.6412482),
            new GeoPoint(59.9072031, 10.6505179),
            new GeoPoint(59.8999723, 10.6587577),
            new GeoPoint(59.8920511, 10.6704307),
            new GeoPoint(59.8951509, 10.6972098),
            new GeoPoint(59.9077195, 10.7006431),
            new GeoPoint(59.8948147, 10.750348),
            new GeoPoint(59.8951591, 10.8033055),
            new GeoPoint(59.8957188, 10.8056229),
            new GeoPoint(59.8974838, 10.8107728),
            new GeoPoint(59.9016592, 10.8179826),
            new GeoPoint(59.9083066, 10.8202876),
            new GeoPoint(59.9128163, 10.8165903),
            new GeoPoint(59.9173643, 10.8110572),
            new GeoPoint(59.919074, 10.8174945),
            new GeoPoint(59.9243236, 10.8139372),
            new GeoPoint(59.9270382, 10.8093132),
            new GeoPoint(59.9273516, 10.8086294),
            new GeoPoint(59.9293031, 10.8050781),
            new GeoPoint(59.9306345, 10.8026287),
            new GeoPoint(59.9321235, 10.7999572),
            new GeoPoint(59.9339118, 10.7942415),
            new GeoPoint(59.9369936, 10.7859733),
            new GeoPoint(59.9402885, 10.7819438),
            new GeoPoint(59.9465965, 10.778749),
            new GeoPoint(59.950293, 10.7769251),
            new GeoPoint(59.9513605, 10.7750827),
            new GeoPoint(59.9534126, 10.7674437),
            new GeoPoint(59.95327, 10.7607377),
            new GeoPoint(59.9531167, 10.7551118),
            new GeoPoint(59.9523809, 10.7494957),
            new GeoPoint(59.9511084, 10.7382335),
            new GeoPoint(59.9492817, 10.7300581),
            new GeoPoint(59.9465093, 10.7201447),
            new GeoPoint(59.9458593, 10.7136742),
            new GeoPoint(59.9465928, 10.7085523),
            new GeoPoint(59.9436193, 10.7000221),
            new GeoPoint(59.9372983, 10.6822803),
            new GeoPoint(59.9289254, 10.6608887),
            new GeoPoint(59.9244954, 10.6469841),
            new GeoPoint(59.9211402, 10.6363411),
            new GeoPoint(59.9182579, 10.6369419),
            new GeoPoint(59.913267, 10.6410618)
    );

    /**
     * Private, so INSTANCE stays the only instance.
     */
    private ZonePolygons() {
    }

    /**
     * Returns the shared static list itself, not a copy, so all callers get the same object.
     */
    @NotNull
    public final List<GeoPoint> getSouthZone() {
        return southZone;
    }

    @NotNull
    public final List<GeoPoint> getNorthZone() {
        return northZone;
    }

    @NotNull
    public final List<GeoPoint> getCenterZone() {
        return centerZone;
    }
}
