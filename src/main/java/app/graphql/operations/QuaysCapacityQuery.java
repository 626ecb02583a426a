/*
 * Builds the compiled tree for the capacity field, which takes the operatingDate, quayId and
 * serviceJourneyId variables. It selects a non-null list of quays, each with its id, capacity
 * indicator and prediction quality. quayFields is set by its initializer before the static block
 * runs, and the block wraps it first in the quays field and then in the root field. The root
 * field's type comes from CapacityField.Companion.b(), with no non-null wrapper applied here.
 */
package app.graphql.operations;

import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import java.util.List;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.CapacityField;
import no.calvadex.lib.api.operations.type.CapacityIndicator;
import no.calvadex.lib.api.operations.type.OperationVariables;
import no.calvadex.lib.api.operations.type.PredictionQuality;
import no.calvadex.lib.api.operations.type.QuayCapacity;
import no.calvadex.lib.api.operations.type.StringScalarType;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class QuaysCapacityQuery {
   @org.jetbrains.annotations.NotNull
   public static final QuaysCapacityQuery instance = new QuaysCapacityQuery();
   /**
    * Only quayId is non-null; capacityIndicator and predictionQuality may be null for a quay.
    */
   @org.jetbrains.annotations.NotNull
   private static final List<CompiledSelection> quayFields = CollectionsKt.listOf(new CompiledField[] {
         (new CompiledField.Builder("quayId", new CompiledNotNullType(StringScalarType.Companion.getType()))).build(),
         (new CompiledField.Builder("capacityIndicator", CapacityIndicator.Companion.getType())).build(),
         (new CompiledField.Builder("predictionQuality", PredictionQuality.Companion.getType())).build()
      });
   @org.jetbrains.annotations.NotNull
   private static final List<CompiledSelection> quaysField;
   @org.jetbrains.annotations.NotNull
   private static final List<CompiledSelection> query;

   private QuaysCapacityQuery() {
   }

   @org.jetbrains.annotations.NotNull
   public final List<CompiledSelection> getOperations() {
      return query;
   }

   static {
      // The type reads from the inside out: each element is a non-null QuayCapacity, and the list
      // itself is non-null. An empty list therefore fits, but a null list or a null entry does
      // not.
      List list = CollectionsKt.listOf(
         (new CompiledField.Builder("quays", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(QuayCapacity.Companion.getDefinition())))))
            .selections(quayFields)
            .build()
      );
      quaysField = list;
      // The array is filled by index and listOf keeps that order: operatingDate, then quayId, then
      // serviceJourneyId. Each value is bound by name to an operation variable, so those names
      // must match the declared variables.
      CompiledArgument[] argumentArray = new CompiledArgument[3];
      OperationVariables.Companion variables = OperationVariables.Companion;
      argumentArray[0] = (new CompiledArgument.Builder(variables.getOperatingDate())).value(new CompiledVariable("operatingDate")).build();
      argumentArray[1] = (new CompiledArgument.Builder(variables.getQuayId2())).value(new CompiledVariable("quayId")).build();
      argumentArray[2] = (new CompiledArgument.Builder(variables.getServiceJourneyId()))
         .value(new CompiledVariable("serviceJourneyId"))
         .build();
      list = CollectionsKt.listOf(argumentArray);
      // The local list now holds the arguments, having replaced the quays selection that was
      // stored in quaysField.
      query = CollectionsKt.listOf(
         new CompiledField.Builder("capacity", CapacityField.Companion.b()).arguments(list).selections(quaysField).build()
      );
   }
}
