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
 * Selection set for a price range: VAT information plus minAmount and maxAmount.
 */
public final class PriceRangeFields {
    @k9.l_2
    public static final app.graphql.selections.PriceRangeFields INSTANCE;
    @k9.l_2
    private static final List<CompiledSelection> selections;
    @k9.l_2
    private static final List<CompiledSelection> vatInformationFields;

    private PriceRangeFields() {
    }

    static {
        app.graphql.selections.PriceRangeFields instance = new app.graphql.selections.PriceRangeFields();
        INSTANCE = instance;
        // This must be assigned before selections, which embeds it. Its content comes from
        // ProductFields.
        vatInformationFields = F_2.Q(new CompiledField.Builder("__typename", D_2.b(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("ProductPriceVatInformation", F_2.l("ProductPriceVatInformation")).selections(app.graphql.selections.ProductFields.INSTANCE.getSelections()).build());
        // vat, minAmount and maxAmount all pass through D_2.b.
        selections = F_2.Q(new CompiledField.Builder("vat", D_2.b(ProductPriceVatInformationType.companion.b())).selections(instance.vatInformationFields).build(), new CompiledField.Builder("minAmount", D_2.b(FloatScalarType.Companion.getFloatType())).build(), new CompiledField.Builder("maxAmount", D_2.b(FloatScalarType.Companion.getFloatType())).build());
    }

    @k9.l_2
    public final List<CompiledSelection> getSelections() {
        return selections;
    }
}
