package app.graphql.selections;

import java.util.List;

import kotlin.collections.F_2;
import no.calvadex.lib.api.operations.type.StringScalarType;

/**
 * GraphQL selections for legacy description
 */
public final class LegacyDescriptionFields {
    @k9.l_2
    public static final LegacyDescriptionFields INSTANCE = new LegacyDescriptionFields();
    /**
     * This holds the single field legacyDescription, which SituationFields2 also selects.
     */
    @k9.l_2
    private static final List<com.apollographql.apollo.api.H_2> selections = F_2.l(new com.apollographql.apollo.api.B_2.a_2("legacyDescription", StringScalarType.Companion.getType()).c());

    private LegacyDescriptionFields() {
    }

    @k9.l_2
    public final List<com.apollographql.apollo.api.H_2> getSelections() {
        return selections;
    }
}
