package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.B_2;
import com.apollographql.apollo.api.D_2;
import com.apollographql.apollo.api.H_2;

import no.calvadex.lib.api.operations.type.StringScalarType;

/**
 * Three string fields with no "__typename" and no nested selections, returned as one shared list.
 */
public final class NameDescriptionFields {
    @k9.NotNull
    public static final NameDescriptionFields instance;
    @k9.NotNull
    private static final List<H_2> nameDescriptionFields;

    private NameDescriptionFields() {
    }

    @k9.NotNull
    public final List<H_2> getNameDescriptionFields() {
        return nameDescriptionFields;
    }

    static {
        List<H_2> nameDescriptionFields2;
        instance = new NameDescriptionFields();
        // "description" is passed without the D_2.b wrapper that "name" and "namePlural" get. Keep
        // that difference when adding fields.
        B_2[] nameDescriptionFields3 = new B_2[]{new B_2.a_2("description",
                StringScalarType.Companion.getType()).c(), new B_2.a_2("name", D_2
                .b(StringScalarType.Companion.getType())).c(),
                new B_2.a_2("namePlural", D_2.b(StringScalarType.Companion.getType())).c()};
        nameDescriptionFields2 = kotlin.collections.F_2.Q(nameDescriptionFields3);
        nameDescriptionFields = nameDescriptionFields2;

    }
}
