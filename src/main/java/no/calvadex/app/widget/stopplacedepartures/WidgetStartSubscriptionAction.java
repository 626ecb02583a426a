/*
 * Handles a widget action by starting two background jobs for the widget it came from. onAction
 * converts the Glance id to the platform's integer widget id. It then enqueues update work keyed
 * by the GlanceId and subscribe work keyed by that integer id, and returns Unit.INSTANCE directly
 * without suspending.
 */
package no.calvadex.app.widget.stopplacedepartures;

import androidx.glance.action.ActionParameters;

import android.content.Context;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.glance.GlanceId;
import androidx.glance.appwidget.GlanceAppWidgetManager;
import androidx.glance.appwidget.action.ActionCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@StabilityInferred(parameters = 1)
public final class WidgetStartSubscriptionAction implements ActionCallback {
    public static final int $stable = 0;

    @Override // androidx.glance.appwidget.action.ActionCallback
    @Nullable
    public Object onAction(@NotNull Context context, @NotNull GlanceId glanceId, @NotNull ActionParameters parameters, @NotNull Continuation<? super Unit> continuation) {
        // A manager built from the given context maps the GlanceId to its appWidgetId.
        GlanceAppWidgetManager manager = new GlanceAppWidgetManager(context);
        int appWidgetId = manager.getAppWidgetId(glanceId);
        // Update work gets the GlanceId itself, while subscribe work on the next line needs the
        // integer id looked up above.
        StopPlaceDepartureWidgetKt.enqueueUpdateWork(context, glanceId);
        StopPlaceDepartureWidgetKt.enqueueSubscribeWork(context, appWidgetId);
        return Unit.INSTANCE;
    }
}
