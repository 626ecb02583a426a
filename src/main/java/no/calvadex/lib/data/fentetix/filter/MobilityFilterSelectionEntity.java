/*
 * Room entity that stores one selected flag per mobility filter, keyed by the same _id as the
 * parent MobilityFilterEntity row. Its members follow the Kotlin data class shape: componentN
 * accessors, copy with a defaults helper, and equals and hashCode that compare by value over id
 * and selected.
 */
package no.calvadex.lib.data.fentetix.filter;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.PrimaryKey;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.NotNull;

/**
 * The _id column is both the primary key and the foreign key, so a filter has at most one
 * selection row, and deleting the parent filter row removes that row too through CASCADE.
 */
@Entity(
    tableName = "mobility_filter_selection",
    foreignKeys = {
        @ForeignKey(
            entity = MobilityFilterEntity.class,
            parentColumns = "_id",
            childColumns = "_id",
            onDelete = ForeignKey.CASCADE
        )
    }
)
public final class MobilityFilterSelectionEntity {

    @PrimaryKey
    @ColumnInfo(name = "_id")
    private final long id;

    @ColumnInfo(name = "selected")
    private final boolean selected;

    public MobilityFilterSelectionEntity(long id, boolean selected) {
        this.id = id;
        this.selected = selected;
    }

    // component1 and component2 return id and then selected, which is the order used when the
    // object is destructured.
    public final long component1() {
        return this.id;
    }

    public final boolean component2() {
        return this.selected;
    }

    public final long getId() {
        return this.id;
    }

    public final boolean getSelected() {
        return this.selected;
    }

    @NotNull
    public final MobilityFilterSelectionEntity copy(long id, boolean selected) {
        return new MobilityFilterSelectionEntity(id, selected);
    }

    // $FF: synthetic method
    public static MobilityFilterSelectionEntity copy$default(MobilityFilterSelectionEntity entity, long id, boolean selected, int mask, Object handler) {
        // Bit 1 of the mask keeps the entity's id and bit 2 keeps its selected value; for example,
        // mask 2 with id 5 yields copy(5, entity.selected).
        if ((mask & 1) != 0) {
            id = entity.id;
        }

        if ((mask & 2) != 0) {
            selected = entity.selected;
        }

        return entity.copy(id, selected);
    }

    @NotNull
    public String toString() {
        return "MobilityFilterSelectionEntity(id=" + this.id + ", selected=" + this.selected + ")";
    }

    public int hashCode() {
        int result = Long.hashCode(this.id);
        // For id 1 and selected true, Long.hashCode(1) is 1, and 1 * 31 + 1231 gives 1262.
        result = result * 31 + Boolean.hashCode(this.selected);
        return result;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MobilityFilterSelectionEntity)) {
            return false;
        } else {
            MobilityFilterSelectionEntity that = (MobilityFilterSelectionEntity)other;
            if (this.id != that.id) {
                return false;
            } else {
                return this.selected == that.selected;
            }
        }
    }
}
