package app.graphql.selections;

import java.util.List;

import k9.l_2;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.DemandResponsiveTransportFeedbackCategoryType;
import no.calvadex.lib.api.operations.type.FeedbackOptionItemType;
import no.calvadex.lib.api.operations.type.StringScalarType;

/**
 * Three nested levels: categories hold options, and options hold items. Only the outer list is
 * exposed; the inner two are reachable only through it.
 */
public final class FeedbackFields {
   @l_2
   public static final FeedbackFields instance = new FeedbackFields();

   @l_2
   private static final List<com.apollographql.apollo.api.CompiledSelection> feedbackSelections;

   @l_2
   private static final List<com.apollographql.apollo.api.CompiledSelection> feedbackOptionSelections;

   @l_2
   private static final List<com.apollographql.apollo.api.CompiledSelection> feedbackCategorySelections;

   static {
       // Lists are built innermost first because each outer list reads the one before it. A blank
       // static final cannot be read before it is assigned, so reordering will not compile.
       feedbackSelections = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("key", com.apollographql.apollo.api.CompiledGraphQL.notNull(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("text", com.apollographql.apollo.api.CompiledGraphQL.notNull(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("sentiment", com.apollographql.apollo.api.CompiledGraphQL.notNull(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("category", com.apollographql.apollo.api.CompiledGraphQL.notNull(StringScalarType.Companion.getType())).build());
       // options must be a non-null list of non-null items; an empty list is valid.
       feedbackOptionSelections = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("key", com.apollographql.apollo.api.CompiledGraphQL.notNull(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("text", com.apollographql.apollo.api.CompiledGraphQL.notNull(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("options", com.apollographql.apollo.api.CompiledGraphQL.notNull(com.apollographql.apollo.api.CompiledGraphQL.list(com.apollographql.apollo.api.CompiledGraphQL.notNull(FeedbackOptionItemType.Companion.getType())))).selections(feedbackSelections).build());
       // categories follows the same rule as options: it must be present, may be empty, and has no
       // null entries.
       feedbackCategorySelections = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("sentiment", com.apollographql.apollo.api.CompiledGraphQL.notNull(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("text", com.apollographql.apollo.api.CompiledGraphQL.notNull(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("categories", com.apollographql.apollo.api.CompiledGraphQL.notNull(com.apollographql.apollo.api.CompiledGraphQL.list(com.apollographql.apollo.api.CompiledGraphQL.notNull(DemandResponsiveTransportFeedbackCategoryType.Companion.getType())))).selections(feedbackOptionSelections).build());
   }

   private FeedbackFields() {
   }

   @l_2
   public final List<com.apollographql.apollo.api.CompiledSelection> getFeedbackCategorySelections() {
      return feedbackCategorySelections;
   }
}
