/*
 * Builds the compiled selection tree for a mutation that updates a password, given an edit token,
 * the new password and a phone number. The result is selected as __typename plus two inline
 * fragments: UpdatePassword selects a nullable status, and UpdatePasswordProblem selects a
 * non-null problemType. Only the fragment whose type condition matches the returned __typename
 * contributes fields. The static block builds both branch lists, then the fragment list, then the
 * root field that refers to it.
 */
package app.graphql.operations;

import java.util.List;

import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.MutationSelections;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.UpdatePasswordProblemType;
import no.calvadex.lib.api.operations.type.UpdatePasswordResult;
import org.jetbrains.annotations.NotNull;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class UpdatePasswordMutation {
  @NotNull
  private static final List<CompiledSelection> statusSelections;

  @NotNull
  private static final List<CompiledSelection> problemTypeSelections;

  @NotNull
  private static final List<CompiledSelection> passwordProblemSelections;

  @NotNull
  private static final List<CompiledSelection> updatePassword;

  /**
   * It is created before the static block runs, and its empty constructor reads none of the lists.
   */
  @NotNull
  public static final UpdatePasswordMutation INSTANCE = new UpdatePasswordMutation();

  static {
    StringScalarType.StringScalarCompanion stringScalarCompanion = StringScalarType.Companion;
    // status has no non-null wrapper, so it may be null even on the success branch.
    statusSelections = CollectionsKt.listOf(new CompiledField.Builder("status", stringScalarCompanion.getType()).build());

    // problemType is declared non-null whenever the problem branch is returned.
    problemTypeSelections = CollectionsKt.listOf(new CompiledField.Builder("problemType", new CompiledNotNullType(UpdatePasswordProblemType.Companion.getTypeInfo())).build());

    passwordProblemSelections = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(stringScalarCompanion.getType())).build(), new CompiledFragment.Builder("UpdatePassword", CollectionsKt.listOf("UpdatePassword")).selections(statusSelections).build(), new CompiledFragment.Builder("UpdatePasswordProblem", CollectionsKt.listOf("UpdatePasswordProblem")).selections(problemTypeSelections).build()});

    MutationSelections.ADAPTER mutationAdapter = MutationSelections.ADAPTER;
    // Three arguments are bound to the variables editToken, password and phoneNumber, and all
    // three names must be declared by the operation. The argument definitions come from
    // MutationSelections.ADAPTER, which is read once into a local.
    updatePassword = CollectionsKt.listOf(new CompiledField.Builder("updatePassword", new CompiledNotNullType(UpdatePasswordResult.Companion.getType())).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder(mutationAdapter.getEditTokenField2()).value(new CompiledVariable("editToken")).build(), new CompiledArgument.Builder(mutationAdapter.getPasswordField5()).value(new CompiledVariable("password")).build(), new CompiledArgument.Builder(mutationAdapter.getPhoneNumberField10()).value(new CompiledVariable("phoneNumber")).build()})).selections(passwordProblemSelections).build());
  }

  private UpdatePasswordMutation() {
  }

  @NotNull
  public final List<CompiledSelection> getUpdatePassword() {
    return updatePassword;
  }
}
