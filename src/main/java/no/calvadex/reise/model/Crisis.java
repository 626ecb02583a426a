/*
 * Holds one service disruption notice with its text, affected stops and lines, transport types and
 * update time; instances compare and hash by id alone.
 */
package no.calvadex.reise.model;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.joda.time.DateTime;

public class Crisis {
    public String id;
    public String header;
    public String lead;
    public int transportationType; //Default shown transport type
    /**
     * The TreeSet keeps the type codes sorted ascending and drops duplicates.
     */
    public Set<Integer> transportTypes = new TreeSet<>(); //In case of multiple different disruptions
    public List<String> stops;
    public List<String> lines;
    public String body;
    public DateTime lastUpdated;

    @Override
    public boolean equals(Object o) {
        return o instanceof Crisis && id.equals(((Crisis) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
