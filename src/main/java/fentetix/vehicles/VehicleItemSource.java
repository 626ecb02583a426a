/*
 * Supplies three fixed EVehicleViewState samples for Compose previews through the
 * PreviewParameterProvider interface. All three use the same header ("Voi", "1234", operatorLogo),
 * the same action-button data and the EScooter product type. They differ in vehicle info, rental
 * state and one boolean. Each sample gets its own set of nine callbacks, all private static
 * methods that ignore their input and return Unit. A preview therefore renders each state without
 * anything happening when a callback fires.
 */
package fentetix.vehicles;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import androidx.compose.ui.tooling.preview.PreviewParameterProvider.DefaultImpls;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import no.calvadex.app.AppResources;
import no.calvadex.app.feature.fentetix.evehicle.main.EVehicleViewState;
import no.calvadex.lib.data.vehiclerental.model.RentalProductType;
import no.calvadex.lib.data.vehiclerental.model.VehicleRentalState;

@StabilityInferred(parameters = 1)
public final class VehicleItemSource implements PreviewParameterProvider<EVehicleViewState> {
    public static final int COMPOSE_PARAMETERS = 0;

    /**
     * Builds new view-state objects on each call rather than caching them. Every sample has null
     * at the same position and the same nine-callback layout, with a two-boolean toggle in the
     * eighth slot.
     */
    @Override
    @NotNull
    public Sequence<EVehicleViewState> getValues() {
        // In order: the first sample has default vehicle info, Unknown state and true. The second
        // has filled info ("10 Kr", "+2 Kr/min", 12, 100) with Active state and false. The third
        // has the same filled info but Unknown state and false. Comparing the second and third
        // samples isolates the effect of the rental state.
        return SequencesKt.sequenceOf(
                new EVehicleViewState(
                        new EVehicleViewState.HeaderViewState("Voi", "1234", AppResources.Dimens.operatorLogo),
                        new EVehicleViewState.MessagesViewState(),
                        new EVehicleViewState.VehicleInfoViewData(),
                        new EVehicleViewState.ActionButtonsViewData(true, "Start trip", false, true),
                        new EVehicleViewState.PaymentMethodViewState(),
                        VehicleRentalState.Unknown,
                        RentalProductType.EScooter,
                        true,
                        null,
                        VehicleItemSource::noOpA,
                        VehicleItemSource::noOpB,
                        VehicleItemSource::noOpO,
                        VehicleItemSource::noOpW,
                        VehicleItemSource::noOpX,
                        VehicleItemSource::noOpY,
                        VehicleItemSource::noOpZ,
                        VehicleItemSource::noOpToggleA0,
                        VehicleItemSource::noOpB0
                ),
                new EVehicleViewState(
                        new EVehicleViewState.HeaderViewState("Voi", "1234", AppResources.Dimens.operatorLogo),
                        new EVehicleViewState.MessagesViewState(),
                        new EVehicleViewState.VehicleInfoViewData("10 Kr", "+2 Kr/min", 12, 100, true, "", false, false),
                        new EVehicleViewState.ActionButtonsViewData(true, "Start trip", false, true),
                        new EVehicleViewState.PaymentMethodViewState(),
                        VehicleRentalState.Active,
                        RentalProductType.EScooter,
                        false,
                        null,
                        VehicleItemSource::noOpC,
                        VehicleItemSource::noOpD,
                        VehicleItemSource::noOpE,
                        VehicleItemSource::noOpF,
                        VehicleItemSource::noOpG,
                        VehicleItemSource::noOpH,
                        VehicleItemSource::noOpI,
                        VehicleItemSource::noOpToggleJ,
                        VehicleItemSource::noOpK
                ),
                new EVehicleViewState(
                        new EVehicleViewState.HeaderViewState("Voi", "1234", AppResources.Dimens.operatorLogo),
                        new EVehicleViewState.MessagesViewState(),
                        new EVehicleViewState.VehicleInfoViewData("10 Kr", "+2 Kr/min", 12, 100, true, "", false, false),
                        new EVehicleViewState.ActionButtonsViewData(true, "Start trip", false, true),
                        new EVehicleViewState.PaymentMethodViewState(),
                        VehicleRentalState.Unknown,
                        RentalProductType.EScooter,
                        false,
                        null,
                        VehicleItemSource::noOpL,
                        VehicleItemSource::noOpN,
                        VehicleItemSource::noOpP,
                        VehicleItemSource::noOpQ,
                        VehicleItemSource::noOpR,
                        VehicleItemSource::noOpS,
                        VehicleItemSource::noOpT,
                        VehicleItemSource::noOpToggleU,
                        VehicleItemSource::noOpV
                )
        );
    }

    /**
     * Each no-argument no-op stands in for a callback slot that takes nothing and returns Unit. A
     * separate method per slot means no callback is shared between samples.
     */
    private static final Unit noOpA() {
        return Unit.INSTANCE;
    }

    private static final Unit noOpB() {
        return Unit.INSTANCE;
    }

    private static final Unit noOpC() {
        return Unit.INSTANCE;
    }

    private static final Unit noOpD() {
        return Unit.INSTANCE;
    }

    private static final Unit noOpE() {
        return Unit.INSTANCE;
    }

    private static final Unit noOpF() {
        return Unit.INSTANCE;
    }

    private static final Unit noOpG() {
        return Unit.INSTANCE;
    }

    private static final Unit noOpH() {
        return Unit.INSTANCE;
    }

    private static final Unit noOpI() {
        return Unit.INSTANCE;
    }

    /**
     * Takes two booleans to match the shape of the eighth callback slot, and ignores both.
     */
    private static final Unit noOpToggleJ(boolean z, boolean z2) {
        return Unit.INSTANCE;
    }

    private static final Unit noOpK() {
        return Unit.INSTANCE;
    }

    private static final Unit noOpL() {
        return Unit.INSTANCE;
    }

    private static final Unit noOpN() {
        return Unit.INSTANCE;
    }

    private static final Unit noOpO() {
        return Unit.INSTANCE;
    }

    private static final Unit noOpP() {
        return Unit.INSTANCE;
    }

    private static final Unit noOpQ() {
        return Unit.INSTANCE;
    }

    private static final Unit noOpR() {
        return Unit.INSTANCE;
    }

    private static final Unit noOpS() {
        return Unit.INSTANCE;
    }

    private static final Unit noOpT() {
        return Unit.INSTANCE;
    }

    /**
     * Fills the toggle slot of the third sample.
     */
    private static final Unit noOpToggleU(boolean z, boolean z2) {
        return Unit.INSTANCE;
    }

    private static final Unit noOpV() {
        return Unit.INSTANCE;
    }

    private static final Unit noOpW() {
        return Unit.INSTANCE;
    }

    private static final Unit noOpX() {
        return Unit.INSTANCE;
    }

    private static final Unit noOpY() {
        return Unit.INSTANCE;
    }

    private static final Unit noOpZ() {
        return Unit.INSTANCE;
    }

    /**
     * Fills the toggle slot of the first sample.
     */
    private static final Unit noOpToggleA0(boolean z, boolean z2) {
        return Unit.INSTANCE;
    }

    private static final Unit noOpB0() {
        return Unit.INSTANCE;
    }

    /**
     * Defers to the interface's default implementation, which counts the sequence from getValues,
     * giving 3 here.
     */
    @Override
    public int getCount() {
        return DefaultImpls.getCount(this);
    }
}
