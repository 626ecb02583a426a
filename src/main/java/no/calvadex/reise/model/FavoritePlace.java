/*
 * Plain holder of a saved place's API id, name and type.
 */
package no.calvadex.reise.model;

public class FavoritePlace {
    public long apiId;
    public String name;
    public int type;
}
