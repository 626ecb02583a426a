/*
 * Describes the initiateChangePhoneNumber mutation as an Apollo selection tree whose non-null
 * result is one of two object types. The static initializer builds the status list and the
 * problemType list, puts each into a fragment keyed by type name next to __typename, and then
 * hangs that list under the root field. The INSTANCE singleton's getRootFields returns the
 * finished root. Inner lists are assigned before the lists that use them, because the final fields
 * cannot be read earlier.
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
import no.calvadex.lib.api.operations.type.InitiateChangePhoneNumberProblemType2;
import no.calvadex.lib.api.operations.type.InitiateChangePhoneNumberResultType;
import no.calvadex.lib.api.operations.type.MutationSelections;
import no.calvadex.lib.api.operations.type.StringScalarType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class InitiateChangePhoneNumberMutation {
  @org.jetbrains.annotations.NotNull
  public static final InitiateChangePhoneNumberMutation INSTANCE;

  @org.jetbrains.annotations.NotNull
  private static final List<CompiledSelection> statusFields;

  @org.jetbrains.annotations.NotNull
  private static final List<CompiledSelection> problemTypeFields;

  @org.jetbrains.annotations.NotNull
  private static final List<CompiledSelection> initiateChangePhoneNumberFragmentFields;

  @org.jetbrains.annotations.NotNull
  private static final List<CompiledSelection> rootFields;

  private InitiateChangePhoneNumberMutation() {
  }

  static {
    // This local holds StringScalarType.Companion from the status builder, so __typename reuses
    // it.
    StringScalarType.StringScalarCompanion stringScalarCompanion;
    INSTANCE = new InitiateChangePhoneNumberMutation();
    // On the success type, status is a nullable String.
    statusFields = CollectionsKt.listOf(new CompiledField.Builder("status", (stringScalarCompanion = StringScalarType.Companion).getType()).build());
    // On the problem type, problemType is non-null. Its type comes from getProblemType on the
    // companion of InitiateChangePhoneNumberProblemType2.
    problemTypeFields = CollectionsKt.listOf(new CompiledField.Builder("problemType", new CompiledNotNullType(InitiateChangePhoneNumberProblemType2.Companion.getProblemType())).build());
    // The response's __typename picks the fragment. InitiateChangePhoneNumber yields status, and
    // InitiateChangePhoneNumberProblem yields problemType.
    initiateChangePhoneNumberFragmentFields = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(stringScalarCompanion.getType())).build(), new CompiledFragment.Builder("InitiateChangePhoneNumber", CollectionsKt.listOf("InitiateChangePhoneNumber")).selections(statusFields).build(), new CompiledFragment.Builder("InitiateChangePhoneNumberProblem", CollectionsKt.listOf("InitiateChangePhoneNumberProblem")).selections(problemTypeFields).build());
    // All three arguments are variables: currentPhoneNumber, editToken and newPhoneNumber. Each
    // CompiledVariable name must match a variable the caller supplies, or the argument has no
    // value to resolve.
    rootFields = CollectionsKt.listOf(new CompiledField.Builder("initiateChangePhoneNumber", new CompiledNotNullType(InitiateChangePhoneNumberResultType.Companion.getResultType())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder(MutationSelections.ADAPTER.getCurrentPhoneNumberField1()).value(new CompiledVariable("currentPhoneNumber")).build(), new CompiledArgument.Builder(MutationSelections.ADAPTER.getEditTokenField3()).value(new CompiledVariable("editToken")).build(), new CompiledArgument.Builder(MutationSelections.ADAPTER.getNewPhoneNumberField1()).value(new CompiledVariable("newPhoneNumber")).build())).selections(initiateChangePhoneNumberFragmentFields).build());
  }

  @org.jetbrains.annotations.NotNull
  public final List<CompiledSelection> getRootFields() {
    return rootFields;
  }
}
