/*
 * Defines two nullable-result log builders, one plain and one that takes a Throwable and a
 * breadcrumb list. LogGeneratorDefaults fills in optional arguments before delegating to the
 * matching interface method. In each helper, bit n of mask stands for parameter n of the target
 * method. A set bit replaces the passed value with that parameter's default, and a clear bit keeps
 * the passed value.
 */
package app.logging;

import a2.d_2;
import a2.g_2;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.collections.CollectionsKt;

@A2.a_2
public interface LogGenerator {

    @Nullable
    v2.a_2 generateLog(int priority, @NotNull String message, @Nullable String metadata, @Nullable String message_type, @Nullable String log_type, @NotNull Map<String, ? extends Object> properties, @NotNull Set<String> tags, long timestamp, @NotNull String tabName, @NotNull a2.a_2 localCache, boolean isBottomSheetOpened, @NotNull String device, boolean addBase, boolean addBreadcrumbs, @Nullable g_2 texts, @Nullable d_2 sheet);

    @Nullable
    v2.a_2 generateLogWithThrowable(int priority, @NotNull String message, @Nullable Throwable throwable, @NotNull Map<String, ? extends Object> properties, @NotNull Set<String> tags, long timestamp, @NotNull String tabName, @NotNull a2.a_2 localCache, boolean isBottomSheetOpened, @NotNull String device, boolean addBase, boolean addBreadcrumbs, @Nullable g_2 texts, @Nullable d_2 sheet, @NotNull List<b2.b_2> breadcrumbs);

    final class LogGeneratorDefaults {

        /**
         * Only bits 0x1000 to 0x8000 are tested, so lower bits change nothing. Bits 0x1000 and
         * 0x2000 force addBase and addBreadcrumbs to true, while 0x4000 and 0x8000 force texts and
         * sheet to null. For example, mask 0x9000 passes addBase as true and sheet as null, and
         * keeps addBreadcrumbs and texts as given.
         */
        public static v2.a_2 generateLogDefaults(LogGenerator logGenerator, int priority, String message, String metadata, String message_type, String log_type, Map properties, Set tags, long timestamp, String tabName, a2.a_2 localCache, boolean isBottomSheetOpened, String device, boolean addBase, boolean addBreadcrumbs, g_2 texts, d_2 sheet, int mask, Object defaultsMarker) {
            // Any non-null marker is rejected before the interface is called, so callers must pass
            // null here.
            if (defaultsMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: generateLog");
            }
            return logGenerator.generateLog(priority, message, metadata, message_type, log_type, properties, tags, timestamp, tabName, localCache, isBottomSheetOpened, device, (mask & 0x1000) != 0 ? true : addBase, (mask & 0x2000) != 0 ? true : addBreadcrumbs, (mask & 0x4000) != 0 ? null : texts, (mask & 0x8000) != 0 ? null : sheet);
        }

        /**
         * Parameters sit two places earlier here than in generateLogDefaults, so the same bit
         * means something else. 0x1000 nulls texts here but forces addBase there. Bit 0x4000 swaps
         * breadcrumbs for an empty list. For example, mask 0x4C00 yields addBase true,
         * addBreadcrumbs true and no breadcrumbs.
         */
        public static v2.a_2 generateLogWithThrowableDefaults(LogGenerator logGenerator, int priority, String message, Throwable throwable, Map properties, Set tags, long timestamp, String tabName, a2.a_2 localCache, boolean isBottomSheetOpened, String device, boolean addBase, boolean addBreadcrumbs, g_2 texts, d_2 sheet, List breadcrumbs, int mask, Object defaultsMarker) {
            if (defaultsMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: generateLog");
            }
            return logGenerator.generateLogWithThrowable(priority, message, throwable, properties, tags, timestamp, tabName, localCache, isBottomSheetOpened, device, (mask & 0x400) != 0 ? true : addBase, (mask & 0x800) != 0 ? true : addBreadcrumbs, (mask & 0x1000) != 0 ? null : texts, (mask & 0x2000) != 0 ? null : sheet, (mask & 0x4000) != 0 ? CollectionsKt.emptyList() : breadcrumbs);
        }
    }
}
