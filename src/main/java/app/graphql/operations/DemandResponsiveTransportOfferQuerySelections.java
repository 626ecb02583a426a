/*
 * Builds the compiled selections for the trip-offer query: a nullable root field taking seven
 * arguments, each bound to an operation variable. Its result is read through __typename and an
 * inline fragment on DemandResponsiveTransport_Trip. The fragment's fields are taken from
 * DemandResponsiveTransportTripSelections during this class's static initialization. The two lists
 * are filled in textual order, and getSelections returns the root one.
 */
package app.graphql.operations;

import app.graphql.selections.DemandResponsiveTransportTripSelections;
import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import java.util.List;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.DemandResponsiveTransportTrip;
import no.calvadex.lib.api.operations.type.OperationVariables;
import no.calvadex.lib.api.operations.type.StringScalarType;
import org.jetbrains.annotations.NotNull;
import com.apollographql.apollo.api.CompiledNotNullType;

/**
 * Selections for demandResponsiveTransportOffer(additions: $additions, arriveBy: $arriveBy, date: $date,
 * from: $from, to: $to, travellers: $travellers, walkSpeed: $walkSpeed)
 * { __typename ... on DemandResponsiveTransport_Trip }.
 */
public final class DemandResponsiveTransportOfferQuerySelections {
  public static final DemandResponsiveTransportOfferQuerySelections INSTANCE = new DemandResponsiveTransportOfferQuerySelections();

  private static final List<CompiledSelection> tripSelections;
  static {
    // Accessing INSTANCE triggers initialization of DemandResponsiveTransportTripSelections, whose
    // selection list is then read here to fill the fragment.
    DemandResponsiveTransportTripSelections tripFields = DemandResponsiveTransportTripSelections.INSTANCE;
    // __typename is selected so the reader can tell whether the result is a
    // DemandResponsiveTransport_Trip. The trip fields come from DemandResponsiveTransportTripSelections.
    tripSelections = CollectionsKt.listOf(new CompiledSelection[] {
        new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
        new CompiledFragment.Builder("DemandResponsiveTransport_Trip",
                                            CollectionsKt.listOf("DemandResponsiveTransport_Trip")).selections(tripFields.getSelections())
                                                                                                   .build()
    });
  }
  /**
   * Assigned only after tripSelections, because the static blocks run in textual order and the
   * root field embeds that list.
   */
  private static final List<CompiledSelection> selections;
  static {
    // The root type is not wrapped in CompiledNotNullType, so the offer may come back null, and
    // readers must handle that before looking at the trip fragment.
    selections = CollectionsKt.listOf(new CompiledField.Builder("demandResponsiveTransportOffer",
                                           DemandResponsiveTransportTrip.Companion.getType())
                                           .arguments(CollectionsKt.listOf(new CompiledArgument[] {
                        new CompiledArgument.Builder(OperationVariables.Companion.getAdditions()).value(new CompiledVariable("additions")).build(),
                        new CompiledArgument.Builder(OperationVariables.Companion.getArriveBy()).value(new CompiledVariable("arriveBy")).build(),
                        new CompiledArgument.Builder(OperationVariables.Companion.getDate2()).value(new CompiledVariable("date")).build(),
                        new CompiledArgument.Builder(OperationVariables.Companion.getFrom2()).value(new CompiledVariable("from")).build(),
                        new CompiledArgument.Builder(OperationVariables.Companion.getTo2()).value(new CompiledVariable("to")).build(),
                        new CompiledArgument.Builder(OperationVariables.Companion.getTravellers2()).value(new CompiledVariable("travellers")).build(),
                        new CompiledArgument.Builder(OperationVariables.Companion.getWalkSpeed()).value(new CompiledVariable("walkSpeed")).build()
                    }))
                                           .selections(tripSelections)
                                           .build());
  }

  private DemandResponsiveTransportOfferQuerySelections() {
  }

  @NotNull
  public final List<CompiledSelection> getSelections() {
    // Returns the shared root list, which callers should treat as read-only.
    return selections;
  }
}
