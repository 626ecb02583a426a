/*
 * Gives Compose previews three NewConceptsViewState samples. The first has one item with Empty
 * status, the second has an empty list, and the third has one item with a Progress status. Each
 * item uses a trailing navigation button style and a no-op click lambda. The three boolean flags
 * after the list change from sample to sample. getCount uses the interface's default
 * implementation instead of counting the sequence directly, unlike the other preview providers
 * here.
 */
package no.calvadex.app.feature.recruitment.activity;

import java.util.List;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import no.renbeto.ds.view.cells.ItemStyle;
import kotlin.sequences.SequencesKt;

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
                        ItemStyle.Trailing.TrailingNavButton.INSTANCE,
                        () -> {
                            return Unit.INSTANCE;
                        }
                    )
                ),
                false,
                true,
                true
            ),
            new NewConceptsViewState(
                CollectionsKt.emptyList(),
                false,
                false,
                true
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
                        ItemStyle.Trailing.TrailingNavButton.INSTANCE,
                        () -> {
                            return Unit.INSTANCE;
                        }
                    )
                ),
                false,
                true,
                false
            )
        );
    }

    @Override
    public int getCount() {
        // Delegates to the PreviewParameterProvider default, which works out the count from
        // getValues.
        return PreviewParameterProvider.DefaultImpls.getCount(this);
    }
}
