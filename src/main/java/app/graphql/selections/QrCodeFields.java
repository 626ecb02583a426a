/*
 * Defines a fixed selection of four scalar fields in Apollo's compiled form and hands the same
 * list to every caller through the singleton getter.
 */
package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.IdScalarType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import org.jetbrains.annotations.NotNull;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class QrCodeFields {

    public static final QrCodeFields INSTANCE = new QrCodeFields();
    /**
     * Each field is wrapped in CompiledNotNullType, so id reads as ID! and the other three as
     * String!. None of the entries has a nested selection, since every field is a scalar.
     */
    private static final List<CompiledSelection> qrCodeFields = CollectionsKt.listOf(
        new CompiledField.Builder("id", new CompiledNotNullType(IdScalarType.Companion.getType())).build(),
        new CompiledField.Builder("qrCode", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
        new CompiledField.Builder("animation", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
        new CompiledField.Builder("controlCode", new CompiledNotNullType(StringScalarType.Companion.getType())).build()
    );

    private QrCodeFields() {}

    @NotNull
    public final List<CompiledSelection> getQrCodeFields() {
        return qrCodeFields;
    }
}
