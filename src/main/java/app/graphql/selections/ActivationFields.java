package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.B_2;
import com.apollographql.apollo.api.C_2;
import com.apollographql.apollo.api.D_2;
import com.apollographql.apollo.api.H_2;

import no.calvadex.lib.api.operations.type.DateTimeISOType;
import no.calvadex.lib.api.operations.type.ProductType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.ZoneV2Type;

/**
 * Holds the selection list for an activation (zones, activationDate and products). It is built
 * once in the static initializer, and every caller of getActivationFields gets that same list.
 */
public final class ActivationFields {
    @k9.NotNull
    public static final ActivationFields instance;
    @k9.NotNull
    private static final List<H_2> zoneFragment;
    @k9.NotNull
    private static final List<H_2> productFragment;
    @k9.NotNull
    private static final List<H_2> activationFields;

    private ActivationFields() {
    }

    @k9.NotNull
    public final List<H_2> getActivationFields() {
        return activationFields;
    }

    static {
        List<com.apollographql.apollo.api.H_2> zoneFragment2;
        List<com.apollographql.apollo.api.H_2> productFragment2;
        List<com.apollographql.apollo.api.H_2> activationFields2;
        // instance is set before any list is built. A class that reaches it during a circular
        // static initialization gets a non-null object whose getter still returns null.
        instance = new ActivationFields();
        // As in every fragment here, "__typename" comes first. The type name "Zone_v2" is given
        // both as the first argument and as the only element of the list.
        H_2[] zoneFragment3 = new H_2[]{new B_2.a_2("__typename", D_2
                .b(StringScalarType.Companion.getType())).c(), new C_2.a_2(
                "Zone_v2", kotlin.collections.F_2.l("Zone_v2")).g(
                NamedEntityFields.instance.getNamedEntitySelections()).a()};
        zoneFragment2 = kotlin.collections.F_2.Q(zoneFragment3);
        zoneFragment = zoneFragment2;

        H_2[] productFragment3 = new H_2[]{new B_2.a_2("__typename",
                D_2.b(StringScalarType.Companion.getType())).c(), new C_2.a_2(
                "Product", kotlin.collections.F_2.l("Product")).g(
                ProductSelections.INSTANCE.getSelections()).a()};
        productFragment2 = kotlin.collections.F_2.Q(productFragment3);
        productFragment = productFragment2;

        // zones and products use the same D_2.b / D_2.a / D_2.b nesting around their element type,
        // and each takes its own fragment. activationDate takes none.
        B_2[] activationFields3 = new B_2[]{new B_2.a_2("zones", D_2
                .b((D_2.a(D_2.b(
                        ZoneV2Type.Companion.getType())))))
                .g(zoneFragment2).c(), new B_2.a_2("activationDate",
                D_2.b(DateTimeISOType.Companion.getType())).c(),
                new B_2.a_2("products", D_2
                        .b(
                                (D_2.a(D_2.b(
                                        ProductType.Companion.getType())))))
                        .g(productFragment2).c()};
        activationFields2 = kotlin.collections.F_2.Q(activationFields3);
        activationFields =
                activationFields2;
    }
}
