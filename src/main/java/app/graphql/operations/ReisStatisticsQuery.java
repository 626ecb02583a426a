package app.graphql.operations;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import app.graphql.selections.VatFields;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.IntType;
import no.calvadex.lib.api.operations.type.PriceWithVatPercentageType;
import no.calvadex.lib.api.operations.type.ReisStatisticsType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import com.apollographql.apollo.api.CompiledNotNullType;

/**
 * Selection tree for the reisStatistics query. The lists are built once at class init and shared
 * by every caller.
 */
public final class ReisStatisticsQuery {

    @NotNull
    public static final ReisStatisticsQuery instance = new ReisStatisticsQuery();

    private ReisStatisticsQuery() {
    }

    /**
     * Selects __typename alongside the PriceWithVatPercentage type-conditioned block, so the
     * response type can be told apart. The block's fields come from VatFields.
     */
    @NotNull
    private static final List<CompiledSelection> priceFields = CollectionsKt.listOf(new CompiledSelection[]{
            new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
            new CompiledFragment.Builder("PriceWithVatPercentage", CollectionsKt.listOf("PriceWithVatPercentage"))
                    .selections(VatFields.INSTANCE.getVatAmountFields())
                    .build()
    });

    /**
     * These field names are matched verbatim against the server schema. amountUsed nests
     * priceFields, so priceFields must be declared above.
     */
    @NotNull
    private static final List<CompiledSelection> statisticsFields = CollectionsKt.listOf(new CompiledField[]{
            new CompiledField.Builder("numberOfTickets", new CompiledNotNullType(IntType.Companion.getType())).build(),
            new CompiledField.Builder("amountUsed", new CompiledNotNullType(PriceWithVatPercentageType.Companion.getType())).selections(priceFields).build(),
            new CompiledField.Builder("currentDiscountPercentage", new CompiledNotNullType(IntType.Companion.getType())).build()
    });

    /**
     * Must stay below the lists it nests, because static fields initialize in textual order.
     */
    @NotNull
    private static final List<CompiledSelection> rootFields = CollectionsKt.listOf(
            new CompiledField.Builder("reisStatistics", new CompiledNotNullType(ReisStatisticsType.Companion.getType()))
                    .selections(statisticsFields)
                    .build()
    );

    @NotNull
    public final List<CompiledSelection> getRootSelections() {
        return rootFields;
    }
}
