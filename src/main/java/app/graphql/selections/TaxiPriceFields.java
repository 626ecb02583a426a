/*
 * Selects required VAT information plus five float fields: reservationAmount, startPrice,
 * minutePrice, pausingPrice and kmPrice. The VAT object is read as __typename plus a
 * ProductPriceVatInformation fragment with fields from ProductFields. The child list is assigned
 * before the top-level list reads it.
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

public final class TaxiPriceFields {
    @org.jetbrains.annotations.NotNull
    public static final app.graphql.selections.TaxiPriceFields INSTANCE;
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> selections;
    /**
     * Child selection for vat, built the same way as in PriceRangeFields and VatAmountFields.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> vatInformationFields;

    private TaxiPriceFields() {
    }

    static {
        // vatInformationFields is read through this reference below, so its assignment must come
        // first.
        app.graphql.selections.TaxiPriceFields instance = new app.graphql.selections.TaxiPriceFields();
        INSTANCE = instance;
        // The first access to ProductFields.INSTANCE initializes that class, so its three fields
        // are ready to embed.
        vatInformationFields = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("ProductPriceVatInformation", CollectionsKt.listOf("ProductPriceVatInformation")).selections(app.graphql.selections.ProductFields.INSTANCE.getSelections()).build());
        // Only vat goes through CompiledNotNullType. reservationAmount, startPrice, minutePrice, pausingPrice
        // and kmPrice take the float type directly, unlike the amount fields in VatAmountFields
        // and PriceRangeFields.
        selections = CollectionsKt.listOf(new CompiledField.Builder("vat", new CompiledNotNullType(ProductPriceVatInformationType.Companion.getType())).selections(instance.vatInformationFields).build(), new CompiledField.Builder("reservationAmount", FloatScalarType.Companion.getFloatType()).build(), new CompiledField.Builder("startPrice", FloatScalarType.Companion.getFloatType()).build(), new CompiledField.Builder("minutePrice", FloatScalarType.Companion.getFloatType()).build(), new CompiledField.Builder("pausingPrice", FloatScalarType.Companion.getFloatType()).build(), new CompiledField.Builder("kmPrice", FloatScalarType.Companion.getFloatType()).build());
    }

    /**
     * Returns the shared static list on each call.
     */
    @org.jetbrains.annotations.NotNull
    public final List<CompiledSelection> getSelections() {
        return selections;
    }
}
