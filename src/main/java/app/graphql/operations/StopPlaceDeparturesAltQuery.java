/*
 * Builds the Apollo selection tree for a stopPlace_v2 query. The root field is nullable, takes
 * three variables, and selects __typename plus a StopPlace_v2 fragment whose fields come from
 * SituationDetailFields. The fragment list is built first and then attached to the root, and the
 * INSTANCE singleton exposes the result through getRootFields.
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
import app.graphql.selections.SituationDetailFields;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class StopPlaceDeparturesAltQuery {
  @org.jetbrains.annotations.NotNull
  public static final StopPlaceDeparturesAltQuery INSTANCE;

  @org.jetbrains.annotations.NotNull
  private static final List<CompiledSelection> stopPlaceFragmentFields;

  @org.jetbrains.annotations.NotNull
  private static final List<CompiledSelection> rootFields;

  private StopPlaceDeparturesAltQuery() {
  }

  static {
    INSTANCE = new StopPlaceDeparturesAltQuery();
    // The fragment's fields are taken from SituationDetailFields.INSTANCE. They apply only when
    // the response's __typename is StopPlace_v2, and __typename is non-null so it is always
    // available for that check.
    stopPlaceFragmentFields = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("StopPlace_v2", CollectionsKt.listOf("StopPlace_v2")).selections(SituationDetailFields.INSTANCE.getSelections()).build());
    // The root type is not wrapped in CompiledNotNullType, so stopPlace_v2 may come back null.
    // departuresPerLine, id and includeCancelledTrips are all read from the operation's variables
    // by name.
    rootFields = CollectionsKt.listOf(new CompiledField.Builder("stopPlace_v2", StopPlaceType.Companion.getStopPlaceType()).arguments(CollectionsKt.listOf(new CompiledArgument.Builder(OperationVariables.Companion.getDeparturesPerLine()).value(new CompiledVariable("departuresPerLine")).build(), new CompiledArgument.Builder(OperationVariables.Companion.getId2()).value(new CompiledVariable("id")).build(), new CompiledArgument.Builder(OperationVariables.Companion.getIncludeCancelledTrips()).value(new CompiledVariable("includeCancelledTrips")).build())).selections(stopPlaceFragmentFields).build());
  }

  @org.jetbrains.annotations.NotNull
  public final List<CompiledSelection> getRootFields() {
    return rootFields;
  }
}
