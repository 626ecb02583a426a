/*
 * Describes the response of an operation with two root fields, products and productCategoryGroups,
 * both filtered by the same set of variables. Four static lists build up from the leaves: the
 * Product fragment for each product, the ProductCategory fragment for each category, the
 * category-group fields that nest those categories, and finally the two root fields. Each list is
 * assigned before the list that embeds it, and the textual order of the static block guarantees
 * this.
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
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import app.graphql.selections.ProductCardFields;
import app.graphql.selections.ProductFragmentSelections;
import no.calvadex.lib.api.operations.type.OperationVariables;
import no.calvadex.lib.api.operations.type.ProductCategoryGroupType;
import no.calvadex.lib.api.operations.type.ProductCategoryType;
import no.calvadex.lib.api.operations.type.ProductType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class ProductsQuery {
   @NotNull
   public static final ProductsQuery instance = new ProductsQuery();
   @NotNull
   private static final List<CompiledSelection> productFragmentSelections;
   @NotNull
   private static final List<CompiledSelection> productCategoryFragmentSelections;
   @NotNull
   private static final List<CompiledSelection> productCategoryFieldSelections;
   @NotNull
   private static final List<CompiledSelection> selections;

   static {
      // __typename decides whether the Product fragment, built from ProductFragmentSelections, applies to
      // each returned item.
      productFragmentSelections = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType()))).build(), (new CompiledFragment.Builder("Product", CollectionsKt.listOf("Product"))).selections(ProductFragmentSelections.INSTANCE.getSelections()).build()});
      // Category items use ProductCardFields.getProductFields, not the ProductFragmentSelections
      // used for products, so the field sets for products and categories can differ.
      productCategoryFragmentSelections = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType()))).build(), (new CompiledFragment.Builder("ProductCategory", CollectionsKt.listOf("ProductCategory"))).selections(ProductCardFields.INSTANCE.getProductFields()).build()});
      // label is nullable, while categories is a non-null list of non-null ProductCategory objects
      // read through the fragment list above.
      productCategoryFieldSelections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("label", StringScalarType.Companion.getType())).build(), (new CompiledField.Builder("categories", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(ProductCategoryType.Companion.getType()))))).selections(productCategoryFragmentSelections).build()});
      // Both root fields receive includeStagingProducts and an input object built as a map from
      // key to variable. For example, the key productType maps to the variable named productsType,
      // not productType, so a rename on either side must keep that pairing. The argument
      // definitions differ (getIncludeStagingProducts against getIncludeStagingProducts2, getQuery
      // against getQuery2), but the variable names are shared, so one set of variable values
      // drives both lists.
      selections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("products", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(ProductType.Companion.getType()))))).arguments(CollectionsKt.listOf(new CompiledArgument[]{(new CompiledArgument.Builder(OperationVariables.Companion.getIncludeStagingProducts())).value(new CompiledVariable("includeStagingProducts")).build(), (new CompiledArgument.Builder(OperationVariables.Companion.getQuery())).value(MapsKt.mapOf(TuplesKt.to("domain", new CompiledVariable("domain")), TuplesKt.to("category", new CompiledVariable("category")), TuplesKt.to("salesMedium", new CompiledVariable("salesMedium")), TuplesKt.to("salesChannel", new CompiledVariable("salesChannel")), TuplesKt.to("productType", new CompiledVariable("productsType")))).build()})).selections(productFragmentSelections).build(), (new CompiledField.Builder("productCategoryGroups", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(ProductCategoryGroupType.Companion.getType()))))).arguments(CollectionsKt.listOf(new CompiledArgument[]{(new CompiledArgument.Builder(OperationVariables.Companion.getIncludeStagingProducts2())).value(new CompiledVariable("includeStagingProducts")).build(), (new CompiledArgument.Builder(OperationVariables.Companion.getQuery2())).value(MapsKt.mapOf(TuplesKt.to("domain", new CompiledVariable("domain")), TuplesKt.to("category", new CompiledVariable("category")), TuplesKt.to("salesMedium", new CompiledVariable("salesMedium")), TuplesKt.to("salesChannel", new CompiledVariable("salesChannel")), TuplesKt.to("productType", new CompiledVariable("productsType")))).build()})).selections(productCategoryFieldSelections).build()});
   }

   private ProductsQuery() {
   }

   /**
    * The returned list has two entries, products first and then productCategoryGroups.
    */
   @NotNull
   public final List<CompiledSelection> getSelections() {
      return selections;
   }
}
