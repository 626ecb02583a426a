/*
 * Builds the compiled selection tree for a query that lists notification categories, each with its
 * texts, identifiers and the topics beneath it. The static block first creates four one-field
 * lists that select text from a text object, then the per-topic fields, then the per-category
 * fields that include the topics, and last the root field notificationCategories. No variables are
 * used. Callers read the tree through getNotificationCategories on the shared INSTANCE.
 */
package app.graphql.operations;

import java.util.List;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.BooleanType;
import no.calvadex.lib.api.operations.type.IdScalarType;
import no.calvadex.lib.api.operations.type.NotificationCategoryType;
import no.calvadex.lib.api.operations.type.NotificationTopicType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.TextFragment;
import org.jetbrains.annotations.NotNull;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class NotificationSettingsQuery {
  @NotNull
  private static final List<CompiledSelection> textSelections;

  @NotNull
  private static final List<CompiledSelection> nameTextSelections;

  @NotNull
  private static final List<CompiledSelection> descriptionTextSelections;

  @NotNull
  private static final List<CompiledSelection> keyTextSelections;

  @NotNull
  private static final List<CompiledSelection> profileSelections;

  @NotNull
  private static final List<CompiledSelection> categorySelections;

  @NotNull
  private static final List<CompiledSelection> notificationCategories;

  @NotNull
  public static final NotificationSettingsQuery INSTANCE = new NotificationSettingsQuery();

  static {
    StringScalarType.StringScalarCompanion stringScalarCompanion = StringScalarType.Companion;
    // The four text lists have the same content, each selecting only the non-null text string, and
    // each is attached to exactly one text-valued field below.
    textSelections = CollectionsKt.listOf(new CompiledField.Builder("text", new CompiledNotNullType(stringScalarCompanion.getType())).build());

    nameTextSelections = CollectionsKt.listOf(new CompiledField.Builder("text", new CompiledNotNullType(stringScalarCompanion.getType())).build());

    descriptionTextSelections = CollectionsKt.listOf(new CompiledField.Builder("text", new CompiledNotNullType(stringScalarCompanion.getType())).build());

    keyTextSelections = CollectionsKt.listOf(new CompiledField.Builder("text", new CompiledNotNullType(stringScalarCompanion.getType())).build());

    // Fields of one topic, in alphabetical order: description and name are TextFragment objects
    // narrowed to their text, while id, key and subscribed are scalars, subscribed being a
    // non-null Boolean.
    profileSelections = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("description", new CompiledNotNullType(TextFragment.Companion.getType())).selections(descriptionTextSelections).build(), new CompiledField.Builder("id", new CompiledNotNullType(IdScalarType.Companion.getType())).build(), new CompiledField.Builder("key", new CompiledNotNullType(stringScalarCompanion.getType())).build(), new CompiledField.Builder("name", new CompiledNotNullType(TextFragment.Companion.getType())).selections(keyTextSelections).build(), new CompiledField.Builder("subscribed", new CompiledNotNullType(BooleanType.Companion.getType())).build()});

    // Fields of one category, shaped like a topic but without subscribed and with topics added.
    // topics is a non-null list of non-null topic objects that uses the topic selections above, so
    // it must be built after them.
    categorySelections = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("description", new CompiledNotNullType(TextFragment.Companion.getType())).selections(textSelections).build(), new CompiledField.Builder("id", new CompiledNotNullType(IdScalarType.Companion.getType())).build(), new CompiledField.Builder("key", new CompiledNotNullType(stringScalarCompanion.getType())).build(), new CompiledField.Builder("name", new CompiledNotNullType(TextFragment.Companion.getType())).selections(nameTextSelections).build(), new CompiledField.Builder("topics", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(NotificationTopicType.Companion.getType())))).selections(profileSelections).build()});

    // The root field takes no arguments and returns a non-null list of non-null categories.
    notificationCategories = CollectionsKt.listOf(new CompiledField.Builder("notificationCategories", new CompiledNotNullType(new CompiledListType(new CompiledNotNullType(NotificationCategoryType.Companion.getType())))).selections(categorySelections).build());
  }

  private NotificationSettingsQuery() {
  }

  @NotNull
  public final List<CompiledSelection> getNotificationCategories() {
    return notificationCategories;
  }
}
