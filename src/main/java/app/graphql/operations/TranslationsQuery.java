/*
 * Describes the selection tree for the translations query, which takes a version variable and
 * returns a version number plus a list of strings, each with a key and a localized text. A text is
 * either a LocalizedPluralText, with singular and plural forms, or a LocalizedText, with one form,
 * and both carry nb, nn and en values. The static block builds the leaf lists first, then the
 * union dispatch, then the string and version levels, and finally the root field, because each
 * level embeds the one built before it.
 */
package app.graphql.operations;

import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import java.util.List;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.IntType;
import no.calvadex.lib.api.operations.type.OperationVariables;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.TranslationResultType;
import no.calvadex.lib.api.operations.type.TranslationStringText;
import no.calvadex.lib.api.operations.type.TranslationStringTypes;
import no.calvadex.lib.api.operations.type.TranslationType;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class TranslationsQuery {
   public static final TranslationsQuery INSTANCE = new TranslationsQuery();
   private static final List<CompiledSelection> singularLocaleFields;
   private static final List<CompiledSelection> pluralLocaleFields;
   private static final List<CompiledSelection> singularPluralFields;
   private static final List<CompiledSelection> localizedTextFields;
   private static final List<CompiledSelection> localizedTextUnionFields;
   private static final List<CompiledSelection> stringFields;
   private static final List<CompiledSelection> versionFields;
   private static final List<CompiledSelection> rootFields;

   private TranslationsQuery() {
   }

   static {
      // Locale values for the singular form of a plural text; all three are non-null, so a missing
      // language would break response parsing.
      singularLocaleFields = CollectionsKt.listOf(
         new CompiledField[]{
            (new CompiledField.Builder("nb", new CompiledNotNullType(StringScalarType.Companion.getType()))).build(),
            (new CompiledField.Builder("nn", new CompiledNotNullType(StringScalarType.Companion.getType()))).build(),
            (new CompiledField.Builder("en", new CompiledNotNullType(StringScalarType.Companion.getType()))).build()
         }
      );
      // Same three locale fields as singularLocaleFields, kept as a separate list for the plural
      // form.
      pluralLocaleFields = CollectionsKt.listOf(
         new CompiledField[]{
            (new CompiledField.Builder("nb", new CompiledNotNullType(StringScalarType.Companion.getType()))).build(),
            (new CompiledField.Builder("nn", new CompiledNotNullType(StringScalarType.Companion.getType()))).build(),
            (new CompiledField.Builder("en", new CompiledNotNullType(StringScalarType.Companion.getType()))).build()
         }
      );
      // Both forms use the TranslationStringText type and differ only in their field name and in
      // which locale list they embed.
      singularPluralFields = CollectionsKt.listOf(
         new CompiledField[]{
            (new CompiledField.Builder("singular", new CompiledNotNullType(TranslationStringText.Companion.getType())))
               .selections(singularLocaleFields)
               .build(),
            (new CompiledField.Builder("plural", new CompiledNotNullType(TranslationStringText.Companion.getType())))
               .selections(pluralLocaleFields)
               .build()
         }
      );
      // Locale values for a single-form LocalizedText. The field names match the plural-form
      // lists, but this is a separate list attached to the LocalizedText fragment.
      localizedTextFields = CollectionsKt.listOf(
         new CompiledField[]{
            (new CompiledField.Builder("nb", new CompiledNotNullType(StringScalarType.Companion.getType()))).build(),
            (new CompiledField.Builder("nn", new CompiledNotNullType(StringScalarType.Companion.getType()))).build(),
            (new CompiledField.Builder("en", new CompiledNotNullType(StringScalarType.Companion.getType()))).build()
         }
      );
      // The text field can hold either type, so __typename decides which fragment is applied. For
      // example, a text whose __typename is LocalizedText reads only nb, nn and en directly, while
      // LocalizedPluralText reads them under singular and plural.
      localizedTextUnionFields = CollectionsKt.listOf(
         new CompiledSelection[]{
            (new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType()))).build(),
            (new CompiledFragment.Builder("LocalizedPluralText", CollectionsKt.listOf("LocalizedPluralText"))).selections(singularPluralFields).build(),
            (new CompiledFragment.Builder("LocalizedText", CollectionsKt.listOf("LocalizedText"))).selections(localizedTextFields).build()
         }
      );
      // Each string pairs a non-null key with its text, and the text's selection set is the union
      // dispatch built above.
      stringFields = CollectionsKt.listOf(
         new CompiledField[]{
            (new CompiledField.Builder("key", new CompiledNotNullType(StringScalarType.Companion.getType()))).build(),
            (new CompiledField.Builder("text", new CompiledNotNullType(TranslationStringTypes.TranslationStringCompanion.getTranslationStringType())))
               .selections(localizedTextUnionFields)
               .build()
         }
      );
      // The response carries a non-null integer version next to a non-null list of non-null
      // strings, so an empty list is valid but a null entry is not.
      versionFields = CollectionsKt.listOf(
         new CompiledField[]{
            (new CompiledField.Builder("version", new CompiledNotNullType(IntType.Companion.getType()))).build(),
            (new CompiledField.Builder("strings", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(TranslationType.Companion.getType())))))
               .selections(stringFields)
               .build()
         }
      );
      // The root field receives its single argument from the version variable and embeds
      // versionFields as its selection set.
      rootFields = CollectionsKt.listOf(
         (new CompiledField.Builder("translations", new CompiledNotNullType(TranslationResultType.Companion.getType())))
            .arguments(CollectionsKt.listOf((new CompiledArgument.Builder(OperationVariables.Companion.getVersion())).value(new CompiledVariable("version")).build()))
            .selections(versionFields)
            .build()
      );
   }

   /**
    * Returns the shared root list built by the static block.
    */
   public final List<CompiledSelection> getDefinitions() {
      return rootFields;
   }
}
