/*
 * Selects required VAT information plus required grossAmount and vatAmount floats. The VAT object
 * is read as __typename plus a ProductPriceVatInformation fragment whose fields come from
 * ProductFields. The child list is assigned before the top-level list that reads it back.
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

public final class VatAmountFields {
    @org.jetbrains.annotations.NotNull
    public static final app.graphql.selections.VatAmountFields INSTANCE;
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> selections;
    /**
     * Child selection for vat: __typename plus the ProductPriceVatInformation fragment with
     * ProductFields content.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> vatInformationFields;

    private VatAmountFields() {
    }

    static {
        // vatInformationFields is read through this reference below, so it must be assigned before
        // selections.
        app.graphql.selections.VatAmountFields instance = new app.graphql.selections.VatAmountFields();
        INSTANCE = instance;
        // The first access to ProductFields.INSTANCE initializes that class. The same list is
        // embedded by PriceRangeFields and TaxiPriceFields.
        vatInformationFields = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("ProductPriceVatInformation", CollectionsKt.listOf("ProductPriceVatInformation")).selections(app.graphql.selections.ProductFields.INSTANCE.getSelections()).build());
        // All three fields pass through CompiledNotNullType, unlike the price fields in TaxiPriceFields.
        selections = CollectionsKt.listOf(new CompiledField.Builder("vat", new CompiledNotNullType(ProductPriceVatInformationType.Companion.getType())).selections(instance.vatInformationFields).build(), new CompiledField.Builder("grossAmount", new CompiledNotNullType(FloatScalarType.Companion.getFloatType())).build(), new CompiledField.Builder("vatAmount", new CompiledNotNullType(FloatScalarType.Companion.getFloatType())).build());
    }

    /**
     * Returns the shared static list itself, not a copy.
     */
    @org.jetbrains.annotations.NotNull
    public final List<CompiledSelection> getSelections() {
        return selections;
    }
}
