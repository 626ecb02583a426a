/*
 * Describes, as an Apollo compiled selection tree, which fields are read for an order receipt and,
 * one level down, for each of its return orders. Static lists are built once when the class
 * initializes, and each inner list supplies the selections of a field in a parent list.
 * getSelections on the singleton hands out the root list. Nested object fields ask for __typename
 * and then an inline fragment whose fields come from ReceiptDeliverySelection or
 * PriceAmountFields, so loading this class also initializes those classes. Each static initializer
 * reads earlier statics by name, so the declaration order is part of how the tree gets built.
 */
package app.graphql.selections;

public final class OrderSelection {

    @org.jetbrains.annotations.NotNull
    public static final app.graphql.selections.OrderSelection INSTANCE = new app.graphql.selections.OrderSelection();

    @org.jetbrains.annotations.NotNull
    private static final java.util.List<com.apollographql.apollo.api.CompiledSelection> receiptDeliverySelections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("ReceiptDelivery", kotlin.collections.CollectionsKt.listOf("ReceiptDelivery")).selections(app.graphql.selections.ReceiptDeliverySelection.INSTANCE.getSelections()).build()});

    @org.jetbrains.annotations.NotNull
    private static final java.util.List<com.apollographql.apollo.api.CompiledSelection> priceSelections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("IPriceWithVatInfoAndNet", kotlin.collections.CollectionsKt.listOf("IPriceWithVatInfoAndNet")).selections(app.graphql.selections.PriceAmountFields.INSTANCE.getAmountFields()).build()});

    @org.jetbrains.annotations.NotNull
    private static final java.util.List<com.apollographql.apollo.api.CompiledSelection> deliveryUnionSelections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("ReceiptDelivery", kotlin.collections.CollectionsKt.listOf("ReceiptDelivery")).selections(app.graphql.selections.ReceiptDeliverySelection.INSTANCE.getSelections()).build()});

    @org.jetbrains.annotations.NotNull
    private static final java.util.List<com.apollographql.apollo.api.CompiledSelection> priceUnionSelections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("IPriceWithVatInfoAndNet", kotlin.collections.CollectionsKt.listOf("IPriceWithVatInfoAndNet")).selections(app.graphql.selections.PriceAmountFields.INSTANCE.getAmountFields()).build()});

    @org.jetbrains.annotations.NotNull
    private static final java.util.List<com.apollographql.apollo.api.CompiledSelection> returnOrderSelections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{new com.apollographql.apollo.api.CompiledField.Builder("id", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.IdScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("type", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.ReceiptType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("status", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.ReceiptStatus.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("displayId", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("orderDate", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.DateTimeScalar.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("paidDate", no.calvadex.lib.api.operations.type.DateTimeScalar.Companion.getType()).build(), new com.apollographql.apollo.api.CompiledField.Builder("description", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("deliveries", new com.apollographql.apollo.api.CompiledNotNullType(new com.apollographql.apollo.api.CompiledListType(new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.ReceiptDeliveryType.Companion.getType())))).selections(app.graphql.selections.OrderSelection.deliveryUnionSelections).build(), new com.apollographql.apollo.api.CompiledField.Builder("paymentDetails", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.PriceWithVatInfoAndNetType.Companion.getDefinition())).selections(app.graphql.selections.OrderSelection.priceUnionSelections).build(), new com.apollographql.apollo.api.CompiledField.Builder("paymentMethod", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("paymentCard", no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType()).build(), new com.apollographql.apollo.api.CompiledField.Builder("nextCursor", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType())).build()});

    @org.jetbrains.annotations.NotNull
    private static final java.util.List<com.apollographql.apollo.api.CompiledSelection> orderSelections = kotlin.collections.CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{new com.apollographql.apollo.api.CompiledField.Builder("id", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.IdScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("type", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.ReceiptType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("status", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.ReceiptStatus.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("displayId", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("orderDate", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.DateTimeScalar.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("paidDate", no.calvadex.lib.api.operations.type.DateTimeScalar.Companion.getType()).build(), new com.apollographql.apollo.api.CompiledField.Builder("description", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("deliveries", new com.apollographql.apollo.api.CompiledNotNullType(new com.apollographql.apollo.api.CompiledListType(new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.ReceiptDeliveryType.Companion.getType())))).selections(app.graphql.selections.OrderSelection.receiptDeliverySelections).build(), new com.apollographql.apollo.api.CompiledField.Builder("paymentDetails", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.PriceWithVatInfoAndNetType.Companion.getDefinition())).selections(app.graphql.selections.OrderSelection.priceSelections).build(), new com.apollographql.apollo.api.CompiledField.Builder("paymentMethod", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("paymentCard", no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType()).build(), new com.apollographql.apollo.api.CompiledField.Builder("returnOrders", new com.apollographql.apollo.api.CompiledListType(no.calvadex.lib.api.operations.type.ReceiptType2.Companion.getType())).selections(app.graphql.selections.OrderSelection.returnOrderSelections).build(), new com.apollographql.apollo.api.CompiledField.Builder("nextCursor", new com.apollographql.apollo.api.CompiledNotNullType(no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType())).build()});

    private OrderSelection() {
    }

    @org.jetbrains.annotations.NotNull
    public final java.util.List<com.apollographql.apollo.api.CompiledSelection> getSelections() {
        // Returns the shared static list itself, so every caller gets the same object.
        return app.graphql.selections.OrderSelection.orderSelections;
    }
}
