/*
 * Holds one recently used place as a plain mutable object. It has the same place fields as
 * PlaceRow except district, plus a use count and a Long time stamp. All fields are nullable
 * wrappers with no checks. The eleven-argument constructor takes them in the column order
 * RecentPlaceRowDao in this package reads.
 */
package no.calvadex.reise.persistence.dao.v5;

/** Entity mapped to table RECENT_PLACE_ROW. */
public class RecentPlaceRow {

    private Long id;
    private Long apiId;
    private String name;
    private Integer type;
    private Integer stopType;
    private Integer secondaryType;
    private String houseNumber;
    private Double x;
    private Double y;
    /**
     * Nullable, so code that increments it must handle null first; arithmetic on a null Integer
     * throws a NullPointerException.
     */
    private Integer count;
    /**
     * A Long whose unit this class does not fix. Nothing here checks or changes it.
     */
    private Long timeStamp;

    /**
     * Every field starts null.
     */
    public RecentPlaceRow() {
    }

    public RecentPlaceRow(Long id) {
        this.id = id;
    }

    /**
     * The arguments are positional. id, apiId and timeStamp are all Long, so swapping any of them
     * compiles but misplaces the values.
     */
    public RecentPlaceRow(Long id, Long apiId, String name, Integer type, Integer stopType, Integer secondaryType, String houseNumber, Double x, Double y, Integer count, Long timeStamp) {
        this.id = id;
        this.apiId = apiId;
        this.name = name;
        this.type = type;
        this.stopType = stopType;
        this.secondaryType = secondaryType;
        this.houseNumber = houseNumber;
        this.x = x;
        this.y = y;
        this.count = count;
        this.timeStamp = timeStamp;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getApiId() {
        return apiId;
    }

    public void setApiId(Long apiId) {
        this.apiId = apiId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getStopType() {
        return stopType;
    }

    public void setStopType(Integer stopType) {
        this.stopType = stopType;
    }

    public Integer getSecondaryType() {
        return secondaryType;
    }

    public void setSecondaryType(Integer secondaryType) {
        this.secondaryType = secondaryType;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public Double getX() {
        return x;
    }

    public void setX(Double x) {
        this.x = x;
    }

    public Double getY() {
        return y;
    }

    public void setY(Double y) {
        this.y = y;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

}
