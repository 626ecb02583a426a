/*
 * Maps a line from a reply to the Line model. The colour is parsed from LineColour, with the
 * transport type converted by DepartureGroup.stopTypeToDepartureType and the line name passed
 * along too.
 */
package no.calvadex.reise.network.dto;

import no.calvadex.reise.model.DepartureGroup;
import no.calvadex.reise.model.Line;
import no.calvadex.reise.util.ColorUtil;

public class LineDTO {
    public int ID;
    public int Transportation; // Type
    public String Name;
    public String LineColour;

    public Line toModel() {
        Line line = new Line();
        line.apiId = ID;
        line.name = Name;
        line.transportationType = Transportation;
        line.color = ColorUtil.parseColor(LineColour, DepartureGroup.stopTypeToDepartureType(Transportation), line.name);

        return line;
    }
}
