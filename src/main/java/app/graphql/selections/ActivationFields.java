/*
 * Builds, once at class initialization, the Apollo selection set for an activation: a non-null
 * list of zones, a non-null activation date and a non-null list of products. Each zone and product
 * element gets a two-entry sub-selection of __typename and an inline fragment. The fragment's
 * inner fields come from NamedEntityFields or ProductSelections, so those classes initialize
 * during this static block. Callers reach the finished list through the shared instance and
 * getActivationFields, and the static block sets no field again.
 */
package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;

import no.calvadex.lib.api.operations.type.DateTimeISOType;
import no.calvadex.lib.api.operations.type.ProductType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.ZoneV2Type;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class ActivationFields {
    /**
     * Singleton handle with no state of its own; the private constructor keeps it the only
     * instance.
     */
    @org.jetbrains.annotations.NotNull
    public static final ActivationFields instance;
    /**
     * Sub-selection applied to each zones element: __typename, then a fragment on Zone_v2 holding
     * the named-entity fields.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> zoneFragment;
    /**
     * Sub-selection applied to each products element, shaped like zoneFragment but with a Product
     * fragment.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> productFragment;
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> activationFields;

    private ActivationFields() {
    }

    /**
     * Returns the list built in the static block, the same object on every call; it holds three
     * entries, zones, activationDate and products, in that order.
     */
    @org.jetbrains.annotations.NotNull
    public final List<CompiledSelection> getActivationFields() {
        return activationFields;
    }

    static {
        List<com.apollographql.apollo.api.CompiledSelection> zoneFragment2;
        List<com.apollographql.apollo.api.CompiledSelection> productFragment2;
        List<com.apollographql.apollo.api.CompiledSelection> activationFields2;
        // instance is assigned before any other class is touched, so it is already non-null if
        // some other initializer reads it while this block is still running.
        instance = new ActivationFields();
        // Reading NamedEntityFields.instance here starts that class's initialization if it has not
        // run yet. The fragment keeps whatever getNamedEntitySelections returns at this moment, so
        // that list must already be built.
        CompiledSelection[] zoneFragment3 = new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder(
                "Zone_v2", kotlin.collections.CollectionsKt.listOf("Zone_v2")).selections(
                NamedEntityFields.instance.getNamedEntitySelections()).build()};
        zoneFragment2 = kotlin.collections.CollectionsKt.listOf(zoneFragment3);
        zoneFragment = zoneFragment2;

        // ProductSelections is reached through INSTANCE rather than instance; its product fields
        // fill the Product fragment that each products element uses.
        CompiledSelection[] productFragment3 = new CompiledSelection[]{new CompiledField.Builder("__typename",
                new CompiledNotNullType(StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder(
                "Product", kotlin.collections.CollectionsKt.listOf("Product")).selections(
                ProductSelections.INSTANCE.getProductFields()).build()};
        productFragment2 = kotlin.collections.CollectionsKt.listOf(productFragment3);
        productFragment = productFragment2;

        // zones and products use the same CompiledNotNullType / CompiledListType / CompiledNotNullType nesting around their element type,
        // and each takes its own fragment. activationDate takes none.
        CompiledField[] activationFields3 = new CompiledField[]{new CompiledField.Builder("zones", new CompiledNotNullType((new CompiledListType(new CompiledNotNullType(
                        ZoneV2Type.Factory.getType())))))
                .selections(zoneFragment2).build(), new CompiledField.Builder("activationDate",
                new CompiledNotNullType(DateTimeISOType.Companion.getType())).build(),
                new CompiledField.Builder("products", new CompiledNotNullType(
                                (new CompiledListType(new CompiledNotNullType(
                                        ProductType.Companion.getType())))))
                        .selections(productFragment2).build()};
        activationFields2 = kotlin.collections.CollectionsKt.listOf(activationFields3);
        activationFields =
                activationFields2;
    }
}
