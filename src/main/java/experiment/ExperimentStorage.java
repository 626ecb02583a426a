/*
 * Storage contract keyed by string for t_2 values, with put, a get that may return null, clear,
 * and a map of all entries.
 */
package experiment;

import com.amplitude.experiment.t_2;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ExperimentStorage {

    void put(@NotNull String key, @NotNull t_2 value);

    @Nullable
    t_2 get(@NotNull String key);

    void clear();

    @NotNull
    Map<String, t_2> getAll();
}
