package no.calvadex.app.widget.stopplacedepartures

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver

/**
 * Hosts StopPlaceDepartureWidget; the manifest declares it with the widget's provider info.
 */
class StopPlaceDepartureWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = StopPlaceDepartureWidget()
}
