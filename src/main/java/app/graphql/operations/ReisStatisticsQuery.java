package app.graphql.operations;

import java.util.List;

import annotations.NotNull;
import app.graphql.selections.VatFields;
import com.apollographql.apollo.api.B_2;
import com.apollographql.apollo.api.B_2.a_2;
import com.apollographql.apollo.api.C_2;
import com.apollographql.apollo.api.D_2;
import com.apollographql.apollo.api.H_2;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.IntType;
import no.calvadex.lib.api.operations.type.PriceWithVatPercentageType;
import no.calvadex.lib.api.operations.type.ReisStatisticsType;
import no.calvadex.lib.api.operations.type.StringScalarType;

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
    private static final List<H_2> priceFields = CollectionsKt.listOf(new H_2[]{
            new a_2("__typename", D_2.b(StringScalarType.Companion.getType())).c(),
            new C_2.a_2("PriceWithVatPercentage", CollectionsKt.listOf("PriceWithVatPercentage"))
                    .g(VatFields.INSTANCE.getVatAmountFields())
                    .a()
    });

    /**
     * These field names are matched verbatim against the server schema. amountUsed nests
     * priceFields, so priceFields must be declared above.
     */
    @NotNull
    private static final List<H_2> statisticsFields = CollectionsKt.listOf(new B_2[]{
            new a_2("numberOfTickets", D_2.b(IntType.Companion.getType())).c(),
            new a_2("amountUsed", D_2.b(PriceWithVatPercentageType.Companion.getType())).g(priceFields).c(),
            new a_2("currentDiscountPercentage", D_2.b(IntType.Companion.getType())).c()
    });

    /**
     * Must stay below the lists it nests, because static fields initialize in textual order.
     */
    @NotNull
    private static final List<H_2> rootFields = CollectionsKt.listOf(
            new a_2("reisStatistics", D_2.b(ReisStatisticsType.Companion.getType()))
                    .g(statisticsFields)
                    .c()
    );

    @NotNull
    public final List<H_2> getRootSelections() {
        return rootFields;
    }
}
