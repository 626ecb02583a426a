package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.D_2;
import kotlin.collections.F_2;
import no.calvadex.lib.api.operations.type.FloatScalarType;
import no.calvadex.lib.api.operations.type.StringScalarType;

/**
 * Leaf selections for ProductPriceVatInformation. VatAmountFields, TaxiPriceFields and
 * PriceRangeFields all embed it, so changing it changes all three.
 */
public final class ProductFields {
    @k9.l_2
    public static final app.graphql.selections.ProductFields INSTANCE;
    @k9.l_2
    private static final List<CompiledSelection> selections;

    private ProductFields() {
    }

    static {
        app.graphql.selections.ProductFields instance = new app.graphql.selections.ProductFields();
        INSTANCE = instance;
        // description is the only field here not passed through D_2.b.
        selections = F_2.Q(new CompiledField.Builder("name", D_2.b(StringScalarType.Companion.getType())).build(), new CompiledField.Builder("description", StringScalarType.Companion.getType()).build(), new CompiledField.Builder("vatPercentage", D_2.b(FloatScalarType.Companion.getFloatType())).build());
    }

    @k9.l_2
    public final List<CompiledSelection> getSelections() {
        return selections;
    }
}
