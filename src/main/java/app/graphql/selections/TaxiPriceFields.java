package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.D_2;
import kotlin.collections.F_2;
import no.calvadex.lib.api.operations.type.FloatScalarType;
import no.calvadex.lib.api.operations.type.ProductPriceVatInformationType;
import no.calvadex.lib.api.operations.type.StringScalarType;

/**
 * Selection set for a taxi tariff: VAT information plus five price components.
 */
public final class TaxiPriceFields {
    @k9.l_2
    public static final app.graphql.selections.TaxiPriceFields INSTANCE;
    @k9.l_2
    private static final List<CompiledSelection> selections;
    @k9.l_2
    private static final List<CompiledSelection> vatInformationFields;

    private TaxiPriceFields() {
    }

    static {
        app.graphql.selections.TaxiPriceFields instance = new app.graphql.selections.TaxiPriceFields();
        INSTANCE = instance;
        // This must be assigned before selections, which embeds it. Its content comes from
        // ProductFields, shared with VatAmountFields and PriceRangeFields.
        vatInformationFields = F_2.Q(new CompiledField.Builder("__typename", D_2.b(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("ProductPriceVatInformation", F_2.l("ProductPriceVatInformation")).selections(app.graphql.selections.ProductFields.INSTANCE.getSelections()).build());
        // Only vat goes through D_2.b. reservationAmount, startPrice, minutePrice, pausingPrice
        // and kmPrice take the float type directly, unlike the amount fields in VatAmountFields
        // and PriceRangeFields.
        selections = F_2.Q(new CompiledField.Builder("vat", D_2.b(ProductPriceVatInformationType.companion.b())).selections(instance.vatInformationFields).build(), new CompiledField.Builder("reservationAmount", FloatScalarType.Companion.getFloatType()).build(), new CompiledField.Builder("startPrice", FloatScalarType.Companion.getFloatType()).build(), new CompiledField.Builder("minutePrice", FloatScalarType.Companion.getFloatType()).build(), new CompiledField.Builder("pausingPrice", FloatScalarType.Companion.getFloatType()).build(), new CompiledField.Builder("kmPrice", FloatScalarType.Companion.getFloatType()).build());
    }

    @k9.l_2
    public final List<CompiledSelection> getSelections() {
        return selections;
    }
}
