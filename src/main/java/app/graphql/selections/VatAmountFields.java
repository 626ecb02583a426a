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
 * Selection set for an amount split by VAT: the VAT information object plus grossAmount and
 * vatAmount.
 */
public final class VatAmountFields {
    @k9.l_2
    public static final app.graphql.selections.VatAmountFields INSTANCE;
    @k9.l_2
    private static final List<CompiledSelection> selections;
    @k9.l_2
    private static final List<CompiledSelection> vatInformationFields;

    private VatAmountFields() {
    }

    static {
        app.graphql.selections.VatAmountFields instance = new app.graphql.selections.VatAmountFields();
        INSTANCE = instance;
        // This must be assigned before selections, which embeds it. The fragment's fields are
        // taken from ProductFields, so edits there change this selection too.
        vatInformationFields = F_2.Q(new CompiledField.Builder("__typename", D_2.b(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("ProductPriceVatInformation", F_2.l("ProductPriceVatInformation")).selections(app.graphql.selections.ProductFields.INSTANCE.getSelections()).build());
        // All three fields pass through D_2.b, unlike the price fields in TaxiPriceFields.
        selections = F_2.Q(new CompiledField.Builder("vat", D_2.b(ProductPriceVatInformationType.companion.b())).selections(instance.vatInformationFields).build(), new CompiledField.Builder("grossAmount", D_2.b(FloatScalarType.Companion.getFloatType())).build(), new CompiledField.Builder("vatAmount", D_2.b(FloatScalarType.Companion.getFloatType())).build());
    }

    @k9.l_2
    public final List<CompiledSelection> getSelections() {
        return selections;
    }
}
