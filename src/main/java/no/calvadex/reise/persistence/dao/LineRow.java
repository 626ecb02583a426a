/*
 * Plain holder for one line row: a Long id, a name, a transportation type and a colour, all boxed
 * so each can be null, with no checks or behaviour beyond getting and setting.
 */
package no.calvadex.reise.persistence.dao;

public class LineRow {

    private Long id;
    private String name;
    private Integer transportationType;
    private Integer lineColour;

    public LineRow() {
    }

    /**
     * Sets only the id and leaves name, type and colour null until their setters are called.
     */
    public LineRow(Long id) {
        this.id = id;
    }

    public LineRow(Long id, String name, Integer transportationType, Integer lineColour) {
        this.id = id;
        this.name = name;
        this.transportationType = transportationType;
        this.lineColour = lineColour;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getTransportationType() {
        return transportationType;
    }

    public void setTransportationType(Integer transportationType) {
        this.transportationType = transportationType;
    }

    public Integer getLineColour() {
        return lineColour;
    }

    public void setLineColour(Integer lineColour) {
        this.lineColour = lineColour;
    }

}
