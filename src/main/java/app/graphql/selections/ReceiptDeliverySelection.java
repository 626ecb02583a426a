/*
 * Describes the fields read for a single receipt delivery, including its payment breakdown and any
 * discounts. Three static lists nest as delivery, then paymentDetails, then discounts, and are
 * declared leaf first so each parent can embed its child when it is built. getSelections returns
 * the delivery list. OrderSelection places this list inside its ReceiptDelivery fragments, so a
 * field added here is requested for both order deliveries and return-order deliveries.
 */
package app.graphql.selections;

public final class ReceiptDeliverySelection {

    @org.jetbrains.annotations.NotNull
    public static final app.graphql.selections.ReceiptDeliverySelection INSTANCE = new app.graphql.selections.ReceiptDeliverySelection();

    @org.jetbrains.annotations.NotNull
    private static final java.util.List<com.apollographql.apollo.api.CompiledSelection> discountSelections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{new com.apollographql.apollo.api.CompiledField.Builder("amount", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.FloatScalarType.Companion.getFloatType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("description", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("percentage", no.calvadex.lib.api.operations.type.FloatScalarType.Companion.getFloatType()).build(), new com.apollographql.apollo.api.CompiledField.Builder("type", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType())).build()});

    @org.jetbrains.annotations.NotNull
    private static final java.util.List<com.apollographql.apollo.api.CompiledSelection> paymentDetailsSelections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{new com.apollographql.apollo.api.CompiledField.Builder("grossAmount", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.FloatScalarType.Companion.getFloatType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("vatAmount", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.FloatScalarType.Companion.getFloatType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("vatPercentage", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.FloatScalarType.Companion.getFloatType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("discounts", new com.apollographql.apollo.api.CompiledListType(no.calvadex.lib.api.operations.type.DiscountsType.Companion.getType())).selections(app.graphql.selections.ReceiptDeliverySelection.discountSelections).build()});

    @org.jetbrains.annotations.NotNull
    private static final java.util.List<com.apollographql.apollo.api.CompiledSelection> deliverySelections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{new com.apollographql.apollo.api.CompiledField.Builder("id", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.IdScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("status", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("displayId", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("description", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("type", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("vehicleRentalDisplayId", no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType()).build(), new com.apollographql.apollo.api.CompiledField.Builder("paymentDetails", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.PriceWithVatInfoAndPercentageType.Companion.getType())).selections(app.graphql.selections.ReceiptDeliverySelection.paymentDetailsSelections).build()});

    private ReceiptDeliverySelection() {
    }

    @org.jetbrains.annotations.NotNull
    public final java.util.List<com.apollographql.apollo.api.CompiledSelection> getSelections() {
        // Returns the shared static list that OrderSelection embeds in its delivery fragments.
        return app.graphql.selections.ReceiptDeliverySelection.deliverySelections;
    }
}
