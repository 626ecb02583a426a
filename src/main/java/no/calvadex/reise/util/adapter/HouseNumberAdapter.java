/*
 * Shows house numbers by name in a RecyclerView and reports the tapped one through a
 * HouseNumberCallBack. The click listener is set on each bind, so a recycled item reports the
 * house number it is showing now.
 */
package no.calvadex.reise.util.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import no.calvadex.reise.R;
import no.calvadex.reise.model.HouseNumber;
import no.calvadex.reise.util.interfaces.HouseNumberCallBack;

/**
 * The adapter for the house numbers
 */
public class HouseNumberAdapter extends RecyclerView.Adapter<HouseNumberAdapter.ViewHolder> {

    private final ArrayList<HouseNumber> houseNumbers;
    private final Context context;
    /**
     * Receives every tap and is called without a null check, so it must be set for taps to work.
     */
    private final HouseNumberCallBack callBack;

    public HouseNumberAdapter(Context context, ArrayList<HouseNumber> houses, HouseNumberCallBack callBack) {
        this.context = context;
        houseNumbers = houses;
        this.callBack = callBack;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView houseNumberView;

        public ViewHolder(View itemView) {
            super(itemView);
            houseNumberView = (TextView) itemView.findViewById(R.id.house_number);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, because RecyclerView attaches item views
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.house_number, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final HouseNumber houseNumber = houseNumbers.get(position);
        holder.houseNumberView.setText(houseNumber.name);
        // Replaced on every bind; the final houseNumber captured here is the one at this position
        // when the item was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.houseNumberCallback(houseNumber);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list is read directly, so changes to it need a notify call before they appear.
        return houseNumbers.size();
    }
}
