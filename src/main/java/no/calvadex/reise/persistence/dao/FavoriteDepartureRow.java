/*
 * A plain holder for one saved departure row: a stop, a line, a destination, and day and shift
 * flags, all boxed so each can be null. It has no behaviour of its own; values go in through the
 * constructors or setters and come out unchanged through the getters.
 */
package no.calvadex.reise.persistence.dao;

/** Entity mapped to table FAVORITE_DEPARTURE_ROW. */
public class FavoriteDepartureRow {

    /**
     * Null until set by a constructor or setId.
     */
    private Long id;
    /**
     * Boxed Long, so a missing stop id is null rather than zero.
     */
    private Long fromStopApiId;
    private String fromStopName;
    private String lineName;
    private String lineRef;
    private String destinationName;
    /**
     * Both are Integer codes kept as given; unboxing a null into an int throws
     * NullPointerException.
     */
    private Integer transportationType;
    private Integer color;
    /**
     * Seven weekday flags, Monday to Sunday. Being Boolean, each has three states: true, false and
     * null. A check such as if (row.getMon()) throws NullPointerException when the flag is null.
     */
    private Boolean mon;
    private Boolean tue;
    private Boolean wed;
    private Boolean thu;
    private Boolean fri;
    private Boolean sat;
    private Boolean sun;
    /**
     * Four further flags numbered 1 to 4, held in the same three-state way as the weekday flags.
     */
    private Boolean shift1;
    private Boolean shift2;
    private Boolean shift3;
    private Boolean shift4;

    public FavoriteDepartureRow() {
    }

    /**
     * Sets only the id and leaves every other field null.
     */
    public FavoriteDepartureRow(Long id) {
        this.id = id;
    }

    /**
     * Arguments follow field order: mon to sun are positions 9 to 15, and shift1 to shift4 are 16
     * to 19. The eleven Boolean arguments share one type, so a swapped pair compiles and lands in
     * the wrong flag.
     */
    public FavoriteDepartureRow(Long id, Long fromStopApiId, String fromStopName, String lineName, String lineRef, String destinationName, Integer transportationType, Integer color, Boolean mon, Boolean tue, Boolean wed, Boolean thu, Boolean fri, Boolean sat, Boolean sun, Boolean shift1, Boolean shift2, Boolean shift3, Boolean shift4) {
        this.id = id;
        this.fromStopApiId = fromStopApiId;
        this.fromStopName = fromStopName;
        this.lineName = lineName;
        this.lineRef = lineRef;
        this.destinationName = destinationName;
        this.transportationType = transportationType;
        this.color = color;
        this.mon = mon;
        this.tue = tue;
        this.wed = wed;
        this.thu = thu;
        this.fri = fri;
        this.sat = sat;
        this.sun = sun;
        this.shift1 = shift1;
        this.shift2 = shift2;
        this.shift3 = shift3;
        this.shift4 = shift4;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getFromStopApiId() {
        return fromStopApiId;
    }

    public void setFromStopApiId(Long fromStopApiId) {
        this.fromStopApiId = fromStopApiId;
    }

    public String getFromStopName() {
        return fromStopName;
    }

    public void setFromStopName(String fromStopName) {
        this.fromStopName = fromStopName;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getLineRef() {
        return lineRef;
    }

    public void setLineRef(String lineRef) {
        this.lineRef = lineRef;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    public Integer getTransportationType() {
        return transportationType;
    }

    public void setTransportationType(Integer transportationType) {
        this.transportationType = transportationType;
    }

    public Integer getColor() {
        return color;
    }

    public void setColor(Integer color) {
        this.color = color;
    }

    /**
     * Returns the boxed value; null means the flag was never set, which is distinct from false.
     */
    public Boolean getMon() {
        return mon;
    }

    public void setMon(Boolean mon) {
        this.mon = mon;
    }

    public Boolean getTue() {
        return tue;
    }

    public void setTue(Boolean tue) {
        this.tue = tue;
    }

    public Boolean getWed() {
        return wed;
    }

    public void setWed(Boolean wed) {
        this.wed = wed;
    }

    public Boolean getThu() {
        return thu;
    }

    public void setThu(Boolean thu) {
        this.thu = thu;
    }

    public Boolean getFri() {
        return fri;
    }

    public void setFri(Boolean fri) {
        this.fri = fri;
    }

    public Boolean getSat() {
        return sat;
    }

    public void setSat(Boolean sat) {
        this.sat = sat;
    }

    public Boolean getSun() {
        return sun;
    }

    public void setSun(Boolean sun) {
        this.sun = sun;
    }

    public Boolean getShift1() {
        return shift1;
    }

    public void setShift1(Boolean shift1) {
        this.shift1 = shift1;
    }

    public Boolean getShift2() {
        return shift2;
    }

    public void setShift2(Boolean shift2) {
        this.shift2 = shift2;
    }

    public Boolean getShift3() {
        return shift3;
    }

    public void setShift3(Boolean shift3) {
        this.shift3 = shift3;
    }

    public Boolean getShift4() {
        return shift4;
    }

    public void setShift4(Boolean shift4) {
        this.shift4 = shift4;
    }

}
