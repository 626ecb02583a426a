/*
 * Builds the compiled selection tree for a mutation named updateTrip that takes seven arguments,
 * each bound to an operation variable of the same name. Its non-null result is selected as
 * __typename plus an UpdateTripResult fragment whose fields come from TripStatusUpdate. The
 * fragment list is built first because the root field refers to it, and getUpdateTrip returns the
 * finished one-element list.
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
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.UpdateTripResultType;
import org.jetbrains.annotations.NotNull;
import app.graphql.selections.TripStatusUpdate;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class UpdateTripMutation {
  @NotNull
  private static final List<CompiledSelection> tripResultSelections;

  @NotNull
  private static final List<CompiledSelection> updateTrip;

  @NotNull
  public static final UpdateTripMutation INSTANCE = new UpdateTripMutation();

  static {
    // The fragment's type condition names UpdateTripResult, and __typename is selected with it so
    // the response shows which type was returned.
    tripResultSelections = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("UpdateTripResult", CollectionsKt.listOf("UpdateTripResult")).selections(TripStatusUpdate.instance.getSelections()).build()});

    // The arguments, in order, are destinations, encodedSearchArguments, encodedTrip,
    // includeDirectModes, publicTransport, timeAdjustments and trip. Each variable name must match
    // a variable the operation declares, and every argument definition is read from
    // OperationVariables.Companion.
    updateTrip = CollectionsKt.listOf(new CompiledField.Builder("updateTrip", new CompiledNotNullType(UpdateTripResultType.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder(OperationVariables.Companion.getDestinations2()).value(new CompiledVariable("destinations")).build(), new CompiledArgument.Builder(OperationVariables.Companion.getEncodedSearchArguments()).value(new CompiledVariable("encodedSearchArguments")).build(), new CompiledArgument.Builder(OperationVariables.Companion.getEncodedTrip()).value(new CompiledVariable("encodedTrip")).build(), new CompiledArgument.Builder(OperationVariables.Companion.getIncludeDirectModes2()).value(new CompiledVariable("includeDirectModes")).build(), new CompiledArgument.Builder(OperationVariables.Companion.getPublicTransport2()).value(new CompiledVariable("publicTransport")).build(), new CompiledArgument.Builder(OperationVariables.Companion.getTimeAdjustments2()).value(new CompiledVariable("timeAdjustments")).build(), new CompiledArgument.Builder(OperationVariables.Companion.getTrip()).value(new CompiledVariable("trip")).build()})).selections(tripResultSelections).build());
  }

  private UpdateTripMutation() {
  }

  @NotNull
  public final List<CompiledSelection> getUpdateTrip() {
    return updateTrip;
  }
}
