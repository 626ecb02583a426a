/*
 * Describes the response of the verifyChangePhoneNumber mutation, whose non-null result is one of
 * two object types. The result list carries __typename plus one fragment for each type:
 * VerifyChangePhoneNumber selects a nullable status string, and VerifyChangePhoneNumberProblem
 * selects a non-null problemType. The mutation passes four variables. The static block builds the
 * two fragment field lists before the result list, and the result list before the root.
 */
package app.graphql.operations;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.MutationSelections;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.VerifyChangePhoneNumberProblemType2;
import no.calvadex.lib.api.operations.type.VerifyChangePhoneNumberResultType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class VerifyChangePhoneNumberMutation {
   @NotNull
   public static final VerifyChangePhoneNumberMutation instance = new VerifyChangePhoneNumberMutation();
   @NotNull
   private static final List<CompiledSelection> statusSelections;
   @NotNull
   private static final List<CompiledSelection> problemTypeSelections;
   @NotNull
   private static final List<CompiledSelection> verifyChangePhoneNumberResultSelections;
   @NotNull
   private static final List<CompiledSelection> selections;

   static {
      // status is not wrapped in CompiledNotNullType, so a VerifyChangePhoneNumber result may
      // carry a null status.
      statusSelections = CollectionsKt.listOf((new CompiledField.Builder("status", StringScalarType.Companion.getType())).build());
      problemTypeSelections = CollectionsKt.listOf((new CompiledField.Builder("problemType", new CompiledNotNullType(VerifyChangePhoneNumberProblemType2.Companion.getType()))).build());
      // Only the fragment whose possible type equals the returned __typename applies. For example,
      // for a VerifyChangePhoneNumberProblem result, problemType is read and status is absent.
      verifyChangePhoneNumberResultSelections = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType()))).build(), (new CompiledFragment.Builder("VerifyChangePhoneNumber", CollectionsKt.listOf("VerifyChangePhoneNumber"))).selections(statusSelections).build(), (new CompiledFragment.Builder("VerifyChangePhoneNumberProblem", CollectionsKt.listOf("VerifyChangePhoneNumberProblem"))).selections(problemTypeSelections).build()});
      // The four arguments are code, currentPhoneNumber, editToken and newPhoneNumber, in that
      // order. Each takes a variable of the same name, and its definition comes from a
      // MutationSelections.ADAPTER getter.
      selections = CollectionsKt.listOf((new CompiledField.Builder("verifyChangePhoneNumber", new CompiledNotNullType(VerifyChangePhoneNumberResultType.Companion.getType()))).arguments(CollectionsKt.listOf(new CompiledArgument[]{(new CompiledArgument.Builder(MutationSelections.ADAPTER.getCodeField4())).value(new CompiledVariable("code")).build(), (new CompiledArgument.Builder(MutationSelections.ADAPTER.getCurrentPhoneNumberField2())).value(new CompiledVariable("currentPhoneNumber")).build(), (new CompiledArgument.Builder(MutationSelections.ADAPTER.getEditTokenField4())).value(new CompiledVariable("editToken")).build(), (new CompiledArgument.Builder(MutationSelections.ADAPTER.getNewPhoneNumberField2())).value(new CompiledVariable("newPhoneNumber")).build()})).selections(verifyChangePhoneNumberResultSelections).build());
   }

   private VerifyChangePhoneNumberMutation() {
   }

   @NotNull
   public final List<CompiledSelection> getSelections() {
      return selections;
   }
}
