/*
 * Lists the fields read for a situation: validity end, legacy title, description and advice,
 * report type, severity and info links. infoLinkSelections must stay declared above selections,
 * because the legacyInfoLinks field receives it during static initialization and a static
 * initializer may not refer by simple name to a static field declared later. The result is exposed
 * through the singleton INSTANCE.
 */
package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledGraphQL;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.DateTimeScalar;
import no.calvadex.lib.api.operations.type.LegacyInfoLinkType;
import no.calvadex.lib.api.operations.type.ReportType;
import no.calvadex.lib.api.operations.type.SituationSeverity;
import no.calvadex.lib.api.operations.type.StringScalarType;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

/**
 * GraphQL selections for situations
 */
public final class LegacySituationInterfaceFragmentSelections {
    @org.jetbrains.annotations.NotNull
    public static final LegacySituationInterfaceFragmentSelections INSTANCE = new LegacySituationInterfaceFragmentSelections();
    /**
     * Each info link yields an optional label and a required uri.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> infoLinkSelections = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{
        new com.apollographql.apollo.api.CompiledField.Builder("label", StringScalarType.Companion.getType()).build(), new com.apollographql.apollo.api.CompiledField.Builder("uri", new CompiledNotNullType(StringScalarType.Companion.getType())).build()});
    /**
     * Only reportType, legacySeverity and legacyInfoLinks are marked non-null, and the other four
     * fields may come back null. Because legacyInfoLinks is [LegacyInfoLink!]!, a situation
     * without links must give an empty list, not null.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> selections = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{
        new com.apollographql.apollo.api.CompiledField.Builder("validTo", DateTimeScalar.Companion.getType()).build(), new com.apollographql.apollo.api.CompiledField.Builder("legacyTitle", StringScalarType.Companion.getType()).build(), new com.apollographql.apollo.api.CompiledField.Builder("legacyDescription", StringScalarType.Companion.getType()).build(), new com.apollographql.apollo.api.CompiledField.Builder("legacyAdvice", StringScalarType.Companion.getType()).build(), new com.apollographql.apollo.api.CompiledField.Builder("reportType", new CompiledNotNullType(ReportType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("legacySeverity", new CompiledNotNullType(SituationSeverity.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("legacyInfoLinks", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(LegacyInfoLinkType.Companion.getType())))).selections(infoLinkSelections).build()});

    private LegacySituationInterfaceFragmentSelections() {
    }

    /**
     * Returns the shared static list; nothing is rebuilt per call.
     */
    @org.jetbrains.annotations.NotNull
    public final List<com.apollographql.apollo.api.CompiledSelection> getSelections() {
        return selections;
    }
}
