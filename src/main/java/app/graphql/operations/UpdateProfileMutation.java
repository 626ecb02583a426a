/*
 * Describes the profile update mutation for the Apollo runtime: one nullable root field with two
 * arguments, the second an input object assembled from three separate variables. The profile
 * result is read through __typename and an inline fragment on Profile_v2, whose fields come from
 * UserFields. Both lists are built once at class load, the fragment list first, and getSelections
 * returns the root.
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
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import no.calvadex.lib.api.operations.type.MutationSelections;
import no.calvadex.lib.api.operations.type.ProfileV2Type;
import no.calvadex.lib.api.operations.type.StringScalarType;
import org.jetbrains.annotations.NotNull;
import com.apollographql.apollo.api.CompiledNotNullType;

/**
 * Selections for updateProfile_v2(editToken: $editToken, input: { firstName, lastName, email })
 * { __typename ... on Profile_v2 }; the input object is built from variables.
 */
public final class UpdateProfileMutation {
  public static final UpdateProfileMutation INSTANCE = new UpdateProfileMutation();

  private static final List<CompiledSelection> profileSelections;
  static {
    // UpdateProfileNameMutation takes its fragment fields from this same source, so a change to
    // what getFields returns alters the results of both mutations.
    UserFields userFields = UserFields.Instance;
    profileSelections = CollectionsKt.listOf(new CompiledSelection[] {
        new CompiledField.Builder("__typename", new CompiledNotNullType(StringScalarType.Companion.getType())).build(),
        new CompiledFragment.Builder("Profile_v2",
                                            CollectionsKt.listOf("Profile_v2")).selections(userFields.getFields())
                                                                                .build()
    });
  }
  private static final List<CompiledSelection> selections;
  static {
    // The result type is not wrapped in CompiledNotNullType, so the mutation's result may be null.
    selections = CollectionsKt.listOf(new CompiledField.Builder("updateProfile_v2",
                         ProfileV2Type.Companion.getType())
                                           .arguments(CollectionsKt.listOf(new CompiledArgument[] {
                        new CompiledArgument.Builder(MutationSelections.ADAPTER.getEditTokenField5()).value(new CompiledVariable("editToken")).build(),
                        new CompiledArgument.Builder(MutationSelections.ADAPTER.getInputField8())
                                    .value(MapsKt.mapOf(new Pair[] {
                                        TuplesKt.to("firstName",
                                                    new CompiledVariable("firstName")),
                                        TuplesKt.to("lastName",
                                                    new CompiledVariable("lastName")),
                                        TuplesKt.to("email", new CompiledVariable("email"))
                                    }))
                                    .build()
                    }))
                                           .selections(profileSelections)
                                           .build());
  }

  private UpdateProfileMutation() {
  }

  @NotNull
  public final List<CompiledSelection> getSelections() {
    // Returns the same root list to every caller.
    return selections;
  }
}
