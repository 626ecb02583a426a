/*
 * Shows line numbers as small boxes in a RecyclerView, each labelled with the line's name and
 * filled with the line's colour. The list is sorted once when the adapter is made.
 */
package no.calvadex.reise.util.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;

import no.calvadex.reise.R;
import no.calvadex.reise.model.Line;

/**
 * Adapter for the small line number boxes
 */
public class LineBoxAdapter extends RecyclerView.Adapter<LineBoxAdapter.ViewHolder> {
    private final ArrayList<Line> lines;

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView textView;
        private final View lineNumberContainer;

        public ViewHolder(View itemView) {
            super(itemView);

            textView = (TextView) itemView.findViewById(R.id.line_number);
            lineNumberContainer = itemView.findViewById(R.id.line_number_container);
        }
    }

    public LineBoxAdapter(ArrayList<Line> lines) {
        // The caller's list is kept, not copied, and sorted in place, so the caller's own list is
        // reordered too.
        this.lines = lines;

        // Sort lines in their natural order
        Collections.sort(this.lines);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.line_box, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Line line = lines.get(position);

        holder.textView.setText(line.name);
        // line.color is used directly as a colour int for the container background.
        holder.lineNumberContainer.setBackgroundColor(line.color);
    }

    @Override
    public int getItemCount() {
        return lines.size();
    }
}
