/*
 * Builds the selection tree for pelbeTecStationDetails in two static steps. First comes the
 * station-details fragment list, then the root field, which takes two variables and nests that
 * list. Unlike most root fields in these files, its type is not wrapped in CompiledNotNullType, so
 * the response may carry null in its place. Callers get the finished tree from the single instance
 * through getSelections.
 */
package app.graphql.operations;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import kotlin.collections.CollectionsKt;
import app.graphql.selections.BikeStationFields;
import no.calvadex.lib.api.operations.type.StationDetailsType;
import no.calvadex.lib.api.operations.type.OperationVariables;
import no.calvadex.lib.api.operations.type.StringScalarType;
import com.apollographql.apollo.api.CompiledNotNullType;

/**
 * Response shape for pelbeTecStationDetails, looked up by stationId together with vendor.
 */
public final class PelbeTecStationDetailsQuery {
   @NotNull
   public static final PelbeTecStationDetailsQuery instance = new PelbeTecStationDetailsQuery();
   @NotNull
   private static final List<CompiledSelection> stationDetailsSelections;
   @NotNull
   private static final List<CompiledSelection> selections;

   static {
      // The fragment applies only when __typename is StationDetails. Its fields come from
      // BikeStationFields.getStationFields, so any edit there also changes this query's shape.
      stationDetailsSelections = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType()))).build(), (new CompiledFragment.Builder("StationDetails", CollectionsKt.listOf("StationDetails"))).selections(BikeStationFields.INSTANCE.getStationFields()).build()});
      // The arguments are stationId and then vendor. Each value is a CompiledVariable resolved by
      // name from the operation's variables, so these strings must match the declared variable
      // names.
      selections = CollectionsKt.listOf((new CompiledField.Builder("pelbeTecStationDetails", StationDetailsType.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument[]{(new CompiledArgument.Builder(OperationVariables.Companion.getStationId())).value(new CompiledVariable("stationId")).build(), (new CompiledArgument.Builder(OperationVariables.Companion.getVendor())).value(new CompiledVariable("vendor")).build()})).selections(stationDetailsSelections).build());
   }

   private PelbeTecStationDetailsQuery() {
   }

   @NotNull
   public final List<CompiledSelection> getSelections() {
      return selections;
   }
}
