package testsupport

import android.appwidget.AppWidgetManager
import android.widget.RemoteViews
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAppWidgetManager

/**
 * Robolectric's AppWidgetManager shadow applies each update's RemoteViews to its views on the calling thread; the app's
 * widgets update from background coroutines, two at once on a system update broadcast, which the shadow's views do not
 * survive. A device's manager takes them one after another, as this shadow does.
 */
@Implements(AppWidgetManager::class)
class SerialAppWidgetManagerShadow : ShadowAppWidgetManager() {
    @Implementation
    @Synchronized
    override fun updateAppWidget(appWidgetId: Int, views: RemoteViews) = super.updateAppWidget(appWidgetId, views)
}
