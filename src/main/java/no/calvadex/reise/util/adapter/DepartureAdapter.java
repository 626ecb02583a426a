/*
 * Shows the departures of one DepartureGroup as small RecyclerView items, each with a time text
 * and an optional info image. Tapping any item opens the detailed departures screen for the whole
 * group at index 0, but only when the context is a MainActivity. When a bound departure is
 * real-time, the optional RealTimeInterface listener is told so it can react to real-time data
 * being on screen. Count and binding both read the group's departures list directly, so changes to
 * it show only once the adapter is notified.
 */
package no.calvadex.reise.util.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import no.calvadex.reise.R;
import no.calvadex.reise.model.Departure;
import no.calvadex.reise.model.DepartureGroup;
import no.calvadex.reise.ui.activity.MainActivity;
import no.calvadex.reise.util.FragmentUtil;
import no.calvadex.reise.util.interfaces.RealTimeInterface;

/**
 * Adapter for the departures of a single departure group.
 */
public class DepartureAdapter extends RecyclerView.Adapter<DepartureAdapter.ViewHolder> {
    /**
     * May be null; onBindViewHolder checks it before calling.
     */
    private final RealTimeInterface realTimeListener;
    private final DepartureGroup departureGroup;
    /**
     * Used for resources when binding and to decide whether a tap can open the detail screen.
     */
    private Context context;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.departure_item, parent, false);

        // The listener is attached once per created view, not per bind, because every item opens
        // the same group; the tapped position is not passed, so the detail screen is opened at
        // index 0.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof MainActivity) {
                    FragmentUtil.startDetailedDeparturesFragment((MainActivity) context, departureGroup, 0);
                }
            }
        });
        return new DepartureAdapter.ViewHolder(v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView departureTimeTextView;
        public final ImageView infoImageView;
        private final View infoImageContainerView;
        /**
         * Visibility the container had right after inflation, which comes from the layout; it is
         * restored when a departure has no image.
         */
        private final int infoImageContainerHiddenVisibility;

        public ViewHolder(View itemView) {
            super(itemView);
            departureTimeTextView = (TextView) itemView.findViewById(R.id.departure_time);
            infoImageContainerView = itemView.findViewById(R.id.departure_image_container);
            // Read in the constructor, before any bind changes it, so it holds the layout's own
            // value.
            infoImageContainerHiddenVisibility = infoImageContainerView.getVisibility();
            infoImageView = (ImageView) itemView.findViewById(R.id.departure_image);
        }
    }

    public DepartureAdapter(Context context, DepartureGroup departureGroup, RealTimeInterface realTimeListener) {
        this.departureGroup = departureGroup;
        this.context = context;
        this.realTimeListener = realTimeListener;
    }

    @Override
    public void onBindViewHolder(final DepartureAdapter.ViewHolder holder, int position) {
        Departure departure = departureGroup.departures.get(position);
        // A result of 0 is treated below as no image and decides the container's visibility.
        int image = departure.getImageResource(context);

        holder.departureTimeTextView.setText(departure.getTimeString(context));

        // Called on each bind of a real-time departure, so scrolling can call the listener many
        // times for the same item.
        if (departure.isRealtime && realTimeListener != null) {
            realTimeListener.onRealTimeDataShown();
        }

        holder.infoImageView.setImageResource(image);

        // The container is made visible here when there is an image, and otherwise set back to
        // its starting visibility, which comes from the layout.
        if (image != 0) {
            holder.infoImageContainerView.setVisibility(View.VISIBLE);
        } else {
            holder.infoImageContainerView.setVisibility(holder.infoImageContainerHiddenVisibility);
        }
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the group's list, so that list must not be null.
        return departureGroup.departures.size();
    }
}
