package no.calvadex.reise.model;

import java.util.ArrayList;

public class Platform implements Comparable<Platform> {
    public String name;
    public ArrayList<DepartureGroup> departureGroups = new ArrayList<>();

    public Platform(DepartureGroup departureGroup) {
        name = departureGroup.platform;
        departureGroups.add(departureGroup);
    }

    @Override
    public boolean equals(Object obj) {
        // A platform with a null name never equals any platform, not even itself.
        return obj instanceof Platform && ((Platform) obj).name != null && name != null && ((Platform) obj).name.equals(name);
    }

    /**
     * Numeric names sort by value, so "2" comes before "10". If either name is not a number, both
     * are compared as text, ignoring case, and a missing name sorts first.
     */
    @Override
    public int compareTo(Platform lineGroup) {

        int compare = 0;
        try {
            compare = Integer.valueOf(name).compareTo(Integer.valueOf(lineGroup.name));
        } catch (NumberFormatException e) {
            compare = name == null || lineGroup.name == null
                    ? (name == null ? 0 : 1) - (lineGroup.name == null ? 0 : 1)
                    : name.compareToIgnoreCase(lineGroup.name);
        } catch (Error ignored) {
        }

        return compare;
    }
}
