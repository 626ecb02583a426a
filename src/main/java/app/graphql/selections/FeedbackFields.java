/*
 * Builds the Apollo compiled selection for feedback categories as three nested levels: the top
 * holds sentiment, text and a categories list; each category holds key, text and an options list;
 * each option holds key, text, sentiment and category. Every field is non-null, and both lists are
 * non-null lists of non-null items. The static initializer builds the innermost list first so each
 * outer list can reference it. Only the outermost list is exposed, through
 * getFeedbackCategorySelections.
 */
package app.graphql.selections;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.DemandResponsiveTransportFeedbackCategoryType;
import no.calvadex.lib.api.operations.type.FeedbackOptionItemType;
import no.calvadex.lib.api.operations.type.StringScalarType;

public final class FeedbackFields {
   @NotNull
   public static final FeedbackFields instance = new FeedbackFields();

   /**
    * Innermost level, applied to each element of the options list.
    */
   @NotNull
   private static final List<com.apollographql.apollo.api.CompiledSelection> feedbackSelections;

   /**
    * Middle level, applied to each element of the categories list; it nests feedbackSelections
    * under options.
    */
   @NotNull
   private static final List<com.apollographql.apollo.api.CompiledSelection> feedbackOptionSelections;

   @NotNull
   private static final List<com.apollographql.apollo.api.CompiledSelection> feedbackCategorySelections;

   static {
       feedbackSelections = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("key", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("text", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("sentiment", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("category", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build());
       feedbackOptionSelections = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("key", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("text", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("options", new com.apollographql.apollo.api.CompiledNotNullType(new com.apollographql.apollo.api.CompiledListType(new com.apollographql.apollo.api.CompiledNotNullType(FeedbackOptionItemType.Companion.getType())))).selections(feedbackSelections).build());
       // Assigned last because its categories field takes feedbackOptionSelections, which must
       // already be set.
       feedbackCategorySelections = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("sentiment", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("text", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("categories", new com.apollographql.apollo.api.CompiledNotNullType(new com.apollographql.apollo.api.CompiledListType(new com.apollographql.apollo.api.CompiledNotNullType(DemandResponsiveTransportFeedbackCategoryType.Companion.getType())))).selections(feedbackOptionSelections).build());
   }

   private FeedbackFields() {
   }

   /**
    * Returns the whole three-level tree; the two inner lists are reachable only through it.
    */
   @NotNull
   public final List<com.apollographql.apollo.api.CompiledSelection> getFeedbackCategorySelections() {
      return feedbackCategorySelections;
   }
}
