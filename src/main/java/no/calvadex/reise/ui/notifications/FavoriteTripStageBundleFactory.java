/*
 * Turns one departure of a favorite trip into the extras bundle that
 * NotificationHandler.showNotification reads. It fills in the icon, title, body text, departure
 * time, line color, line number and search id under the handler's keys. Each call builds a new
 * bundle, so a caller can add keys to it without affecting other bundles.
 */
package no.calvadex.reise.ui.notifications;

import android.content.Context;
import android.os.Bundle;

import no.calvadex.reise.R;
import no.calvadex.reise.model.PlannedDeparture;
import no.calvadex.reise.util.TimeUtil;

import org.joda.time.DateTime;

public class FavoriteTripStageBundleFactory {
    private final NotificationScheduler.FavoriteTrip favoriteTrip;

    FavoriteTripStageBundleFactory(NotificationScheduler.FavoriteTrip favoriteTrip) {
        this.favoriteTrip = favoriteTrip;
    }

    public Bundle getBundle(Context context, NotificationScheduler.Departure departure) {
        Bundle bundle = new Bundle();
        // The transport type picks both the small icon and the transport name used in the body
        // text.
        PlannedDeparture plannedDeparture = PlannedDeparture.withType(departure.getTransportationType());
        bundle.putInt(NotificationHandler.SMALL_ICON, plannedDeparture.getImageResource());
        String mainTitle = String.format(context.getString(R.string.notification_title_template), favoriteTrip.getDestinationName());
        bundle.putString(NotificationHandler.CONTENT_TITLE, mainTitle);
        String template = context.getString(R.string.notification_body_template);
        DateTime departureTime = departure.getDepartureTime();
        String timeText = TimeUtil.getMinuteHour(context, departureTime);
        // The body template receives, in order, the formatted departure time, the transport name,
        // the line, the destination and the boarding place; reordering these arguments changes the
        // text shown.
        bundle.putString(NotificationHandler.CONTENT_TEXT,
                String.format(template,
                        timeText,
                        plannedDeparture.getName(),
                        departure.getLineName(),
                        departure.getDestinationName(),
                        departure.getBoardingPlaceName()));
        bundle.putLong(NotificationHandler.DEPARTURE_TIME, departureTime.getMillis());
        bundle.putInt(NotificationHandler.LINE_COLOR, departure.getLineColor());
        bundle.putString(NotificationHandler.LINE_NUMBER, departure.getLineName());
        // The int search id is widened to long here, because showNotification and onReceive read
        // it with getLong.
        bundle.putLong(NotificationHandler.SEARCH_ID, favoriteTrip.getSearchId());
        return bundle;
    }
}
