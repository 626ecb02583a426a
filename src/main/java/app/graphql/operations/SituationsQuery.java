/*
 * Defines the compiled selections for a situations query, a non-null list of non-null Situation
 * objects. Each element is read through __typename plus one fragment whose fields come from
 * SituationFields, and the getter hands back the root list.
 */
package app.graphql.operations;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlin.collections.CollectionsKt;
import no.calvadex.lib.api.operations.type.SituationType;
import no.calvadex.lib.api.operations.type.StringScalarType;
import app.graphql.selections.SituationFields;

public final class SituationsQuery {
  @NotNull
  public static final SituationsQuery INSTANCE = new SituationsQuery();

  @NotNull
  private static final List<com.apollographql.apollo.api.CompiledSelection> situationFields = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledSelection[]{new com.apollographql.apollo.api.CompiledField.Builder("__typename", new com.apollographql.apollo.api.CompiledNotNullType(StringScalarType.Companion.getType())).build(), new com.apollographql.apollo.api.CompiledFragment.Builder("Situation", CollectionsKt.listOf("LegacySituation", "LegacyNotice")).selections(SituationFields.instance.getFields()).build()});

  @NotNull
  private static final List<com.apollographql.apollo.api.CompiledSelection> situationsSelections = CollectionsKt.listOf(new com.apollographql.apollo.api.CompiledField.Builder("situations", new com.apollographql.apollo.api.CompiledNotNullType(new com.apollographql.apollo.api.CompiledListType(new com.apollographql.apollo.api.CompiledNotNullType(SituationType.Companion.getType())))).selections(situationFields).build());

  private SituationsQuery() {
  }

  @NotNull
  public final List<com.apollographql.apollo.api.CompiledSelection> getSituationsSelections() {
    // Returns the shared root list; callers get the same instance on each call.
    return situationsSelections;
  }
}
