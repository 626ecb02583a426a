/*
 * Maps an integer travel type code to a display bundle of a label, a line icon, a notification
 * icon and a color resource. Instances come only from withType, since the constructor is private,
 * and cannot change after creation.
 */
package no.calvadex.reise.model;

import no.calvadex.reise.R;

public class PlannedDeparture {
    private final String name;
    private final int imageResource;
    private final int notificationIconId;
    /**
     * A color resource id, not a resolved color value.
     */
    private final int lineColor;

    /**
     * Codes 0 to 8 except 3 have their own entry; 3 and every other value fall to the default,
     * which shows walking like 0 but with the bus notification icon, while 0 has no notification
     * icon (0). Example: withType(2) gives "Buss" with the bus line icon and R.color.bus.
     */
    public static PlannedDeparture withType(int type) {
        switch (type) {
            case 0:
                return new PlannedDeparture("Gå", R.drawable.ic_walking, 0, R.color.walking_stage);
            case 1:
                return new PlannedDeparture("Flybuss", R.drawable.ic_line_bus, R.drawable.ic_notification_bus, R.color.green_bus);
            case 2:
                return new PlannedDeparture("Buss", R.drawable.ic_line_bus, R.drawable.ic_notification_bus, R.color.bus);
            case 4:
                return new PlannedDeparture("Flytog", R.drawable.ic_line_train, R.drawable.ic_notification_train, R.color.train);
            case 5:
                return new PlannedDeparture("Båt", R.drawable.ic_line_boat, R.drawable.ic_notification_boat, R.color.boat);
            case 6:
                return new PlannedDeparture("Tog", R.drawable.ic_line_train, R.drawable.ic_notification_train, R.color.train);
            case 7:
                return new PlannedDeparture("Trikk", R.drawable.ic_line_tram, R.drawable.ic_notification_tram, R.color.tram);
            case 8:
                return new PlannedDeparture("T-Bane", R.drawable.ic_line_metro, R.drawable.ic_notification_metro, R.color.metro_line);
            default:
                return new PlannedDeparture("Gå", R.drawable.ic_walking, R.drawable.ic_notification_bus, R.color.walking_stage);
        }

    }

    private PlannedDeparture(String name, int imageResource, int notificationIconId, int lineColor) {
        this.name = name;
        this.imageResource = imageResource;
        this.lineColor = lineColor;
        this.notificationIconId = notificationIconId;
    }

    public int getImageResource() {
        return imageResource;
    }

    public int getNotificationIconResource() {
        return notificationIconId;
    }

    public int getLineColor() {
        return lineColor;
    }

    public String getName() {
        return name;
    }
}
