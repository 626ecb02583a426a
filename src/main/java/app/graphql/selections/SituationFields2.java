package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.D_2;
import kotlin.collections.F_2;
import no.calvadex.lib.api.operations.type.DateTimeScalar;
import no.calvadex.lib.api.operations.type.LegacyInfoLinkType;
import no.calvadex.lib.api.operations.type.ReportType;
import no.calvadex.lib.api.operations.type.SituationSeverity;
import no.calvadex.lib.api.operations.type.StringScalarType;

/**
 * GraphQL selections for situations
 */
public final class SituationFields2 {
    @k9.l_2
    public static final SituationFields2 INSTANCE = new SituationFields2();
    /**
     * These are the fields read from each entry of legacyInfoLinks: a label and a uri.
     */
    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> infoLinkSelections = F_2.Q(new com.apollographql.apollo.api.B_2[]{
        new com.apollographql.apollo.api.B_2.a_2("label", StringScalarType.Companion.getType()).c(), new com.apollographql.apollo.api.B_2.a_2("uri", D_2.b(StringScalarType.Companion.getType())).c()});
    /**
     * Situation text is read through the legacy fields. Each legacyInfoLinks entry is read with
     * infoLinkSelections, which therefore has to be declared earlier in the class.
     */
    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> selections = F_2.Q(new com.apollographql.apollo.api.B_2[]{
        new com.apollographql.apollo.api.B_2.a_2("validTo", DateTimeScalar.Companion.getType()).c(), new com.apollographql.apollo.api.B_2.a_2("legacyTitle", StringScalarType.Companion.getType()).c(), new com.apollographql.apollo.api.B_2.a_2("legacyDescription", StringScalarType.Companion.getType()).c(), new com.apollographql.apollo.api.B_2.a_2("legacyAdvice", StringScalarType.Companion.getType()).c(), new com.apollographql.apollo.api.B_2.a_2("reportType", D_2.b(ReportType.Companion.getType())).c(), new com.apollographql.apollo.api.B_2.a_2("legacySeverity", D_2.b(SituationSeverity.Companion.getType())).c(), new com.apollographql.apollo.api.B_2.a_2("legacyInfoLinks", D_2.b(D_2.a(D_2.b(LegacyInfoLinkType.Companion.getType())))).g(infoLinkSelections).c()});

    private SituationFields2() {
    }

    /**
     * Every call returns the one shared list.
     */
    @k9.l_2
    public final List<com.apollographql.apollo.api.H_2> getSelections() {
        return selections;
    }
}
