/*
 * Shows, updates and removes the status notification for a favorite trip.
 * createTravelNotifications asks NotificationScheduler what to show now and when; it posts a
 * notification at once if one is due, then sets one alarm per later update plus one removal alarm.
 * Each alarm delivers its bundle back to onReceive, which either shows that bundle or removes the
 * trip's notification and alarms. Alarms are told apart by an intent type built from the search id
 * and request code, and the cancel paths rebuild the same intents to find them. The search id
 * doubles as the notification id, so each trip has at most one visible notification.
 */
package no.calvadex.reise.ui.notifications;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import java.util.ArrayList;

import no.calvadex.reise.R;
import no.calvadex.reise.model.Travel;
import no.calvadex.reise.model.TravelSearch;
import no.calvadex.reise.model.TravelStage;
import no.calvadex.reise.persistence.Favorites;
import no.calvadex.reise.ui.activity.TravelStagesActivity;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class NotificationHandler extends BroadcastReceiver {
    /**
     * Bundle keys shared with FavoriteTripStageBundleFactory: the factory writes them and
     * showNotification reads them.
     */
    public static final String CONTENT_TITLE = "contentTitle";
    public static final String CONTENT_TEXT = "contentText";
    public static final String DEPARTURE_TIME = "departureTime";
    public static final String LINE_COLOR = "lineColor";
    public static final String LINE_NUMBER = "lineNumber";
    public static final String SMALL_ICON = "smallIcon";
    public static final String LOG_TAG = "NOTIFICATIONS";
    public static final String SEARCH_ID = "searchId";
    /**
     * Update bundles lack this key, so onReceive treats its absence as a request to show.
     */
    private static final String BROADCAST_ACTION = "BROADCAST_ACTION";
    private static final int ACTION_REMOVE = 1;
    /**
     * Fixed request code for the removal alarm; unlike the stage codes, it does not depend on the
     * search id.
     */
    private static final int REMOVAL_REQUEST_CODE = 100;
    private static final String SUMMARY = "NOTIFICATION_SUMMARY";

    public static void createTravelNotifications(TravelSearch travelSearch, Context context) {
        // A search without a travel result gets no notification and no alarms.
        if (travelSearch.getTravel() != null) {
            FavoriteTrip trip = new FavoriteTrip(travelSearch);
            NotificationScheduler scheduler = new NotificationScheduler(trip);
            // Does nothing when the trip has no departures or its last departure is already past.
            // The scheduler calls below assume a non-empty departure list.
            if (scheduler.shouldDisplayNotifications()) {
                FavoriteTripStageBundleFactory bundleFactory = new FavoriteTripStageBundleFactory(trip);
                if (scheduler.shouldDisplayNotificationNow()) {
                    showNotification(context, bundleFactory.getBundle(context, scheduler.getDepartureToShowNotificationForNow()));
                }
                // Each update carries the bundle for its own departure and fires at that
                // departure's scheduled time, for example the arrival time of the previous stage.
                for (NotificationScheduler.ScheduledNotification scheduledNotification : scheduler.getScheduledNotifications()) {
                    scheduleEventWithRequestCode(
                            context,
                            bundleFactory.getBundle(context, scheduledNotification.getDeparture()),
                            scheduledNotification.getDateTime().getMillis(),
                            "update to notification",
                            scheduledNotification.getRequestCode());
                }

                // Removal fires NOTIFICATION_DISMISSAL_CUTOFF_IN_MINUTES after the last stage
                // arrives.
                long removalTime = scheduler.getScheduledRemovalTime().getMillis();

                Bundle removalBundle = new Bundle();
                removalBundle.putInt(BROADCAST_ACTION, ACTION_REMOVE);
                // The search id lets onReceive find which notification and alarms to remove.
                removalBundle.putLong(SEARCH_ID, trip.getSearchId());
                scheduleEventWithRequestCode(context, removalBundle, removalTime, "removal of notification", REMOVAL_REQUEST_CODE);
            }
        }
    }

    private static void scheduleEventWithRequestCode(Context context, Bundle notificationBundle, long eventTime, String summary, int requestCode) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // Changes the caller's bundle; onReceive reads the summary only for logging.
        notificationBundle.putString(SUMMARY, summary);
        Intent receiverIntent = new Intent(context, NotificationHandler.class);
        receiverIntent.putExtras(notificationBundle);
        // Intent matching ignores extras but compares the type. For example, search id 42 with
        // request code 43 gives "4243", which keeps alarms for different trips and stages from
        // replacing one another. removeScheduledEventWithRequestCode must build the same type to
        // cancel the alarm.
        receiverIntent.setType(Long.toString(notificationBundle.getLong(SEARCH_ID)) + requestCode);
        PendingIntent updatePendingIntent = PendingIntent.getBroadcast(context,
                requestCode, receiverIntent, PendingIntent.FLAG_ONE_SHOT);
        // RTC uses wall-clock time and does not wake the device, so an alarm that falls due while
        // the device sleeps is delivered when it next wakes.
        alarmManager.set(AlarmManager.RTC, eventTime, updatePendingIntent);
        DateTimeFormatter formatter = DateTimeFormat.forPattern("HH:mm:ss");
        Log.d(LOG_TAG, "Scheduling event for " + summary +
                " at " + new DateTime(eventTime).toString(formatter) +
                " (now is " + new DateTime().toString(formatter) + ") " +
                "- requestCode " + requestCode + "search id " + notificationBundle.getLong(SEARCH_ID));
    }

    private static void showNotification(Context context, Bundle bundle) {
        Long searchId = bundle.getLong(SEARCH_ID);
        // Nothing is shown if the trip is no longer a saved favorite, so alarms left over for a
        // deleted favorite produce no notification.
        if(new Favorites(context).getTravel(searchId) != null) {
            int smallIcon = bundle.getInt(SMALL_ICON);
            String contentTitle = bundle.getString(CONTENT_TITLE);
            String contentText = bundle.getString(CONTENT_TEXT);
            long departureTime = bundle.getLong(DEPARTURE_TIME);

            RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.travel_planner_notification);
            contentView.setTextViewText(R.id.notification_main, contentTitle);
            contentView.setTextViewText(R.id.notification_sub, contentText);
            contentView.setTextViewText(R.id.notification_line_number, bundle.getString(LINE_NUMBER));
            try {
                // A bundle without LINE_COLOR yields the bus color resource id, which is then
                // resolved to an actual color; a color already in the bundle is used as is. Any
                // failure here is logged, and the notification is still shown without the
                // background color.
                int color = bundle.getInt(LINE_COLOR, R.color.bus);
                if (color == R.color.bus) {
                    color = context.getResources().getColor(color);
                }
                contentView.setInt(
                        R.id.notification_line_number,
                        "setBackgroundColor",
                        color
                );
            } catch (Exception e) {
                Log.e(LOG_TAG, "Error in showNotification: " + e.getMessage());
            }

            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(context)
                            .setSmallIcon(smallIcon)
                            .setContent(contentView)
                            .setWhen(departureTime);


            Intent resultIntent = new Intent(context, TravelStagesActivity.class);
            resultIntent.putExtra("showTravel", true);
            resultIntent.putExtra("searchId", searchId);
            Log.d("TravelId", "ID: " + searchId + " is put into intent");

            PendingIntent resultPendingIntent =
                    PendingIntent.getActivity(
                            context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notificationBuilder.setContentIntent(resultPendingIntent);

            NotificationManager manager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notification = notificationBuilder.build();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                notification.contentView = contentView;
            }
            // Because the notification id is the search id, each new bundle for the same trip
            // replaces the visible notification, and removeNotifications can cancel it by that id.
            manager.notify(searchId.intValue(), notification);
        }

    }

    /**
     * Cancels the visible notification first and then the stage alarms. When this runs from
     * onReceive, the one-shot removal alarm has already fired.
     */
    public static void removeNotifications(Context context, Long searchId) {
        Log.d("NOTIFICATIONS", "Removal of travel with id: " + searchId);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(searchId.intValue());
        removeScheduledNotifications(context, searchId);
    }

    private static void removeScheduledNotifications(Context context, long searchId) {
        // Stage alarms can only be rebuilt while the favorite and its travel are still stored,
        // because the stage count comes from the saved travel.
        Favorites favorites = new Favorites(context);
        TravelSearch travelSearch = favorites.getTravel(searchId);
        if(!travelSearchOrTravelIsInvalid(travelSearch)){
            Travel travel = travelSearch.getTravel();
            Log.d("NOTIFICATIONS", "Removal of scheduled events for travel " + searchId);
            removeScheduledNotificationsFromTravel(context, travel, searchId);
        }
    }

    private static boolean travelSearchOrTravelIsInvalid(TravelSearch travelSearch) {
        return travelSearch == null || travelSearch.getTravel() == null;
    }

    /**
     * Walks every operational stage, including stages whose alarm was skipped or has already
     * fired; for example, id 40 with three stages cancels codes 40, 41 and 42.
     */
    private static void removeScheduledNotificationsFromTravel(Context context, Travel travel, long searchId) {
        ArrayList<TravelStage> operationalStages = travel.getOperationalStages();
        int stageCount = operationalStages.size();
        for (int i = 0; i < stageCount; i++) {
            // Stage i was scheduled with request code searchId + i, stage 0 with searchId itself.
            int requestCode = (int) searchId + i;
            Log.d("NOTIFICATIONS", "Removal of scheduled event for travel " + searchId + ". Stage number " + (i + 1) + " was removed.");
            removeScheduledEventWithRequestCode(context, requestCode, searchId);
        }
    }

    private static void removeScheduledEventWithRequestCode(Context context, int requestCode, long searchId) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent update = new Intent(context, NotificationHandler.class);
        update.setType(Long.toString(searchId) + requestCode);
        // Rebuilding the intent with the same component, type and request code yields a
        // PendingIntent that matches the scheduled one, which is how cancel finds the alarm.
        PendingIntent pendingUpdate = PendingIntent.getBroadcast(
                context, requestCode, update,
                PendingIntent.FLAG_ONE_SHOT);
        alarmManager.cancel(pendingUpdate);
    }

    public static void cancelAllNotifications(Context context) {
        Log.d("NOTIFICATIONS", "Removal of all travels");
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
        Favorites favorites = new Favorites(context);
        // Only searches still stored in favorites, and only those with a travel, have their stage
        // alarms cancelled.
        ArrayList<TravelSearch> travelSearches = favorites.getTravels();
        for (TravelSearch travelSearch : travelSearches) {
            if (!travelSearchOrTravelIsInvalid(travelSearch)) {
                removeScheduledNotificationsFromTravel(context, travelSearch.getTravel(), travelSearch.getId());
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(LOG_TAG, "onReceive");
        Bundle bundle = intent.getExtras();
        String summary = null;
        // Summary and action are optional extras; action stays -1 when it is absent.
        if (bundle.containsKey(SUMMARY)) {
            summary = bundle.getString(SUMMARY);
        }
        int action = -1;
        if (bundle.containsKey(BROADCAST_ACTION)) {
            action = bundle.getInt(BROADCAST_ACTION);
        }
        long searchId = bundle.getLong(SEARCH_ID);
        Log.d(LOG_TAG, "Incoming. Summary of broadcast: " + summary +
                " at " + (new DateTime().toString(DateTimeFormat.forPattern("HH:mm:ss"))) +
                " (action is " + action + "), search id is " + searchId);
        // Only the removal alarm sets ACTION_REMOVE. Every other broadcast carries an update
        // bundle from FavoriteTripStageBundleFactory and is shown as it is.
        if (action == ACTION_REMOVE) {
            Log.d(LOG_TAG, "Someone wants something removed");
            removeNotifications(context, searchId);
        } else {
            showNotification(context, bundle);
        }
    }
}
