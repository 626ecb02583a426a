/*
 * Describes the response of the rentalSupportUrl query: a non-null object, looked up by the
 * rentalId variable, whose only selected field is a non-null url string. The static block builds
 * the url list first and then nests it under the root field, which the single instance returns
 * through getSelections.
 */
package app.graphql.operations;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.OperationVariables;
import no.calvadex.lib.api.operations.type.RentalSupportUrlType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class RentalSupportUrlQuery {
   @NotNull
   public static final RentalSupportUrlQuery instance = new RentalSupportUrlQuery();
   @NotNull
   private static final List<CompiledSelection> urlSelections;
   @NotNull
   private static final List<CompiledSelection> selections;

   static {
      urlSelections = CollectionsKt.listOf((new CompiledField.Builder("url", new CompiledNotNullType(StringScalarType.Companion.getType()))).build());
      // The argument definition comes from OperationVariables.getRentalId3, and its value is the
      // variable named rentalId, which is bound by name when the operation runs. It is the only
      // argument passed.
      selections = CollectionsKt.listOf((new CompiledField.Builder("rentalSupportUrl", new CompiledNotNullType(RentalSupportUrlType.Companion.getType()))).arguments(CollectionsKt.listOf((new CompiledArgument.Builder(OperationVariables.Companion.getRentalId3())).value(new CompiledVariable("rentalId")).build())).selections(urlSelections).build());
   }

   private RentalSupportUrlQuery() {
   }

   @NotNull
   public final List<CompiledSelection> getSelections() {
      return selections;
   }
}
