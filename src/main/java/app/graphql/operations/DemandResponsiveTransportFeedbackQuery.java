/*
 * Builds the compiled selection tree for a query that returns the feedback options for
 * demand-responsive transport: a non-null list of non-null feedback objects, each read through an
 * inline fragment whose fields come from FeedbackFields. The static block builds the fragment list
 * first because the root field refers to it, and getDemandResponsiveTransportFeedbackOptions
 * returns the root list.
 */
package app.graphql.operations;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.DemandResponsiveTransportFeedbackType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import org.jetbrains.annotations.NotNull;
import app.graphql.selections.FeedbackFields;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class DemandResponsiveTransportFeedbackQuery {
  @NotNull
  private static final List<CompiledSelection> feedbackTypeSelections;

  @NotNull
  private static final List<CompiledSelection> demandResponsiveTransportFeedbackOptions;

  /**
   * A singleton handle; the class holds no state beyond the static lists.
   */
  @NotNull
  public static final DemandResponsiveTransportFeedbackQuery INSTANCE = new DemandResponsiveTransportFeedbackQuery();

  static {
    StringScalarType.StringScalarCompanion stringScalarCompanion = StringScalarType.Companion;
    // __typename is selected with the fragment so the client can check the object's type before
    // applying the feedback category fields.
    feedbackTypeSelections = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(stringScalarCompanion.getType())).build(), new CompiledFragment.Builder("DemandResponsiveTransport_Feedback", CollectionsKt.listOf("DemandResponsiveTransport_Feedback")).selections(FeedbackFields.instance.getFeedbackCategorySelections()).build()});

    // The root field takes no arguments, so the query needs no variables.
    demandResponsiveTransportFeedbackOptions = CollectionsKt.listOf(new CompiledField.Builder("demandResponsiveTransportFeedbackOptions", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(DemandResponsiveTransportFeedbackType.Companion.getType())))).selections(feedbackTypeSelections).build());
  }

  private DemandResponsiveTransportFeedbackQuery() {
  }

  @NotNull
  public final List<CompiledSelection> getDemandResponsiveTransportFeedbackOptions() {
    return demandResponsiveTransportFeedbackOptions;
  }
}
