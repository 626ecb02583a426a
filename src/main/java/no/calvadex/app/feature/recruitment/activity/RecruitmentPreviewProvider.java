package no.calvadex.app.feature.recruitment.activity;

import java.util.List;

import androidx.compose.runtime.internal.StabilityInferred;

import b0.PreviewParameterProvider;
import b0.PreviewParameterProviderDefaults;

import k9.NotNull;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/**
 * Three preview states: one item with Empty status, a null item list, and one item with a Progress
 * status.
 */
@StabilityInferred(parameters = 1)
public final class RecruitmentPreviewProvider implements PreviewParameterProvider<NewConceptsViewState> {
    @NotNull
    @Override
    public Sequence<NewConceptsViewState> getValues() {
        return SequencesKt.sequenceOf(
            new NewConceptsViewState(
                CollectionsKt.listOf(
                    new EarlyAccessItemData(
                        "Voi",
                        "This is a description",
                        false,
                        EarlyAccessItemStatus.Empty.INSTANCE,
                        null,
                        () -> {
                            return Unit.a;
                        },
                        16,
                        null
                    )
                ),
                false,
                true,
                true
            ),
            new NewConceptsViewState(
                null,
                false,
                false,
                true,
                5,
                null
            ),
            new NewConceptsViewState(
                CollectionsKt.listOf(
                    new EarlyAccessItemData(
                        "Reis",
                        "This is a reis pilot",
                        true,
                        new EarlyAccessItemStatus.Progress(
                            100,
                            50
                        ),
                        null,
                        () -> {
                            return Unit.a;
                        },
                        16,
                        null
                    )
                ),
                false,
                true,
                false,
                8,
                null
            )
        );
    }

    @Override
    public int getCount() {
        return PreviewParameterProviderDefaults.getCount(this);
    }
}
