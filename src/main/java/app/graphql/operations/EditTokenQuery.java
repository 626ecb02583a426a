/*
 * Builds the compiled selection tree for getEditToken, whose non-null result is read either as a
 * GetEditToken or as a GetEditTokenProblem. The static initializer first builds the two leaf
 * lists, then wraps each one in a type-conditioned fragment next to __typename. Finally it
 * attaches that list to the root field, along with two arguments bound to the password and
 * phoneNumber variables. getOperations hands out the finished root list.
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
import no.calvadex.lib.api.operations.type.GetEditTokenProblemType;
import no.calvadex.lib.api.operations.type.GetEditTokenResultType;
import no.calvadex.lib.api.operations.type.MutationSelections;
import no.calvadex.lib.api.operations.type.StringScalarType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class EditTokenQuery {
   @org.jetbrains.annotations.NotNull
   public static final EditTokenQuery instance = new EditTokenQuery();
   @org.jetbrains.annotations.NotNull
   private static final List<CompiledSelection> editTokenFields;
   @org.jetbrains.annotations.NotNull
   private static final List<CompiledSelection> problemTypeFields;
   @org.jetbrains.annotations.NotNull
   private static final List<CompiledSelection> editTokenFragments;
   @org.jetbrains.annotations.NotNull
   private static final List<CompiledSelection> query;

   private EditTokenQuery() {
   }

   @org.jetbrains.annotations.NotNull
   public final List<CompiledSelection> getOperations() {
      return query;
   }

   static {
      // Selected when the result is a GetEditToken: a single non-null string.
      List list = CollectionsKt.listOf((new CompiledField.Builder("editToken", new CompiledNotNullType(StringScalarType.Companion.getType())))
            .build()
         );
      editTokenFields = list;
      // Selected when the result is a GetEditTokenProblem: the non-null problem type.
      list = CollectionsKt.listOf(
            (
                  new CompiledField.Builder("problemType", new CompiledNotNullType(GetEditTokenProblemType.Companion.getType()))
               )
               .build()
         );
      problemTypeFields = list;
      // __typename is selected alongside the fragments so the response parser can tell which of
      // the two type conditions applies. Each fragment lists exactly its own type name as its
      // possible types.
      list = CollectionsKt.listOf(
            new CompiledSelection[]{
               (new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType()))).build(),
               (
                     new CompiledFragment.Builder("GetEditToken", CollectionsKt.listOf("GetEditToken"))
                  )
                  .selections(editTokenFields)
                  .build(),
               (
                     new CompiledFragment.Builder("GetEditTokenProblem", CollectionsKt.listOf("GetEditTokenProblem"))
                  )
                  .selections(problemTypeFields)
                  .build()
            }
         );
      editTokenFragments = list;
      // The arguments are placed by index, and listOf keeps the array order: password first, then
      // phoneNumber. Each is bound by name to an operation variable, so the names must match the
      // variables the operation declares.
      CompiledArgument[] argumentArray = new CompiledArgument[2];
      MutationSelections.ADAPTER adapter = MutationSelections.ADAPTER;
      argumentArray[0] = (new CompiledArgument.Builder(adapter.getPasswordField4())).value(new CompiledVariable("password")).build();
      argumentArray[1] = (new CompiledArgument.Builder(adapter.getPhoneNumberField8())).value(new CompiledVariable("phoneNumber")).build();
      list = CollectionsKt.listOf(argumentArray);
      // The local list now holds the arguments rather than a selection set; the selections come
      // from editTokenFragments, assigned just before.
      query = CollectionsKt.listOf(
         new CompiledField.Builder("getEditToken", new CompiledNotNullType(GetEditTokenResultType.Companion.getType())).arguments(list).selections(editTokenFragments).build()
      );
   }
}
