/*
 * Describes the name-only profile mutation: one nullable root field with two arguments bound
 * directly to the firstName and lastName variables. It returns a profile read through __typename
 * and an inline fragment on Profile_v2. The fragment reuses the field list from UserFields, so
 * this mutation reads the same profile fields as UpdateProfileMutation. The lists are built once
 * at class load, fragment first, and shared through getSelections.
 */
package app.graphql.operations;

import app.graphql.selections.UserFields;
import com.apollographql.apollo.api.CompiledArgument;
import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import com.apollographql.apollo.api.CompiledVariable;
import java.util.List;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.MutationSelections;
import no.calvadex.lib.api.operations.type.ProfileV2Type;
import no.calvadex.lib.api.operations.type.StringScalarType;
import org.jetbrains.annotations.NotNull;
import com.apollographql.apollo.api.CompiledNotNullType;

/**
 * Selections for updateProfileName_v2(firstName: $firstName, lastName: $lastName)
 * { __typename ... on Profile_v2 }.
 */
public final class UpdateProfileNameMutation {
  public static final UpdateProfileNameMutation INSTANCE = new UpdateProfileNameMutation();

  private static final List<CompiledSelection> profileSelections;
  static {
    UserFields userFields = UserFields.Instance;
    // __typename is non-null and comes before the fragment, so the reader can check the type
    // condition Profile_v2 before reading the user fields.
    profileSelections = CollectionsKt.listOf(new CompiledSelection[] {
        new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
        new CompiledFragment.Builder("Profile_v2",
                                            CollectionsKt.listOf("Profile_v2")).selections(userFields.getFields())
                                                                                .build()
    });
  }
  private static final List<CompiledSelection> selections;
  static {
    // The result type is not wrapped in CompiledNotNullType, so a null profile is a valid
    // response. The two arguments are bound to variables directly, unlike the nested input object
    // in UpdateProfileMutation.
    selections = CollectionsKt.listOf(new CompiledField.Builder("updateProfileName_v2",
                         ProfileV2Type.Companion.getType())
                                           .arguments(CollectionsKt.listOf(new CompiledArgument[] {
                        new CompiledArgument.Builder(MutationSelections.ADAPTER.getFirstNameField()).value(new CompiledVariable("firstName")).build(),
                        new CompiledArgument.Builder(MutationSelections.ADAPTER.getLastNameField()).value(new CompiledVariable("lastName")).build()
                    }))
                                           .selections(profileSelections)
                                           .build());
  }

  private UpdateProfileNameMutation() {
  }

  @NotNull
  public final List<CompiledSelection> getSelections() {
    // Returns the shared root list, which callers must not modify.
    return selections;
  }
}
