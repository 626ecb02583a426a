/*
 * Fills one row per Deviation in a list view, in the same way as the crisis adapter, with an extra
 * validity text built by the deviation itself. Each row gets its count out of the total, the
 * affected lines and stops in bold, large transport icons, the header, lead and body, and a
 * formatted last-updated time. Non-breaking spaces in the lead and body are turned into ordinary
 * spaces before display.
 */
package no.calvadex.reise.util.adapter;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import no.calvadex.reise.R;
import no.calvadex.reise.model.Deviation;
import no.calvadex.reise.ui.view.TransportIconsView;
import no.calvadex.reise.util.StringUtil;
import no.calvadex.reise.util.TimeUtil;

/**
 * Adapter for the deviation details list.
 */
public class DeviationDetailsAdapter extends ArrayAdapter<Deviation> {
    /**
     * Same list passed to the superclass; rows and the count are read from here.
     */
    private List<Deviation> deviations;
    private Activity context;

    public DeviationDetailsAdapter(Activity context, List<Deviation> deviations) {
        super(context, R.layout.crisis_details_row, deviations);
        this.context = context;
        this.deviations = deviations;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when no recycled one is given; the steps below set each view
        // again, so a reused row carries nothing over that is shown.
        if (convertView == null)
            convertView = context.getLayoutInflater().inflate(R.layout.deviation_details_row, null, true);

        Deviation deviation = deviations.get(position);

        // Deviation count text
        TextView crisisCountText = (TextView) convertView.findViewById(R.id.deviation_count);
        // One-based count: the first of three deviations passes 1 and 3 to crisis_count.
        crisisCountText.setText(context.getString(R.string.crisis_count, position + 1, deviations.size()));

        // Valid
        TextView validTextView = (TextView) convertView.findViewById(R.id.deviation_valid);
        // The validity text is built by Deviation.getValidText using the activity context.
        validTextView.setText(deviation.getValidText(context));

        // Lines
        TextView affectsLines = (TextView) convertView.findViewById(R.id.crisis_affects_lines);
        // Visibility is reset on every bind, so a recycled row hides lines left over from an
        // earlier deviation.
        affectsLines.setVisibility(deviation.lines != null ? View.VISIBLE : View.GONE);
        if (deviation.lines != null) {
            // Names are joined with ", ", passed through StringUtil.lastCommaToAnd and wrapped in
            // b tags, so Html.fromHtml shows them in bold.
            String linesText = StringUtil.lastCommaToAnd(context, TextUtils.join(", ", deviation.lines));
            affectsLines.setText(Html.fromHtml(context.getString(R.string.crisis_affects_lines, "<b>" + linesText + "</b>")));
        }

        // Stops
        TextView affectsStops = (TextView) convertView.findViewById(R.id.crisis_affects_stops);
        affectsStops.setVisibility(deviation.stops != null ? View.VISIBLE : View.GONE);
        if (deviation.stops != null) {
            String stopsText = StringUtil.lastCommaToAnd(context, TextUtils.join(", ", deviation.stops));
            affectsStops.setText(Html.fromHtml(context.getString(R.string.crisis_affects_stops, "<b>" + stopsText + "</b>")));
        }

        // Transport icons
        TransportIconsView transportIconsView = (TransportIconsView) convertView.findViewById(R.id.transport_icons);
        transportIconsView.setUseLargeIcons(true);
        transportIconsView.setIcons(deviation.transportTypes);

        // Header
        TextView header = (TextView) convertView.findViewById(R.id.header);
        header.setText(deviation.header);

        // Lead
        String nbsp = new StringBuilder().appendCodePoint(160).toString();
        TextView lead = (TextView) convertView.findViewById(R.id.lead);
        // The nbsp string holds code point 160, the non-breaking space; replacing it with an
        // ordinary space lets the lead and body wrap at those points. The lead is used without a
        // null check, so it must be non-null here.
        lead.setText(deviation.lead.replace(nbsp, " "));

        // Body
        TextView body = (TextView) convertView.findViewById(R.id.body);
        // A null body is passed on as null text and then hidden on the next line; an empty body is
        // hidden too.
        body.setText(deviation.body != null ? deviation.body.replace(nbsp, " ") : null);
        body.setVisibility(deviation.body == null || deviation.body.length() == 0 ? View.GONE : View.VISIBLE);

        // Last updated
        TextView updatedTextView = (TextView) convertView.findViewById(R.id.crisis_last_updated);
        String lastUpdated = TimeUtil.getShortDateTime(context, deviation.lastUpdated);
        updatedTextView.setText(context.getString(R.string.crisis_last_updated, lastUpdated));

        return convertView;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return deviations == null ? 0 : deviations.size();
    }
}
