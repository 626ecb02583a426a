/*
 * Holds the Apollo compiled selections for the skipMfa mutation, which takes phoneNumber and
 * sessionId variables and answers with a non-null result read as either a Login or a
 * SkipMfaProblem. The static block assembles the tree bottom-up: token fields, the Login fields
 * that nest them, the problem fields, the typed choice between both, and last the root field with
 * its arguments. Each assignment reads only lists assigned before it, so the order of the
 * assignments must be kept.
 */
package app.graphql.operations;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.BooleanType;
import no.calvadex.lib.api.operations.type.DateTimeScalar;
import no.calvadex.lib.api.operations.type.MutationSelections;
import no.calvadex.lib.api.operations.type.RequiredAction;
import no.calvadex.lib.api.operations.type.SkipMfaProblemType;
import no.calvadex.lib.api.operations.type.SkipMfaResultType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import no.calvadex.lib.api.operations.type.TokensV2Type;

public final class SkipMfaMutation {
  @NotNull
  public static final SkipMfaMutation INSTANCE = new SkipMfaMutation();

  @NotNull
  private static final List<com.apollographql.apollo.api.CompiledSelection> tokenFields;

  @NotNull
  private static final List<com.apollographql.apollo.api.CompiledSelection> loginFields;

  @NotNull
  private static final List<com.apollographql.apollo.api.CompiledSelection> skipMfaProblemFields;

  @NotNull
  private static final List<com.apollographql.apollo.api.CompiledSelection> mfaResultFields;

  @NotNull
  private static final List<com.apollographql.apollo.api.CompiledSelection> skipMfaSelections;

  static {
    // All three token fields are non-null, so a tokens object that is present carries accessToken,
    // refreshToken and refreshTokenExpiration, the last as a DateTime scalar.
    tokenFields = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{new com.apollographql.apollo.api.CompiledField.Builder("accessToken", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("refreshToken", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledField.Builder("refreshTokenExpiration", new com.apollographql.apollo.api.CompiledNotNullType(DateTimeScalar.Companion.getType())).build()});
    // Only requiredActions is wrapped in non-null, as a non-null list of non-null RequiredAction
    // values. mfa, session and tokens may come back null, so readers of a Login must handle a
    // missing tokens object.
    loginFields = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField[]{new com.apollographql.apollo.api.CompiledField.Builder("mfa", BooleanType.Companion.getType()).build(), new com.apollographql.apollo.api.CompiledField.Builder("session", StringScalarType.Companion.getType()).build(), new com.apollographql.apollo.api.CompiledField.Builder("requiredActions", new com.apollographql.apollo.api.CompiledNotNullType(new com.apollographql.apollo.api.CompiledListType(new com.apollographql.apollo.api.CompiledNotNullType(RequiredAction.Companion.getSchemaType())))).build(), new com.apollographql.apollo.api.CompiledField.Builder("tokens", TokensV2Type.Companion.getType()).selections(tokenFields).build()});
    skipMfaProblemFields = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("type", new com.apollographql.apollo.api.CompiledNotNullType(SkipMfaProblemType.Companion.getType())).build());
    // __typename decides which fragment's fields are read. A value of Login reads mfa, session,
    // requiredActions and tokens, while a value of SkipMfaProblem reads only its type.
    mfaResultFields = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("Login", CollectionsKt.listOf("Login")).selections(loginFields).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("SkipMfaProblem", CollectionsKt.listOf("SkipMfaProblem")).selections(skipMfaProblemFields).build()});
    // phoneNumber and sessionId are the operation variable names the two arguments are bound to;
    // the argument names are taken from MutationSelections.ADAPTER.
    skipMfaSelections = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("skipMfa", new com.apollographql.apollo.api.CompiledNotNullType(SkipMfaResultType.Companion.getType())).arguments(CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledArgument.Builder(MutationSelections.ADAPTER.getPhoneNumberField1()).value(new com.apollographql.apollo.api.CompiledVariable("phoneNumber")).build(), new com.apollographql.apollo.api.CompiledArgument.Builder(MutationSelections.ADAPTER.getSessionField1()).value(new com.apollographql.apollo.api.CompiledVariable("sessionId")).build())).selections(mfaResultFields).build());
  }

  private SkipMfaMutation() {
  }

  @NotNull
  public final List<com.apollographql.apollo.api.CompiledSelection> getSkipMfaSelections() {
    return skipMfaSelections;
  }
}
