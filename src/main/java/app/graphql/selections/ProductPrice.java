/*
 * Builds the compiled selection tree for a product price whose concrete type is ProductPriceFixed,
 * ProductPriceGBFS or ProductPriceVariable. Each variant gets its own list pairing __typename with
 * a fragment on that type, filled from the selections of VatAmountFields, TaxiPriceFields or
 * PriceRangeFields respectively. The top-level list then holds __typename and one fragment per
 * variant, and each fragment points at its variant list. All four lists are fixed during class
 * initialisation and shared through the single instance.
 */
package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledGraphQL;
import org.jetbrains.annotations.NotNull;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.StringScalarType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class ProductPrice {
   @NotNull
   public static final ProductPrice instance;
   @NotNull
   private static final List<CompiledSelection> fixedSelections;
   @NotNull
   private static final List<CompiledSelection> gbfsSelections;
   @NotNull
   private static final List<CompiledSelection> variableSelections;
   @NotNull
   private static final List<CompiledSelection> selections;

   @NotNull
   public final List<CompiledSelection> getSelections() {
      return selections;
   }

   private ProductPrice() {
   }

   static {
      instance = new ProductPrice();
      // The three variant lists must exist before the final statement passes them into the
      // top-level fragments; if they were read earlier, those builders would get null.
      fixedSelections = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType()))).build(), (new CompiledFragment.Builder("ProductPriceFixed", CollectionsKt.listOf("ProductPriceFixed"))).selections(VatAmountFields.INSTANCE.getSelections()).build()});
      gbfsSelections = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType()))).build(), (new CompiledFragment.Builder("ProductPriceGBFS", CollectionsKt.listOf("ProductPriceGBFS"))).selections(TaxiPriceFields.INSTANCE.getSelections()).build()});
      variableSelections = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType()))).build(), (new CompiledFragment.Builder("ProductPriceVariable", CollectionsKt.listOf("ProductPriceVariable"))).selections(PriceRangeFields.INSTANCE.getSelections()).build()});
      // The three fragments carry different type conditions, so __typename at this level is what
      // identifies which variant a returned object belongs to.
      selections = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType()))).build(), (new CompiledFragment.Builder("ProductPriceFixed", CollectionsKt.listOf("ProductPriceFixed"))).selections(fixedSelections).build(), (new CompiledFragment.Builder("ProductPriceGBFS", CollectionsKt.listOf("ProductPriceGBFS"))).selections(gbfsSelections).build(), (new CompiledFragment.Builder("ProductPriceVariable", CollectionsKt.listOf("ProductPriceVariable"))).selections(variableSelections).build()});
   }
}
