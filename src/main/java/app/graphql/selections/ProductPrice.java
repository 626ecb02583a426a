package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.D_2;
import k9.l_2;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.StringScalarType;

/**
 * Selection set for a price that arrives as one of three concrete types, told apart in the
 * response by __typename.
 */
public final class ProductPrice {
   @l_2
   public static final ProductPrice instance;
   @l_2
   private static final List<CompiledSelection> fixedSelections;
   @l_2
   private static final List<CompiledSelection> gbfsSelections;
   @l_2
   private static final List<CompiledSelection> variableSelections;
   @l_2
   private static final List<CompiledSelection> selections;

   @l_2
   public final List<CompiledSelection> getSelections() {
      return selections;
   }

   private ProductPrice() {
   }

   static {
      instance = new ProductPrice();
      // Each per-type list pairs __typename with its own fragment. Fixed reads VatAmountFields,
      // GBFS reads TaxiPriceFields and Variable reads PriceRangeFields.
      fixedSelections = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder("__typename", D_2.b(StringScalarType.Companion.getType()))).build(), (new CompiledFragment.Builder("ProductPriceFixed", CollectionsKt.listOf("ProductPriceFixed"))).selections(VatAmountFields.INSTANCE.getSelections()).build()});
      gbfsSelections = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder("__typename", D_2.b(StringScalarType.Companion.getType()))).build(), (new CompiledFragment.Builder("ProductPriceGBFS", CollectionsKt.listOf("ProductPriceGBFS"))).selections(TaxiPriceFields.INSTANCE.getSelections()).build()});
      variableSelections = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder("__typename", D_2.b(StringScalarType.Companion.getType()))).build(), (new CompiledFragment.Builder("ProductPriceVariable", CollectionsKt.listOf("ProductPriceVariable"))).selections(PriceRangeFields.INSTANCE.getSelections()).build()});
      // The top level repeats each type fragment and nests the matching list above inside it, so
      // those three lists must be assigned first.
      selections = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder("__typename", D_2.b(StringScalarType.Companion.getType()))).build(), (new CompiledFragment.Builder("ProductPriceFixed", CollectionsKt.listOf("ProductPriceFixed"))).selections(fixedSelections).build(), (new CompiledFragment.Builder("ProductPriceGBFS", CollectionsKt.listOf("ProductPriceGBFS"))).selections(gbfsSelections).build(), (new CompiledFragment.Builder("ProductPriceVariable", CollectionsKt.listOf("ProductPriceVariable"))).selections(variableSelections).build()});
   }
}
