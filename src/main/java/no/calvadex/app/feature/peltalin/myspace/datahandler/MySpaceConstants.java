/*
 * Holds a single private situation-number reference string.
 */
package no.calvadex.app.feature.peltalin.myspace.datahandler;

public final class MySpaceConstants {
    @org.jetbrains.annotations.NotNull
    private static final String SITUATION_NUMBER = "RUT:SituationNumber:309467";
}
