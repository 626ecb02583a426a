/*
 * Decides, from a favorite trip's ordered departures, whether a notification is due now, which
 * departure it shows, when later updates fire and when the notification is removed. The update for
 * stage i fires at the arrival of stage i-1 and uses request code searchId + i. A trip that is not
 * yet within the hour also gets an extra update for stage 0, set one hour before it departs. Every
 * query except shouldDisplayNotifications assumes at least one departure.
 */
package no.calvadex.reise.ui.notifications;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class NotificationScheduler {

    public static final int MINUTES_BEFORE_USER_IS_NOTIFIED_OF_UPCOMING_TRAVEL = 60;
    public static final int NOTIFICATION_DISMISSAL_CUTOFF_IN_MINUTES = 10;
    private final FavoriteTrip trip;

    public NotificationScheduler(FavoriteTrip trip) {
        this.trip = trip;
    }

    public boolean shouldDisplayNotifications() {
        List<Departure> departures = trip.getDepartures();
        if(!departures.isEmpty()) {
            // True while the last departure is now or later; a trip with no departures never shows
            // anything.
            return !departures.get(departures.size()-1).getDepartureTime().isBefore(DateTime.now());
        }
        return false;
    }
    /**
     * True when the first departure is less than 60 minutes away or already past and the last
     * departure is still ahead; for example, at 09:30 a trip leaving at 10:00 qualifies.
     */
    public boolean shouldDisplayNotificationNow() {
        return trip.getDepartures().get(0).getDepartureTime().isBefore(DateTime.now().plusMinutes(MINUTES_BEFORE_USER_IS_NOTIFIED_OF_UPCOMING_TRAVEL)) &&
               trip.getDepartures().get(trip.getDepartures().size()-1).getDepartureTime().isAfter(DateTime.now());
    }

    /**
     * Picks the first departure strictly after now, and falls back to the first departure when
     * none remains.
     */
    public Departure getDepartureToShowNotificationForNow() {
        for(int i = 0; i < trip.getDepartures().size(); i++){
            Departure departure = trip.getDepartures().get(i);
            if(departure.getDepartureTime().isAfter(DateTime.now())) {
                return departure;
            }
        }
        return trip.getDepartures().get(0);
    }

        /**
         * Example with stages A 10:00 to 10:20, B 10:30 to 10:50 and C 11:00. At 08:00 nothing is
         * shown yet, so A gets an update at 09:00 with code searchId, B at 10:20 with searchId +
         * 1, and C at 10:50 with searchId + 2. At 09:30 A is already shown, so only B and C are
         * scheduled. At 10:10 B is shown, the index moves past B, and only C is scheduled, at
         * 10:50.
         */
        public List<ScheduledNotification> getScheduledNotifications() {
            List<ScheduledNotification> result = new ArrayList<>();
            int firstStageToScheduleNotificationFor = 0;

            boolean displayingNow = shouldDisplayNotificationNow();
            if(displayingNow){
                Departure departureShowingNow = getDepartureToShowNotificationForNow();
                // Advances past the departure showing now; ends at the list size when none matches
                while(firstStageToScheduleNotificationFor < trip.getDepartures().size()){
                    if(trip.getDepartures().get(firstStageToScheduleNotificationFor++).equals(departureShowingNow)){
                        break;
                    }
                }
            }


            // Stage 0 has no previous arrival, so the loop below must start at index 1 or later.
            if(firstStageToScheduleNotificationFor == 0){
                firstStageToScheduleNotificationFor++;
            }

            // Skipped when the departure showing now is stage 0.
            if(firstStageToScheduleNotificationFor == 1 && !displayingNow){
                result.add(new ScheduledNotification(
                        trip.getDepartures().get(0),
                        trip.getDepartures().get(0).getDepartureTime().minusMinutes(MINUTES_BEFORE_USER_IS_NOTIFIED_OF_UPCOMING_TRAVEL),
                        trip.getSearchId()
                ));
            }

            for(int i = firstStageToScheduleNotificationFor; i < trip.getDepartures().size(); i++) {
                result.add(new ScheduledNotification(
                        trip.getDepartures().get(i),
                        trip.getDepartures().get(i - 1).getArrivalTime(),
                        trip.getSearchId() + i
                ));
            }

            return result;
        }

    public DateTime getScheduledRemovalTime() {
        // Removal comes 10 minutes after the last arrival; for example, an 11:20 arrival gives
        // 11:30.
        return trip.getDepartures().get(trip.getDepartures().size() - 1).getArrivalTime().plusMinutes(NOTIFICATION_DISMISSAL_CUTOFF_IN_MINUTES);
    }

    public interface Departure {
        DateTime getDepartureTime();

        DateTime getArrivalTime();

        int getTransportationType();

        int getLineColor();

        String getLineName();

        String getDestinationName();

        String getBoardingPlaceName();

        /**
         * The scheduler uses equals to find the departure shown now within the departure list.
         */
        boolean equals(Object otherObject);
    }

    public interface FavoriteTrip{
        List<Departure> getDepartures();

        String getDestinationName();

        int getSearchId();
    }


    /**
     * This is a non-static inner class, so each instance holds a reference to its scheduler.
     */
    public class ScheduledNotification {
        private final Departure departure;
        private final DateTime dateTime;
        /**
         * Used as the PendingIntent request code and, together with the search id, to build the
         * intent type.
         */
        private final int requestCode;

        public ScheduledNotification(Departure departure, DateTime dateTime, int requestCode) {
            this.departure = departure;
            this.dateTime = dateTime;
            this.requestCode = requestCode;
        }

        public DateTime getDateTime() {
            return dateTime;
        }

        public Departure getDeparture() {
            return departure;
        }

        public int getRequestCode() {
            return requestCode;
        }
    }
}
