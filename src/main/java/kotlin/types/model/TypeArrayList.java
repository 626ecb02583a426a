/*
 * An ArrayList of UiState whose Object-typed overrides route through typed public helpers, and
 * those helpers call the ArrayList implementations. Arguments of the wrong type get false or -1 at
 * once and never reach the base list. size() likewise goes through count().
 */
package kotlin.types.model;

import java.util.ArrayList;

// The Object-typed lookups only consider UiState elements.
public final class TypeArrayList extends ArrayList<UiState> implements MonthHeaderKt {

    /**
     * ArrayList rejects a negative capacity with IllegalArgumentException.
     */
    public TypeArrayList(int initialCapacity) {
        super(initialCapacity);
    }

    @Override
    public final int size() {
        return count();
    }

    @Override
    public final boolean contains(Object element) {
        return element instanceof UiState ? containsType((UiState) element) : false;
    }

    @Override
    public final int indexOf(Object element) {
        return element instanceof UiState ? indexOfType((UiState) element) : -1;
    }

    @Override
    public final int lastIndexOf(Object element) {
        return element instanceof UiState ? lastIndexOfType((UiState) element) : -1;
    }

    @Override
    public final boolean remove(Object element) {
        return element instanceof UiState ? removeType((UiState) element) : false;
    }


    /**
     * This must call super.size(). size() delegates here, so calling it would recurse until the
     * stack overflows.
     */
    public int count() {
        return super.size();
    }

    public boolean containsType(UiState element) {
        return super.contains(element);
    }

    public int indexOfType(UiState element) {
        return super.indexOf(element);
    }

    public int lastIndexOfType(UiState element) {
        return super.lastIndexOf(element);
    }

    public boolean removeType(UiState element) {
        return super.remove(element);
    }
}
