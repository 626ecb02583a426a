/*
 * Holds one place as a plain mutable object with a local key, an external id, a name, three
 * integer type codes, a house number, two double coordinates and a district. All fields are
 * nullable wrappers with no checks, so any mix of nulls can be held. The ten-argument constructor
 * takes the fields in the order PlaceRowDao reads the PLACE_ROW columns.
 */
package no.calvadex.reise.persistence.dao.v5;

/** Entity mapped to table PLACE_ROW. */
public class PlaceRow {

    private Long id;
    private Long apiId;
    private String name;
    private Integer type;
    private Integer stopType;
    private Integer secondaryType;
    private String houseNumber;
    private Double x;
    private Double y;
    private String district;

    /**
     * Every field starts null.
     */
    public PlaceRow() {
    }

    public PlaceRow(Long id) {
        this.id = id;
    }

    /**
     * The arguments are positional. id and apiId are both Long, and x and y are both Double, so
     * swapping either pair compiles without warning.
     */
    public PlaceRow(Long id, Long apiId, String name, Integer type, Integer stopType, Integer secondaryType, String houseNumber, Double x, Double y, String district) {
        this.id = id;
        this.apiId = apiId;
        this.name = name;
        this.type = type;
        this.stopType = stopType;
        this.secondaryType = secondaryType;
        this.houseNumber = houseNumber;
        this.x = x;
        this.y = y;
        this.district = district;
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

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

}
