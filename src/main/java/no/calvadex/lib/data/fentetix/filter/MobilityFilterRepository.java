/*
 * Interface for the list of mobility filters. Callers read the filters as a Flow and change which
 * ones are selected through suspend functions, which return their result or a suspension marker
 * through the Continuation. It also looks up an IntegrationLevel for a vendor and rental product
 * type, and fetches a status-and-message value.
 */
package no.calvadex.lib.data.fentetix.filter;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import no.calvadex.lib.data.evehicle.model.Vendor;
import no.calvadex.lib.data.vehiclerental.model.RentalProductType;

import app.fentetix.IntegrationLevel;

import mobility.MobilityStatusAndMessage;

public interface MobilityFilterRepository {

    @Nullable
    Object setAllSelected(boolean selected, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object setSelected(long identifier, boolean selected, @NotNull Continuation<? super Unit> continuation);

    @NotNull
    Flow<List<MobilityFilter>> getFilters();

    @Nullable
    Object getIntegrationLevel(@NotNull Vendor vendor, @NotNull RentalProductType rentalProductType, @NotNull Continuation<? super IntegrationLevel> continuation);

    @Nullable
    Object getStatusAndMessage(@NotNull Continuation<? super MobilityStatusAndMessage> continuation);
}
