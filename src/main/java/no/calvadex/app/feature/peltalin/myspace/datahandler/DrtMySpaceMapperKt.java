/*
 * Turns an optional on-demand transport trip into a one-element list of active-trip items for the
 * personal-space feed, or into null when no tile can be shown.
 */
package no.calvadex.app.feature.peltalin.myspace.datahandler;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.departure.MySpaceItem;

import no.calvadex.app.feature.peltalin.myspace.items.composable.drt.DrtTileState;
import no.calvadex.lib.data.drt.model.DemandResponsiveTransportModel;

public final class DrtMySpaceMapperKt {
    /**
     * Delegates to buildDrtItems, so callers get null rather than an empty list when there is
     * nothing to show.
     */
    public static final List<MySpaceItem.DemandResponsiveTransportActiveTrip> drtItemsOf(DemandResponsiveTransportModel.Trip trip) {
        return buildDrtItems(trip);
    }

    private static final List<MySpaceItem.DemandResponsiveTransportActiveTrip> buildDrtItems(DemandResponsiveTransportModel.Trip trip) {
        List items;
        DrtTileState tileState;
        // A null trip short-circuits before fromTrip is called, and a null tile state also yields
        // null, so an item is only built with a non-null trip and tile state.
        if ((trip != null && (tileState = DrtTileState.Companion.fromTrip(trip)) != null) && (items = CollectionsKt.listOf(new MySpaceItem.DemandResponsiveTransportActiveTrip(trip, tileState))) != null) {
            return items;
        }
        return null;
    }
}
