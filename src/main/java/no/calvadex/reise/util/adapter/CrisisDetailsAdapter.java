/*
 * Fills one row per Crisis in a list view, reusing a recycled row when the list view hands one in.
 * Each row shows its place as a count out of the total, the affected lines and stops as a bold
 * phrase, large transport icons, the header, lead and body, and a formatted last-updated time. The
 * adapter keeps its own reference to the list it passes to ArrayAdapter, and reads positions and
 * the row count from that reference.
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
import no.calvadex.reise.model.Crisis;
import no.calvadex.reise.ui.view.TransportIconsView;
import no.calvadex.reise.util.StringUtil;
import no.calvadex.reise.util.TimeUtil;

/**
 * Adapter for the crisis details list.
 */
public class CrisisDetailsAdapter extends ArrayAdapter<Crisis> {
    /**
     * Same list given to the superclass; getView and getCount read from this field directly.
     */
    private List<Crisis> crises;
    private Activity context;

    /**
     * The activity is kept because inflating rows needs its layout inflater and formatting needs
     * its strings.
     */
    public CrisisDetailsAdapter(Activity context, List<Crisis> crises) {
        super(context, R.layout.crisis_details_row, crises);
        this.context = context;
        this.crises = crises;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled one is given; each view's text or visibility is
        // set again below, so a reused row does not show the previous crisis.
        if (convertView == null)
            convertView = context.getLayoutInflater().inflate(R.layout.crisis_details_row, null, true);

        Crisis crisis = crises.get(position);

        // Deviation count text
        TextView crisisCountText = (TextView) convertView.findViewById(R.id.deviation_count);
        // The count is one-based: position 2 in a list of five passes 3 and 5 to the crisis_count
        // format.
        crisisCountText.setText(context.getString(R.string.crisis_count, position + 1, crises.size()));

        // Lines
        TextView affectsLines = (TextView) convertView.findViewById(R.id.crisis_affects_lines);
        // Visibility is set on every bind, so a recycled row whose earlier crisis had lines hides
        // them when this one has none; the text is rewritten only when there are lines.
        affectsLines.setVisibility(crisis.lines != null  ? View.VISIBLE : View.GONE);
        if (crisis.lines != null) {
            // Line names are joined with ", ", passed through StringUtil.lastCommaToAnd, then
            // wrapped in b tags that Html.fromHtml renders as bold inside the crisis_affects_lines
            // string.
            String linesText = StringUtil.lastCommaToAnd(context, TextUtils.join(", ", crisis.lines));
            affectsLines.setText(Html.fromHtml(context.getString(R.string.crisis_affects_lines, "<b>" + linesText + "</b>")));
        }

        // Stops
        TextView affectsStops = (TextView) convertView.findViewById(R.id.crisis_affects_stops);
        affectsStops.setVisibility(crisis.stops != null  ? View.VISIBLE : View.GONE);
        if (crisis.stops != null) {
            // Same joining and bold wrapping as for the lines, applied to the stops.
            String stopsText = StringUtil.lastCommaToAnd(context, TextUtils.join(", ", crisis.stops));
            affectsStops.setText(Html.fromHtml(context.getString(R.string.crisis_affects_stops, "<b>" + stopsText + "</b>")));
        }

        // Transport icons
        TransportIconsView transportIconsView = (TransportIconsView) convertView.findViewById(R.id.transport_icons);
        // Large icons are requested on every bind, before the icons are set.
        transportIconsView.setUseLargeIcons(true);
        transportIconsView.setIcons(crisis.transportTypes);

        // Header
        TextView header = (TextView) convertView.findViewById(R.id.header);
        header.setText(crisis.header);

        // Lead
        TextView lead = (TextView) convertView.findViewById(R.id.lead);
        lead.setText(crisis.lead);

        // Body
        TextView body = (TextView) convertView.findViewById(R.id.body);
        body.setText(crisis.body);
        // An empty body is hidden as well as a null one, so a crisis with no body text leaves no
        // blank gap.
        body.setVisibility(crisis.body == null || crisis.body.length() == 0 ? View.GONE : View.VISIBLE);

        // Last updated
        TextView updatedTextView = (TextView) convertView.findViewById(R.id.crisis_last_updated);
        // The timestamp is formatted by TimeUtil.getShortDateTime and then placed into the
        // crisis_last_updated string.
        String lastUpdated = TimeUtil.getShortDateTime(context, crisis.lastUpdated);
        updatedTextView.setText(context.getString(R.string.crisis_last_updated, lastUpdated));

        return convertView;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows rather than throwing.
        return crises == null ? 0 : crises.size();
    }
}
