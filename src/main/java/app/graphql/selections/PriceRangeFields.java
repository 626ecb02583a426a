/*
 * Selects a price range: required VAT information plus required minAmount and maxAmount floats.
 * The VAT object is read as __typename plus a ProductPriceVatInformation fragment whose fields
 * come from ProductFields. The child list is assigned before the top-level list reads it back.
 */
package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledGraphQL;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.FloatScalarType;
import no.calvadex.lib.api.operations.type.ProductPriceVatInformationType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class PriceRangeFields {
    @org.jetbrains.annotations.NotNull
    public static final app.graphql.selections.PriceRangeFields INSTANCE;
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> selections;
    /**
     * Child selection for vat: __typename plus the ProductPriceVatInformation fragment.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> vatInformationFields;

    private PriceRangeFields() {
    }

    static {
        // vatInformationFields is read through this reference below, so it is assigned first.
        app.graphql.selections.PriceRangeFields instance = new app.graphql.selections.PriceRangeFields();
        INSTANCE = instance;
        // This reuses ProductFields, the same source VatAmountFields and TaxiPriceFields embed, so
        // a change there reaches all three price selections.
        vatInformationFields = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("ProductPriceVatInformation", CollectionsKt.listOf("ProductPriceVatInformation")).selections(app.graphql.selections.ProductFields.INSTANCE.getSelections()).build());
        // vat, minAmount and maxAmount all pass through CompiledNotNullType.
        selections = CollectionsKt.listOf(new CompiledField.Builder("vat", new CompiledNotNullType(ProductPriceVatInformationType.Companion.getType())).selections(instance.vatInformationFields).build(), new CompiledField.Builder("minAmount", new CompiledNotNullType(FloatScalarType.Companion.getFloatType())).build(), new CompiledField.Builder("maxAmount", new CompiledNotNullType(FloatScalarType.Companion.getFloatType())).build());
    }

    /**
     * Returns the shared static list on each call, not a copy.
     */
    @org.jetbrains.annotations.NotNull
    public final List<CompiledSelection> getSelections() {
        return selections;
    }
}
