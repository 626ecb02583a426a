/*
 * Selects name, description and vatPercentage. PriceRangeFields, TaxiPriceFields and
 * VatAmountFields each embed this list inside their VAT information fragment.
 */
package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledGraphQL;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.FloatScalarType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class ProductFields {
    @org.jetbrains.annotations.NotNull
    public static final app.graphql.selections.ProductFields INSTANCE;
    /**
     * Flat list of scalar fields with no nested selections or fragments.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> selections;

    private ProductFields() {
    }

    static {
        // No other selection class is referenced while building this list, so initializing it
        // never waits on another class.
        app.graphql.selections.ProductFields instance = new app.graphql.selections.ProductFields();
        INSTANCE = instance;
        // description is the only field here not passed through CompiledNotNullType.
        selections = CollectionsKt.listOf(new CompiledField.Builder("name", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledField.Builder("description", StringScalarType.Companion.getType()).build(), new CompiledField.Builder("vatPercentage", new CompiledNotNullType(FloatScalarType.Companion.getFloatType())).build());
    }

    /**
     * The returned list is embedded directly in three VAT fragments, so any edit here changes all
     * three price selections.
     */
    @org.jetbrains.annotations.NotNull
    public final List<CompiledSelection> getSelections() {
        return selections;
    }
}
