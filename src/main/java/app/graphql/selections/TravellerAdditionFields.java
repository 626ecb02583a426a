/*
 * Builds the Apollo compiled selection for a traveller addition: its type string, a type text, an
 * optional description, an optional maxCount and a required count. The two text fields each take a
 * sub-list of __typename plus a Text fragment whose fields come from the TranslationFields getter.
 * The static initializer assigns those sub-lists before the outer list that references them.
 * Callers reach only the outer list, through the single instance.
 */
package app.graphql.selections;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.IntType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.TextFragment;

public final class TravellerAdditionFields {
   @NotNull
   public static final TravellerAdditionFields instance = new TravellerAdditionFields();

   @NotNull
   private static final List<com.apollographql.apollo.api.CompiledSelection> textSelections;

   /**
    * Same content as textSelections; this one serves travellerAdditionTypeDescription and the
    * other serves travellerAdditionTypeText, so edits should be kept in step.
    */
   @NotNull
   private static final List<com.apollographql.apollo.api.CompiledSelection> textSelectionsInline;

   @NotNull
   private static final List<com.apollographql.apollo.api.CompiledSelection> travellerAdditionSelections;

   static {
       // Text is both the fragment's condition and its only possible type, so the translation
       // fields apply when the returned __typename is Text.
       textSelections = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("Text", CollectionsKt.listOf("Text")).selections(TranslationFields.INSTANCE.getTranslationFields()).build());
       textSelectionsInline = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("Text", CollectionsKt.listOf("Text")).selections(TranslationFields.INSTANCE.getTranslationFields()).build());
       // travellerAdditionTypeDescription and maxCount are given their bare types without a
       // non-null wrapper, so these two may be null in a result while the other three may not.
       travellerAdditionSelections = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("travellerAdditionType", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("travellerAdditionTypeText", new com.apollographql.apollo.api.CompiledNotNullType(TextFragment.Companion.getType())).selections(textSelections).build(), new com.apollographql.apollo.api.CompiledField.Builder("travellerAdditionTypeDescription", TextFragment.Companion.getType()).selections(textSelectionsInline).build(), new com.apollographql.apollo.api.CompiledField.Builder("maxCount", IntType.Companion.getType()).build(), new com.apollographql.apollo.api.CompiledField.Builder("count", new com.apollographql.apollo.api.CompiledNotNullType(IntType.Companion.getType())).build());
   }

   private TravellerAdditionFields() {
   }

   @NotNull
   public final List<com.apollographql.apollo.api.CompiledSelection> getTravellerAdditionSelections() {
      return travellerAdditionSelections;
   }
}
