/*
 * Holds the selection tree for reading profile_v2, a nullable field with no arguments. Its
 * contents come from the shared UserFields set when the object is a Profile_v2.
 */
package app.graphql.operations;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledFragment;
import com.apollographql.apollo.api.CompiledGraphQL;
import com.apollographql.apollo.api.CompiledSelection;
import java.util.List;
import kotlin.collections.CollectionsKt;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class ProfileQuerySelections {
    @org.jetbrains.annotations.NotNull
    public static final ProfileQuerySelections instance = new ProfileQuerySelections();

    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> profileFields = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("Profile_v2", CollectionsKt.listOf("Profile_v2")).selections(app.graphql.selections.UserFields.Instance.getFields()).build());

    /**
     * profile_v2 is not wrapped in CompiledNotNullType, so a null profile is a valid response, and
     * the nested selections are then skipped.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> profileSelections = CollectionsKt.listOf(new CompiledField.Builder("profile_v2", no.calvadex.lib.api.operations.type.ProfileV2Type.Companion.getType()).selections(profileFields).build());

    private ProfileQuerySelections() {
    }

    /**
     * Returns the list built at class load.
     */
    @org.jetbrains.annotations.NotNull
    public final List<CompiledSelection> getProfileSelections() {
        return profileSelections;
    }
}
