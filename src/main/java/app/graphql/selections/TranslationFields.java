/*
 * Describes the selection for a translated text in Apollo's compiled form: a key, a text and an
 * optional plural form. The list is shared through a singleton getter, which TextBlockFields reads
 * for its Text fragment.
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

public final class TranslationFields {

    public static final TranslationFields INSTANCE = new TranslationFields();
    /**
     * Only pluralText lacks the CompiledNotNullType wrapper, so it is the one field declared
     * nullable; key is an ID! and text a String!.
     */
    private static final List<CompiledSelection> translationFields = CollectionsKt.listOf(
        new CompiledField.Builder("key", new CompiledNotNullType(IdScalarType.Companion.getType())).build(),
        new CompiledField.Builder("text", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
        new CompiledField.Builder("pluralText", StringScalarType.Companion.getType()).build()
    );

    private TranslationFields() {}

    @NotNull
    public final List<CompiledSelection> getTranslationFields() {
        return translationFields;
    }
}
