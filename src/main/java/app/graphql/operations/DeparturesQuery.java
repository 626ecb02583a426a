/*
 * Builds the Apollo compiled selection tree for a departuresByLine lookup from the innermost level
 * outward: the TransitTime fragment, then departureTime, then the estimatedCalls list, then the
 * root field with its three arguments. Each static list is passed into the builder of the list
 * declared below it, so the root list returned by the getter carries the whole tree. The singleton
 * exposes only that root.
 */
package app.graphql.operations;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.DeparturesByLineUpdatesType;
import no.calvadex.lib.api.operations.type.EstimatedCallType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.SubscriptionTypes;
import no.calvadex.lib.api.operations.type.TransitTimeType;
import app.graphql.selections.ArrivalSelections;

public final class DeparturesQuery {
  @NotNull
  public static final DeparturesQuery INSTANCE = new DeparturesQuery();

  @NotNull
  private static final List<com.apollographql.apollo.api.CompiledSelection> transitTimeFields = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("TransitTime", CollectionsKt.listOf("TransitTime")).selections(ArrivalSelections.INSTANCE.getArrivalFields()).build()});

  @NotNull
  private static final List<com.apollographql.apollo.api.CompiledSelection> departureTimeSelections = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("departureTime", new com.apollographql.apollo.api.CompiledNotNullType(TransitTimeType.Companion.getType())).selections(transitTimeFields).build());

  @NotNull
  private static final List<com.apollographql.apollo.api.CompiledSelection> estimatedCallsSelections = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("estimatedCalls", new com.apollographql.apollo.api.CompiledNotNullType(new com.apollographql.apollo.api.CompiledListType(new com.apollographql.apollo.api.CompiledNotNullType(EstimatedCallType.Companion.getType())))).selections(departureTimeSelections).build());

  @NotNull
  private static final List<com.apollographql.apollo.api.CompiledSelection> departuresByLineSelections = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("departuresByLine", new com.apollographql.apollo.api.CompiledNotNullType(DeparturesByLineUpdatesType.Companion.getType())).arguments(CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledArgument.Builder(SubscriptionTypes.Companion.getDeparturesPerLineVariableValue()).value(new com.apollographql.apollo.api.CompiledVariable("departuresPerLine")).build(), new com.apollographql.apollo.api.CompiledArgument.Builder(SubscriptionTypes.Companion.getIdVariableValue()).value(new com.apollographql.apollo.api.CompiledVariable("id")).build(), new com.apollographql.apollo.api.CompiledArgument.Builder(SubscriptionTypes.Companion.getIncludeCancelledTripsVariableValue()).value(new com.apollographql.apollo.api.CompiledVariable("includeCancelledTrips")).build())).selections(estimatedCallsSelections).build());

  private DeparturesQuery() {
  }

  @NotNull
  public final List<com.apollographql.apollo.api.CompiledSelection> getDeparturesByLineSelections() {
    return departuresByLineSelections;
  }
}
