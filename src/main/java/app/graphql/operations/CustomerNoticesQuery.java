/*
 * Builds the compiled selection tree for the customer-notices query bottom up in one static block:
 * first seven per-text lists, then the list of notice fields that embeds them, then the root field
 * that embeds that. Each text list pairs __typename with an inline fragment on Text whose fields
 * come from TranslationFields, so a text object's translations are read only when its reported
 * type is Text. The root is a non-null list of non-null notices and takes no arguments, and
 * getSelections returns that root list to every caller.
 */
package app.graphql.operations;

import app.graphql.selections.TranslationFields;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import java.util.List;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.BooleanType;
import no.calvadex.lib.api.operations.type.ClientContext;
import no.calvadex.lib.api.operations.type.CustomerNoticeType;
import no.calvadex.lib.api.operations.type.DateTimeScalar;
import no.calvadex.lib.api.operations.type.IdScalarType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.TextFragment;
import org.jetbrains.annotations.NotNull;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

/**
 * Selections for customerNotices { id dismissible firstPreviewed actionUrl clientContext actionText
 * titleText bodyText footerText ingressText previewActionText previewTitleText }, where each text
 * selects { __typename ... on Text }. No arguments.
 */
public final class CustomerNoticesQuery {
  public static final CustomerNoticesQuery INSTANCE = new CustomerNoticesQuery();

  /**
   * These seven lists are built identically but kept as separate fields, one per text-valued
   * notice field, so changing one list affects only the field that embeds it.
   */
  private static final List<CompiledSelection> textSelections;
  private static final List<CompiledSelection> titleTextSelections;
  private static final List<CompiledSelection> bodyTextSelections;
  private static final List<CompiledSelection> footerTextSelections;
  private static final List<CompiledSelection> ingressTextSelections;
  private static final List<CompiledSelection> previewActionSelections;
  private static final List<CompiledSelection> previewTitleSelections;
  private static final List<CompiledSelection> noticeSelections;
  private static final List<CompiledSelection> selections;
  static {
    // Held in a local so that all seven fragments below take their translation fields from the
    // same instance.
    TranslationFields translationFields = TranslationFields.INSTANCE;
    // Used by actionText. __typename comes first and is non-null, so the reader always has the
    // concrete type name to test against the Text fragment's type condition before reading any
    // translation fields.
    textSelections = CollectionsKt.listOf(new CompiledSelection[] {
        new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
        new CompiledFragment.Builder("Text",
                                            CollectionsKt.listOf("Text")).selections(translationFields.getTranslationFields())
                                                                         .build()
    });
    // Used by titleText, with the same shape as textSelections.
    titleTextSelections = CollectionsKt.listOf(new CompiledSelection[] {
        new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
        new CompiledFragment.Builder("Text",
                                            CollectionsKt.listOf("Text")).selections(translationFields.getTranslationFields())
                                                                         .build()
    });
    // Used by bodyText, with the same shape as textSelections.
    bodyTextSelections = CollectionsKt.listOf(new CompiledSelection[] {
        new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
        new CompiledFragment.Builder("Text",
                                            CollectionsKt.listOf("Text")).selections(translationFields.getTranslationFields())
                                                                         .build()
    });
    // Used by footerText, with the same shape as textSelections.
    footerTextSelections = CollectionsKt.listOf(new CompiledSelection[] {
        new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
        new CompiledFragment.Builder("Text",
                                            CollectionsKt.listOf("Text")).selections(translationFields.getTranslationFields())
                                                                         .build()
    });
    // Used by ingressText, with the same shape as textSelections.
    ingressTextSelections = CollectionsKt.listOf(new CompiledSelection[] {
        new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
        new CompiledFragment.Builder("Text",
                                            CollectionsKt.listOf("Text")).selections(translationFields.getTranslationFields())
                                                                         .build()
    });
    // Used by previewActionText, with the same shape as textSelections.
    previewActionSelections = CollectionsKt.listOf(new CompiledSelection[] {
        new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
        new CompiledFragment.Builder("Text",
                                            CollectionsKt.listOf("Text")).selections(translationFields.getTranslationFields())
                                                                         .build()
    });
    // Used by previewTitleText, with the same shape as textSelections.
    previewTitleSelections = CollectionsKt.listOf(new CompiledSelection[] {
        new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
        new CompiledFragment.Builder("Text",
                                            CollectionsKt.listOf("Text")).selections(translationFields.getTranslationFields())
                                                                         .build()
    });
    // Nullability follows the wrapping. Seven fields are wrapped in CompiledNotNullType and must
    // be present: id, dismissible, clientContext, titleText, ingressText, previewActionText and
    // previewTitleText. The other five, firstPreviewed, actionUrl, actionText, bodyText and
    // footerText, may be null. The five plain scalars have no sub-selections, while each of the
    // seven text fields takes its own list built above, which must already be assigned when this
    // line runs.
    noticeSelections = CollectionsKt.listOf(new CompiledField[] {
        new CompiledField.Builder("id", new CompiledNotNullType(IdScalarType.Companion.getType())).build(),
        new CompiledField.Builder("dismissible", new CompiledNotNullType(BooleanType.Companion.getType())).build(),
        new CompiledField.Builder("firstPreviewed", DateTimeScalar.Companion.getType()).build(),
        new CompiledField.Builder("actionUrl", StringScalarType.Companion.getType()).build(),
        new CompiledField.Builder("clientContext", new CompiledNotNullType(ClientContext.Companion.getType())).build(),
        new CompiledField.Builder("actionText", TextFragment.Companion.getType()).selections(textSelections).build(),
        new CompiledField.Builder("titleText", new CompiledNotNullType(TextFragment.Companion.getType())).selections(titleTextSelections).build(),
        new CompiledField.Builder("bodyText", TextFragment.Companion.getType()).selections(bodyTextSelections).build(),
        new CompiledField.Builder("footerText", TextFragment.Companion.getType()).selections(footerTextSelections).build(),
        new CompiledField.Builder("ingressText", new CompiledNotNullType(TextFragment.Companion.getType())).selections(ingressTextSelections).build(),
        new CompiledField.Builder("previewActionText", new CompiledNotNullType(TextFragment.Companion.getType())).selections(previewActionSelections).build(),
        new CompiledField.Builder("previewTitleText", new CompiledNotNullType(TextFragment.Companion.getType())).selections(previewTitleSelections).build()
    });
    // The type wraps read from the inside out: each element is a non-null CustomerNotice, and the
    // list itself is non-null. An empty list is therefore a valid response, but neither the list
    // nor any element may be null.
    selections = CollectionsKt.listOf(new CompiledField.Builder("customerNotices",
                         new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(CustomerNoticeType.Companion.getType()))))
                                           .selections(noticeSelections)
                                           .build());
  }

  private CustomerNoticesQuery() {
  }

  @NotNull
  public final List<CompiledSelection> getSelections() {
    // Returns the one root list built at class load; every caller gets the same instance and
    // should only read it.
    return selections;
  }
}
