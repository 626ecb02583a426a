/*
 * Saved departure line from a stop, identified by a hash of stop id, line name and destination;
 * equality uses only that id.
 */
package no.calvadex.reise.model;

public class FavoriteDeparture {
    public String lineName;
    public String lineRef;
    public long fromStopDbId;
    public String destinationName;
    public String fromStopName;
    public int color;
    public int transportationType;

    private long id;

    public FavoriteDeparture(long fromStopAPIId, String lineName, String destinationName, String fromStopName, String lineRef) {
        this.fromStopDbId = fromStopAPIId;
        this.lineName = lineName;
        this.lineRef = lineRef;
        this.destinationName = destinationName;
        this.fromStopName = fromStopName;

        id = createId(fromStopAPIId, lineName, destinationName);
    }

    /**
     * Concatenates as text and then hashes, widening the int to long: 123, "31", "B" hashes
     * "12331B", and a null name appears as "null".
     */
    private long createId(long id, String lineName, String destinationName) {
        return (id + lineName + destinationName).hashCode();
    }

    public long getId() {
        return id;
    }

    @Override
    public boolean equals(Object obj) {
        // Requires the exact class, so an argument of a subclass is never equal.
        return obj != null && obj.getClass() == FavoriteDeparture.class && ((FavoriteDeparture) obj).getId() == id;
    }
}
