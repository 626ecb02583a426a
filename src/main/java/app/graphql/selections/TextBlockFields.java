/*
 * Builds the selection for a text block: its style, its optional url and its text. The text
 * selection applies TranslationFields only when the value's __typename matches Text. The static
 * block fills textFields before textBlockFields, because the second list embeds the first.
 */
package app.graphql.selections;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.MessageStyle;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.TextFragment;
import org.jetbrains.annotations.NotNull;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class TextBlockFields {

    public static final TextBlockFields INSTANCE = new TextBlockFields();
    /**
     * Holds three entries: style is a non-null MessageStyle taken via getTypeInfo(), text is a
     * non-null TextFragment with a nested selection, and url is a nullable String.
     */
    private static final List<CompiledSelection> textBlockFields;
    /**
     * Pairs __typename with the Text fragment, so the runtime type name can be checked against the
     * fragment's single possible type.
     */
    private static final List<CompiledSelection> textFields;

    private TextBlockFields() {}

    static {
        // TextBlock text fields: conditional on "Text" type
        textFields = CollectionsKt.listOf(
            new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
            new CompiledFragment.Builder("Text", CollectionsKt.listOf("Text"))
                .selections(TranslationFields.INSTANCE.getTranslationFields())
                .build()
        );

        // TextBlock fields
        textBlockFields = CollectionsKt.listOf(
            new CompiledField.Builder("style", new CompiledNotNullType(MessageStyle.Companion.getTypeInfo())).build(),
            new CompiledField.Builder("text", new CompiledNotNullType(TextFragment.Companion.getType()))
                .selections(textFields)
                .build(),
            new CompiledField.Builder("url", StringScalarType.Companion.getType()).build()
        );
    }

    @NotNull
    public final List<CompiledSelection> getTextBlockFields() {
        return textBlockFields;
    }
}
