package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.D_2;
import k9.l_2;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.FloatScalarType;

/**
 * Selection set for an amount and its VAT share, both floats.
 */
public final class PriceAmount {
   @l_2
   public static final PriceAmount instance;
   @l_2
   private static final List<CompiledSelection> selections;

   @l_2
   public final List<CompiledSelection> getSelections() {
      return selections;
   }

   private PriceAmount() {
   }

   static {
      instance = new PriceAmount();
      // A flat list of two fields, built once and returned as the same list on every call.
      selections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("amount", D_2.b(FloatScalarType.Companion.getFloatType()))).build(), (new CompiledField.Builder("vatAmount", D_2.b(FloatScalarType.Companion.getFloatType()))).build()});
   }
}
