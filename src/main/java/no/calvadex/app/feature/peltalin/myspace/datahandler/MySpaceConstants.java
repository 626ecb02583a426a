package no.calvadex.app.feature.peltalin.myspace.datahandler;

public final class MySpaceConstants {
    @k9.l_2
    private static final String SITUATION_NUMBER = "RUT:SituationNumber:309467";
}
