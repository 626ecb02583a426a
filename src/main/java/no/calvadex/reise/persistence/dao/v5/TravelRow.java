/*
 * Plain data holder for one travel row: eighteen boxed fields with matching getters and setters,
 * and no checks of its own. Each field is an object type, so any value can be null and "not set"
 * can be told apart from 0, 0.0 or false. Arrival and departure each use the same group of six
 * fields: name, house number, type, API id and an X/Y pair.
 */
package no.calvadex.reise.persistence.dao.v5;

public class TravelRow {

    /**
     * Boxed so that an instance without a key can hold null instead of 0.
     */
    private Long id;
    /**
     * Free text kept as given; nothing here parses or checks it.
     */
    private String travelJson;
    private String params;
    private String searchTime;
    /**
     * Both flags have three states (true, false and null), and callers must handle null before
     * unboxing.
     */
    private Boolean isAfter;
    private Boolean isNow;
    private String arrivalName;
    private String arrivalHouseNumber;
    private Integer arrivalType;
    private Long arrivalApiId;
    /**
     * Boxed doubles, so a missing value stays null and does not become 0.0.
     */
    private Double arrivalX;
    private Double arrivalY;
    /**
     * Mirrors the arrival group field for field, in the same order.
     */
    private String departureName;
    private String departureHouseNumber;
    private Integer departureType;
    private Long departureApiId;
    private Double departureX;
    private Double departureY;

    /**
     * Leaves every field null, including the id.
     */
    public TravelRow() {
    }

    /**
     * Sets only the key; all other fields stay null.
     */
    public TravelRow(Long id) {
        this.id = id;
    }

    /**
     * Arguments are positional, and several neighbors share a type (arrivalX and arrivalY are both
     * Double, arrivalName and arrivalHouseNumber both String), so swapping two of them compiles
     * without error and stores the values in the wrong fields.
     */
    public TravelRow(Long id, String travelJson, String params, String searchTime, Boolean isAfter, Boolean isNow, String arrivalName, String arrivalHouseNumber, Integer arrivalType, Long arrivalApiId, Double arrivalX, Double arrivalY, String departureName, String departureHouseNumber, Integer departureType, Long departureApiId, Double departureX, Double departureY) {
        this.id = id;
        this.travelJson = travelJson;
        this.params = params;
        this.searchTime = searchTime;
        this.isAfter = isAfter;
        this.isNow = isNow;
        this.arrivalName = arrivalName;
        this.arrivalHouseNumber = arrivalHouseNumber;
        this.arrivalType = arrivalType;
        this.arrivalApiId = arrivalApiId;
        this.arrivalX = arrivalX;
        this.arrivalY = arrivalY;
        this.departureName = departureName;
        this.departureHouseNumber = departureHouseNumber;
        this.departureType = departureType;
        this.departureApiId = departureApiId;
        this.departureX = departureX;
        this.departureY = departureY;
    }

    public Long getId() {
        return id;
    }

    /**
     * Takes any value including null and does nothing else, like every other setter here.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getTravelJson() {
        return travelJson;
    }

    public void setTravelJson(String travelJson) {
        this.travelJson = travelJson;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getSearchTime() {
        return searchTime;
    }

    public void setSearchTime(String searchTime) {
        this.searchTime = searchTime;
    }

    /**
     * Returns the boxed value; assigning a null result to a primitive boolean throws
     * NullPointerException.
     */
    public Boolean getIsAfter() {
        return isAfter;
    }

    public void setIsAfter(Boolean isAfter) {
        this.isAfter = isAfter;
    }

    public Boolean getIsNow() {
        return isNow;
    }

    public void setIsNow(Boolean isNow) {
        this.isNow = isNow;
    }

    public String getArrivalName() {
        return arrivalName;
    }

    public void setArrivalName(String arrivalName) {
        this.arrivalName = arrivalName;
    }

    public String getArrivalHouseNumber() {
        return arrivalHouseNumber;
    }

    public void setArrivalHouseNumber(String arrivalHouseNumber) {
        this.arrivalHouseNumber = arrivalHouseNumber;
    }

    public Integer getArrivalType() {
        return arrivalType;
    }

    public void setArrivalType(Integer arrivalType) {
        this.arrivalType = arrivalType;
    }

    /**
     * May be null when no API id has been set, since the field is never given a default.
     */
    public Long getArrivalApiId() {
        return arrivalApiId;
    }

    public void setArrivalApiId(Long arrivalApiId) {
        this.arrivalApiId = arrivalApiId;
    }

    public Double getArrivalX() {
        return arrivalX;
    }

    public void setArrivalX(Double arrivalX) {
        this.arrivalX = arrivalX;
    }

    public Double getArrivalY() {
        return arrivalY;
    }

    public void setArrivalY(Double arrivalY) {
        this.arrivalY = arrivalY;
    }

    public String getDepartureName() {
        return departureName;
    }

    public void setDepartureName(String departureName) {
        this.departureName = departureName;
    }

    public String getDepartureHouseNumber() {
        return departureHouseNumber;
    }

    public void setDepartureHouseNumber(String departureHouseNumber) {
        this.departureHouseNumber = departureHouseNumber;
    }

    public Integer getDepartureType() {
        return departureType;
    }

    public void setDepartureType(Integer departureType) {
        this.departureType = departureType;
    }

    public Long getDepartureApiId() {
        return departureApiId;
    }

    public void setDepartureApiId(Long departureApiId) {
        this.departureApiId = departureApiId;
    }

    public Double getDepartureX() {
        return departureX;
    }

    public void setDepartureX(Double departureX) {
        this.departureX = departureX;
    }

    /**
     * Last getter of the departure group; like the rest it returns the stored field unchanged.
     */
    public Double getDepartureY() {
        return departureY;
    }

    public void setDepartureY(Double departureY) {
        this.departureY = departureY;
    }
}
