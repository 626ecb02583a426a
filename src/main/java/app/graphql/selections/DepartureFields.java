/*
 * Describes, as Apollo compiled selections, the fields a response object must carry for a line's
 * departures at a quay: a non-null list of estimated calls, the line, an optional stop place id,
 * the quay id and an active flag. The nested child lists are built first and attached to their
 * parent fields through selections(). The static fields must stay in this order, because a static
 * initializer cannot name a static field declared below it. The finished tree is handed out
 * through the singleton's getSelections().
 */
package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledGraphQL;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.BooleanType;
import no.calvadex.lib.api.operations.type.EstimatedCallType;
import no.calvadex.lib.api.operations.type.LineType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

/**
 * GraphQL selections for line departures at a quay
 */
public final class DepartureFields {
    @org.jetbrains.annotations.NotNull
    public static final DepartureFields INSTANCE = new DepartureFields();
    /**
     * Each estimated call selects __typename plus an EstimatedCall fragment whose body is the
     * field list owned by ServiceJourneyFields. The typename lets the response parser check that
     * the fragment's type condition matches before it reads those fields.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> estimatedCallSelections = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{
        new com.apollographql.apollo.api.CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("EstimatedCall", CollectionsKt.listOf("EstimatedCall")).selections(ServiceJourneyFields.Instance.getFields()).build()});
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> lineSelections = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{
        new com.apollographql.apollo.api.CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("Line", CollectionsKt.listOf("Line")).selections(LineSelections.INSTANCE.getLineFields()).build()});
    /**
     * Nullability follows the schema: departures is [EstimatedCall!]!, so neither the list nor any
     * entry may be null. Of these five fields, stopPlaceId is the only one left nullable.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<com.apollographql.apollo.api.CompiledSelection> selections = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{
        new com.apollographql.apollo.api.CompiledField.Builder("departures", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(EstimatedCallType.Companion.getType())))).selections(estimatedCallSelections).build(), new com.apollographql.apollo.api.CompiledField.Builder("line", new CompiledNotNullType(LineType.Companion.getLineType())).selections(lineSelections).build(), new com.apollographql.apollo.api.CompiledField.Builder("stopPlaceId", StringScalarType.Companion.getType()).build(), new com.apollographql.apollo.api.CompiledField.Builder("quayId", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("isActive", new CompiledNotNullType(BooleanType.Companion.getType())).build()});

    private DepartureFields() {
    }

    @org.jetbrains.annotations.NotNull
    public final List<com.apollographql.apollo.api.CompiledSelection> getSelections() {
        return selections;
    }
}
