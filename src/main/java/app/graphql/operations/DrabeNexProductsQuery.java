/*
 * Describes a query whose result takes one of two shapes: a list of products with counts, or a
 * problem with a type and a description. The static block builds the tree bottom-up: the product
 * type switch, then the count-and-product pair, the list field, the problem fields, the result
 * type switch and finally the root field. Each step nests a list built before it, so the
 * statements cannot be reordered freely. Only the root list is exposed, through the singleton's
 * getter.
 */
package app.graphql.operations;

import java.util.List;

import app.graphql.selections.ProductFragmentSelections;
import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import org.jetbrains.annotations.NotNull;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.IntType;
import no.calvadex.lib.api.operations.type.OperationVariables;
import no.calvadex.lib.api.operations.type.ProductType;
import no.calvadex.lib.api.operations.type.ProductWithCountType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.SupplementaryProductProblemType2;
import no.calvadex.lib.api.operations.type.SupplementaryProductResultType;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

/**
 * Compiled selection set of the drabeNexProducts query.
 */
public final class DrabeNexProductsQuery {
    @NotNull
    public static final DrabeNexProductsQuery instance = new DrabeNexProductsQuery();
    @NotNull
    private static final List<CompiledSelection> productFragmentSelections;
    @NotNull
    private static final List<CompiledSelection> productCountSelections;
    @NotNull
    private static final List<CompiledSelection> productWithCountListSelections;
    @NotNull
    private static final List<CompiledSelection> supplementaryProductProblemSelections;
    @NotNull
    private static final List<CompiledSelection> productWithCountListFragmentSelections;
    @NotNull
    private static final List<CompiledSelection> drabeNexProductsSelections;

    private DrabeNexProductsQuery() {
    }

    @NotNull
    public final List<CompiledSelection> getDrabeNexProductsSelections() {
        return drabeNexProductsSelections;
    }

    static {
        // Each product object reads __typename, and the shared ProductFragmentSelections fields
        // only when its type is Product. The local variable lets the product field below reuse
        // this same list.
        List<CompiledSelection> productFragment = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("Product", CollectionsKt.listOf("Product")).selections(ProductFragmentSelections.INSTANCE.getSelections()).build()});
        productFragmentSelections = productFragment;
        // Each entry pairs a non-null Int count with a non-null product object, whose fields come
        // from the product type switch built just above.
        List<CompiledSelection> productCount = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("count", new CompiledNotNullType(IntType.Companion.getType())).build(), new CompiledField.Builder("product", new CompiledNotNullType(ProductType.Companion.getType())).selections(productFragment).build()});
        productCountSelections = productCount;
        // The type wraps non-null twice, which gives [ProductWithCount!]!. Neither the list nor
        // any element may be null, but the list may be empty. Each element is read with the
        // count-and-product selections.
        productWithCountListSelections = CollectionsKt.listOf(new CompiledField.Builder("productWithCountList", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(ProductWithCountType.Companion.getType())))).selections(productCount).build());
        // These are the fields of the problem variant: a non-null value of type
        // SupplementaryProductProblemType2 and a non-null description string.
        supplementaryProductProblemSelections = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("type", new CompiledNotNullType(SupplementaryProductProblemType2.Companion.getType())).build(), new CompiledField.Builder("description", new CompiledNotNullType(StringScalarType.Companion.getType())).build()});
        // __typename decides which branch applies. ProductWithCountList reads the list field,
        // SupplementaryProductProblem reads type and description, and any other type yields only
        // __typename.
        List<CompiledSelection> resultFragment = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("ProductWithCountList", CollectionsKt.listOf("ProductWithCountList")).selections(productWithCountListSelections).build(), new CompiledFragment.Builder("SupplementaryProductProblem", CollectionsKt.listOf("SupplementaryProductProblem")).selections(supplementaryProductProblemSelections).build()});
        productWithCountListFragmentSelections = resultFragment;
        // Two arguments are bound to the variables includeStagingProducts and ticketId. Their
        // definitions come from OperationVariables rather than MutationSelections. The root result
        // is non-null and is read through the type switch above.
        drabeNexProductsSelections = CollectionsKt.listOf(new CompiledField.Builder("drabeNexProducts", new CompiledNotNullType(SupplementaryProductResultType.Companion.getSupplementaryProductResultType())).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder(OperationVariables.Companion.getIncludeStagingProducts4()).value(new CompiledVariable("includeStagingProducts")).build(), new CompiledArgument.Builder(OperationVariables.Companion.getTicketId2()).value(new CompiledVariable("ticketId")).build()})).selections(resultFragment).build());
    }
}
