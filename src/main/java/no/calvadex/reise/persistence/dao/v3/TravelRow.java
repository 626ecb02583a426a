/*
 * Holds one travel record as twenty nullable fields, each with a plain getter and setter and no
 * logic beyond assignment. Every field, including id, is a boxed type, so a missing value is null
 * rather than 0 or false. The no-argument constructor leaves everything null, the one-argument
 * constructor sets only id, and the full constructor assigns every field in declaration order.
 * Departure and arrival are described by matching groups: name, house number, type, api id, and an
 * X and Y Double.
 */
package no.calvadex.reise.persistence.dao.v3;

public class TravelRow {

    /**
     * Null after the no-argument constructor until setId or another constructor supplies a value.
     */
    private Long id;
    /**
     * json and params are kept as raw Strings; nothing in this class parses or validates them.
     */
    private String json;
    private String params;
    /**
     * searchTime is a String while firstDeparture is a Long, so any ordering on searchTime is
     * textual unless a caller converts it first.
     */
    private String searchTime;
    /**
     * Being Boolean, isAfter and isNow can be null as a third state besides false; unboxing a null
     * one into a boolean throws NullPointerException.
     */
    private Boolean isAfter;
    private Boolean isNow;
    private Long firstDeparture;
    private String arrivalName;
    private String arrivalHouseNumber;
    private Integer arrivalType;
    private Long arrivalApiId;
    private Double arrivalX;
    private Double arrivalY;
    private String departureName;
    private String departureHouseNumber;
    private Integer departureType;
    private Long departureApiId;
    private Double departureX;
    private Double departureY;
    private Integer travelNumber;

    public TravelRow() {
    }

    public TravelRow(Long id) {
        this.id = id;
    }

    /**
     * Several neighbouring parameters share a type (arrivalX and arrivalY, departureX and
     * departureY, runs of Strings), so a call that swaps them still compiles and stores the values
     * in the wrong fields.
     */
    public TravelRow(Long id, String json, String params, String searchTime, Boolean isAfter, Boolean isNow, Long firstDeparture, String arrivalName, String arrivalHouseNumber, Integer arrivalType, Long arrivalApiId, Double arrivalX, Double arrivalY, String departureName, String departureHouseNumber, Integer departureType, Long departureApiId, Double departureX, Double departureY, Integer travelNumber) {
        this.id = id;
        this.json = json;
        this.params = params;
        this.searchTime = searchTime;
        this.isAfter = isAfter;
        this.isNow = isNow;
        this.firstDeparture = firstDeparture;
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
        this.travelNumber = travelNumber;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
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

    public Long getFirstDeparture() {
        return firstDeparture;
    }

    public void setFirstDeparture(Long firstDeparture) {
        this.firstDeparture = firstDeparture;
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

    public Double getDepartureY() {
        return departureY;
    }

    public void setDepartureY(Double departureY) {
        this.departureY = departureY;
    }

    public Integer getTravelNumber() {
        return travelNumber;
    }

    /**
     * Like every setter here it accepts null and does no range check, so a zero or negative
     * travelNumber is stored as given.
     */
    public void setTravelNumber(Integer travelNumber) {
        this.travelNumber = travelNumber;
    }

}
