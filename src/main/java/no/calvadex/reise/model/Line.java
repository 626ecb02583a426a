package no.calvadex.reise.model;

import java.io.Serializable;

import no.calvadex.reise.util.AlphanumComparator;

/** A line serving a stop; lines sort by name, numbers by value ("2" before "10"). */
public class Line implements Serializable, Comparable<Line> {
    public long apiId;
    public String name;
    public int transportationType;
    public int color;

    @Override
    public int compareTo(Line another) {
        return AlphanumComparator.compare(name, another.name);
    }
}
