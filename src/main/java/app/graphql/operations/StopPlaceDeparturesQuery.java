/*
 * Builds the Apollo selection tree for a stopPlace_v2 query with three variable arguments. The
 * result selects __typename and a StopPlace_v2 fragment whose fields come from
 * StopPlaceQuaysFields. The static initializer assigns the fragment list before the root that uses
 * it, and getRootFields on the INSTANCE singleton returns the root.
 */
package app.graphql.operations;

import java.util.List;

import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.OperationVariables;
import no.calvadex.lib.api.operations.type.StopPlaceType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import app.graphql.selections.StopPlaceQuaysFields;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class StopPlaceDeparturesQuery {
  @org.jetbrains.annotations.NotNull
  public static final StopPlaceDeparturesQuery INSTANCE;

  @org.jetbrains.annotations.NotNull
  private static final List<CompiledSelection> stopPlaceFragmentFields;

  @org.jetbrains.annotations.NotNull
  private static final List<CompiledSelection> rootFields;

  private StopPlaceDeparturesQuery() {
  }

  static {
    INSTANCE = new StopPlaceDeparturesQuery();
    // The StopPlace_v2 fragment takes its selections from StopPlaceQuaysFields.INSTANCE. Those
    // fields are read only when __typename equals StopPlace_v2.
    stopPlaceFragmentFields = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("StopPlace_v2", CollectionsKt.listOf("StopPlace_v2")).selections(StopPlaceQuaysFields.INSTANCE.getSelections()).build());
    // stopPlace_v2 is nullable here, so an unknown stop may yield null rather than an error. The
    // arguments departuresPerLine, id and includeCancelledTrips are resolved from the variables
    // passed at run time.
    rootFields = CollectionsKt.listOf(new CompiledField.Builder("stopPlace_v2", StopPlaceType.Companion.getStopPlaceType()).arguments(CollectionsKt.listOf(new CompiledArgument.Builder(OperationVariables.Companion.getDeparturesPerLine()).value(new CompiledVariable("departuresPerLine")).build(), new CompiledArgument.Builder(OperationVariables.Companion.getId2()).value(new CompiledVariable("id")).build(), new CompiledArgument.Builder(OperationVariables.Companion.getIncludeCancelledTrips()).value(new CompiledVariable("includeCancelledTrips")).build())).selections(stopPlaceFragmentFields).build());
  }

  @org.jetbrains.annotations.NotNull
  public final List<CompiledSelection> getRootFields() {
    return rootFields;
  }
}
