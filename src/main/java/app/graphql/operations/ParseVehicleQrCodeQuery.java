/*
 * Builds the compiled selection tree for parseVehicleQRCode. The field takes the qrCode variable
 * and returns a non-null vehicle identifier, from which the non-null id and vendor are selected.
 * The static initializer reuses the locals built and first at each step, so their values matter
 * only at the moment they are copied into a list.
 */
package app.graphql.operations;

import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import java.util.List;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.IdScalarType;
import no.calvadex.lib.api.operations.type.OperationVariables;
import no.calvadex.lib.api.operations.type.VehicleIdentifierType;
import no.calvadex.lib.api.operations.type.Vendor2;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class ParseVehicleQrCodeQuery {
   @org.jetbrains.annotations.NotNull
   public static final ParseVehicleQrCodeQuery instance = new ParseVehicleQrCodeQuery();
   @org.jetbrains.annotations.NotNull
   private static final List<CompiledSelection> fragments;
   @org.jetbrains.annotations.NotNull
   private static final List<CompiledSelection> query;

   private ParseVehicleQrCodeQuery() {
   }

   @org.jetbrains.annotations.NotNull
   public final List<CompiledSelection> getOperations() {
      return query;
   }

   static {
      // id and vendor are built separately and then listed in that order; that list is the whole
      // selection set of the returned identifier.
      CompiledField built = (new CompiledField.Builder("id", new CompiledNotNullType(IdScalarType.Companion.getType()))).build();
      CompiledField first = built;
      built = (new CompiledField.Builder("vendor", new CompiledNotNullType(Vendor2.Companion.getType())))
         .build();
      CompiledField second = built;
      fragments = CollectionsKt.listOf(new CompiledField[]{first, second});
      // The qrCode argument definition is taken from OperationVariables and bound to the operation
      // variable of the same name.
      built = (new CompiledField.Builder("parseVehicleQRCode", new CompiledNotNullType(VehicleIdentifierType.Companion.getType())))
         .arguments(CollectionsKt.listOf((new CompiledArgument.Builder(OperationVariables.Companion.getQrCode())).value(new CompiledVariable("qrCode")).build()))
         .selections(fragments)
         .build();
      // first is reused to hold the root field, since the id field it held earlier is already
      // captured in fragments.
      first = built;
      query = CollectionsKt.listOf(first);
   }
}
