/*
 * Describes the quayAccessibility_v2 query. The filter and quayId variables feed its two
 * arguments. Each returned section is read through PlatformAssessmentSelections when its type is
 * AccessibilitySection.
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
import no.calvadex.lib.api.operations.type.AccessibilitySectionSelections;
import no.calvadex.lib.api.operations.type.OperationVariables;
import com.apollographql.apollo.api.CompiledListType;
import com.apollographql.apollo.api.CompiledNotNullType;

public final class QuayAccessibilityQuery {
    @org.jetbrains.annotations.NotNull
    public static final QuayAccessibilityQuery instance = new QuayAccessibilityQuery();

    /**
     * Selected for each element of the result list. The PlatformAssessmentSelections fields are
     * requested only under the AccessibilitySection type condition.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> accessibilityFields = CollectionsKt.listOf(new CompiledField.Builder("__typename", new CompiledNotNullType(no.calvadex.lib.api.operations.type.StringScalarType.Companion.getType())).build(), new CompiledFragment.Builder("AccessibilitySection", CollectionsKt.listOf("AccessibilitySection")).selections(app.graphql.selections.PlatformAssessmentSelections.INSTANCE.getFields()).build());

    /**
     * The outer list has no CompiledNotNullType wrapper, so the whole result may be null, but each
     * element inside it is non-null. The argument definitions come from
     * OperationVariables.Companion and take their values from the filter and quayId variables.
     */
    @org.jetbrains.annotations.NotNull
    private static final List<CompiledSelection> quayAccessibilitySelections = CollectionsKt.listOf(new CompiledField.Builder("quayAccessibility_v2", new CompiledListType(new CompiledNotNullType(AccessibilitySectionSelections.Factory.getType()))).arguments(CollectionsKt.listOf(new CompiledArgument.Builder(OperationVariables.Companion.getFilter()).value(new CompiledVariable("filter")).build(), new CompiledArgument.Builder(OperationVariables.Companion.getQuayId()).value(new CompiledVariable("quayId")).build())).selections(accessibilityFields).build());

    private QuayAccessibilityQuery() {
    }

    /**
     * Returns the list built during class initialization.
     */
    @org.jetbrains.annotations.NotNull
    public final List<CompiledSelection> getQuayAccessibilitySelections() {
        return quayAccessibilitySelections;
    }
}
