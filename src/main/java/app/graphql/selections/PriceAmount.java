/*
 * Defines the compiled selection set for a price amount: two non-null floats, amount and
 * vatAmount, with no nested objects. The list is created once when the class loads and is returned
 * through the shared instance.
 */
package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledGraphQL;
import org.jetbrains.annotations.NotNull;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.FloatScalarType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class PriceAmount {
   @NotNull
   public static final PriceAmount instance;
   @NotNull
   private static final List<CompiledSelection> selections;

   @NotNull
   public final List<CompiledSelection> getSelections() {
      return selections;
   }

   private PriceAmount() {
   }

   static {
      instance = new PriceAmount();
      selections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("amount", new CompiledNotNullType(FloatScalarType.Companion.getFloatType()))).build(), (new CompiledField.Builder("vatAmount", new CompiledNotNullType(FloatScalarType.Companion.getFloatType()))).build()});
   }
}
