/*
 * Describes the cancel-trip mutation for the Apollo runtime as a single non-null String field with
 * two arguments, each bound by name to an operation variable. The list is built once at class load
 * and shared through getSelections.
 */
package app.graphql.operations;

import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import java.util.List;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.MutationSelections;
import no.calvadex.lib.api.operations.type.StringScalarType;
import org.jetbrains.annotations.NotNull;
import com.apollographql.apollo.api.CompiledNotNullType;

/**
 * Selections for cancelDemandResponsiveTransportTrip(cancelledDuringBooking: $cancelledDuringBooking, id: $id),
 * a non-null String field.
 */
public final class CancelTripMutation {
  public static final CancelTripMutation INSTANCE = new CancelTripMutation();

  private static final List<CompiledSelection> selections;
  static {
    selections = CollectionsKt.listOf(new CompiledField.Builder("cancelDemandResponsiveTransportTrip",
                         new CompiledNotNullType(StringScalarType.Companion.getType()))
                                           .arguments(CollectionsKt.listOf(new CompiledArgument[] {
                        new CompiledArgument.Builder(MutationSelections.ADAPTER.getCancelledDuringBookingField()).value(new CompiledVariable("cancelledDuringBooking")).build(),
                        new CompiledArgument.Builder(MutationSelections.ADAPTER.getIdField4()).value(new CompiledVariable("id")).build()
                    }))
                                           .build());
  }

  private CancelTripMutation() {
  }

  @NotNull
  public final List<CompiledSelection> getSelections() {
    // Returns the list shared by every caller, who must not change it.
    return selections;
  }
}
