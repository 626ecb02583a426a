/*
 * Supplies preview data for trip views: a sequence holding one list of eleven
 * PuckContent.IconAndLabel entries. The list is built once in the constructor and kept in items.
 * getValues returns that same sequence, and getCount follows it, so a preview using this provider
 * gets one variant showing all eleven entries. The entries share one color and mix plain, flagged
 * and extra-icon legs with labels "32", "5" and "160".
 */
package no.renbeto.ds.view.trip;

import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import resources.R;

final class TripItemList implements PreviewParameterProvider<List<? extends PuckContent>> {
    @NotNull
    private final Sequence<List<? extends PuckContent>> items;

    public TripItemList() {
        // Every entry passes the same color value. The second-to-last argument is Kotlin's
        // default-argument mask and the final null is its marker. 120 sets bits 3 to 6, so both
        // nulls, the false flag and the null extra icon all take defaults. 88 clears bit 5, so the
        // passed true is used. 56 clears bit 6, so the Integer extra icon is used. In all, six
        // entries pass true and only the third passes an extra icon.
        Sequence<List<? extends PuckContent>> sequenceOf = SequencesKt.sequenceOf(CollectionsKt.listOf(
                new PuckContent.IconAndLabel(ColorKt.Color(2131034809), R.drawable.trip_leg_icon, "32", null, null, false, null, 120, null),
                new PuckContent.IconAndLabel(ColorKt.Color(2131034809), R.drawable.trip_leg_flagged_icon, "5", null, null, true, null, 88, null),

                new PuckContent.IconAndLabel(ColorKt.Color(2131034809), R.drawable.trip_leg_with_extra_icon, "160", null, null, false, Integer.valueOf(R.drawable.trip_leg_extra_icon), 56, null),

                new PuckContent.IconAndLabel(ColorKt.Color(2131034809), R.drawable.trip_leg_icon, "32", null, null, false, null, 120, null),
                new PuckContent.IconAndLabel(ColorKt.Color(2131034809), R.drawable.trip_leg_flagged_icon, "5", null, null, true, null, 88, null),

                new PuckContent.IconAndLabel(ColorKt.Color(2131034809), R.drawable.trip_leg_icon, "160", null, null, false, null, 120, null),

                new PuckContent.IconAndLabel(ColorKt.Color(2131034809), R.drawable.trip_leg_icon, "32", null, null, false, null, 120, null),
                new PuckContent.IconAndLabel(ColorKt.Color(2131034809), R.drawable.trip_leg_flagged_icon, "5", null, null, true, null, 88, null),

                new PuckContent.IconAndLabel(ColorKt.Color(2131034809), R.drawable.trip_leg_flagged_icon, "5", null, null, true, null, 88, null),
                new PuckContent.IconAndLabel(ColorKt.Color(2131034809), R.drawable.trip_leg_flagged_icon, "5", null, null, true, null, 88, null),
                new PuckContent.IconAndLabel(ColorKt.Color(2131034809), R.drawable.trip_leg_flagged_icon, "5", null, null, true, null, 88, null)
        ));
        this.items = sequenceOf;
    }

    @Override
    public int getCount() {
        // The interface's default counts the sequence from getValues, which gives 1 here because
        // the sequence holds one list.
        return PreviewParameterProvider.DefaultImpls.getCount(this);
    }

    @Override
    @NotNull
    public Sequence<List<? extends PuckContent>> getValues() {
        return this.items;
    }
}
