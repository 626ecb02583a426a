/*
 * Describes the selection tree for the sendTestNotification mutation: one root field that takes
 * six arguments, each bound to an operation variable of the same name, and returns a non-null
 * string scalar with no nested selections. The static block builds that single-element list once,
 * and getDefinitions returns it.
 */
package app.graphql.operations;

import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import java.util.List;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.MutationSelections;
import no.calvadex.lib.api.operations.type.StringScalarType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class SendTestNotificationMutation {
   public static final SendTestNotificationMutation INSTANCE = new SendTestNotificationMutation();
   private static final List<CompiledSelection> rootFields;

   private SendTestNotificationMutation() {
   }

   static {
      // The argument definitions come from MutationSelections and their values come from the
      // variables bodyArgs, bodyKey, data, notificationTopicId, titleArgs and titleKey, listed
      // here in alphabetical order. A variable name that does not match a variable the operation
      // declares would leave the argument without a value.
      rootFields = CollectionsKt.listOf(
         (new CompiledField.Builder("sendTestNotification", new CompiledNotNullType(StringScalarType.Companion.getType())))
            .arguments(
               CollectionsKt.listOf(
                  new CompiledArgument[]{
                     (new CompiledArgument.Builder(MutationSelections.ADAPTER.getBodyArgsField()))
                        .value(new CompiledVariable("bodyArgs"))
                        .build(),
                     (new CompiledArgument.Builder(MutationSelections.ADAPTER.getBodyKeyField()))
                        .value(new CompiledVariable("bodyKey"))
                        .build(),
                     (new CompiledArgument.Builder(MutationSelections.ADAPTER.getDataField()))
                        .value(new CompiledVariable("data"))
                        .build(),
                     (new CompiledArgument.Builder(MutationSelections.ADAPTER.getNotificationTopicIdField1()))
                        .value(new CompiledVariable("notificationTopicId"))
                        .build(),
                     (new CompiledArgument.Builder(MutationSelections.ADAPTER.getTitleArgsField()))
                        .value(new CompiledVariable("titleArgs"))
                        .build(),
                     (new CompiledArgument.Builder(MutationSelections.ADAPTER.getTitleKeyField()))
                        .value(new CompiledVariable("titleKey"))
                        .build()
                  }
               )
            )
            .build()
      );
   }

   /**
    * Returns the shared root list; the field has no selection set because its result is a scalar.
    */
   public final List<CompiledSelection> getDefinitions() {
      return rootFields;
   }
}
