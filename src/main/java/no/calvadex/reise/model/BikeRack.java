/*
 * Models a bike-rack map place that carries live counts of parked bikes and free locks, travels
 * between components as a Parcelable and renders itself as a map marker bitmap. The counts enter
 * through the constructor or updateBikesStatus, which also derives the rack total that
 * getMapBitmap draws. The parcel methods handle the parent's fields first and then this class's
 * five fields, in one fixed order.
 */
package no.calvadex.reise.model;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;

import no.calvadex.reise.R;
import no.calvadex.reise.ui.view.MapMarkerLayout;

public class BikeRack extends Place {

    private int currentBikes;
    private int currentLocks;
    /**
     * Always equals currentBikes + currentLocks as set by updateBikesStatus, e.g. 4 bikes and 6
     * locks give 10.
     */
    private int totalRacks;

    private double latitude;
    private double longitude;

    public BikeRack(double latitude, double longitude, int currentBikes, int currentLocks) {
        this.latitude = latitude;
        this.longitude = longitude;
        // Fields start at zero, so this call returns true unless both counts are zero; the
        // constructor discards the result.
        updateBikesStatus(currentBikes, currentLocks);
        this.type = 7;
    }

    protected BikeRack(Parcel in) {
        // Reads must mirror writeToParcel exactly: parent fields, then latitude, longitude, bikes,
        // locks and total.
        super(in);
        latitude = in.readDouble();
        longitude = in.readDouble();
        currentBikes = in.readInt();
        currentLocks = in.readInt();
        totalRacks = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeDouble(latitude);
        out.writeDouble(longitude);
        out.writeInt(currentBikes);
        out.writeInt(currentLocks);
        out.writeInt(totalRacks);
    }

    public static final Parcelable.Creator<BikeRack> CREATOR = new Parcelable.Creator<BikeRack>() {
        @Override
        public BikeRack createFromParcel(Parcel in) {
            return new BikeRack(in);
        }

        @Override
        public BikeRack[] newArray(int size) {
            return new BikeRack[size];
        }
    };

    @Override
    public void onClick(FragmentActivity activity) {
    }

    public Bitmap getMapBitmap(Context context, boolean hardSelect) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View markerView = inflater.inflate(R.layout.map_marker_container, null);
        MapMarkerLayout markerLayout = (MapMarkerLayout) markerView.findViewById(R.id.map_marker);
        // hardSelect is passed through to the marker layout together with the bike count and the
        // rack total.
        markerLayout.setBikeInfo(currentBikes, totalRacks, hardSelect);
        return loadBitmapFromView(markerView);
    }

    @Override
    public void onMapMarkerClicked(Activity context) {

    }

    @Override
    public LatLng getLatLng() {
        return new LatLng(latitude, longitude);
    }

    @Override
    public long getDbId() {
        // latitude + longitude is numeric addition before string concatenation, so 60.0 and 10.5
        // contribute "70.5", followed by the main and sub names; the string's int hash is widened
        // to long.
        return (latitude + longitude + getMainName() + getSubName()).hashCode();
    }

    /**
     * Updates the number of bikes and locks, and the total number of racks.
     * @return true if the number of bikes or locks changed
     */
    public boolean updateBikesStatus(int currentBikes, int currentLocks) {
        boolean updated = (this.currentBikes != currentBikes || this.currentLocks != currentLocks);
        this.currentBikes = currentBikes;
        this.currentLocks = currentLocks;
        this.totalRacks = currentBikes + currentLocks;
        return updated;
    }

    public int getCurrentBikes() {
        return currentBikes;
    }

    public int getCurrentLocks() {
        return currentLocks;
    }

    @Override
    public boolean equals(Object o) {
        // Equality rests only on getDbId, that is on the coordinate sum and the two names.
        return o instanceof BikeRack && ((BikeRack) o).getDbId() == getDbId();
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_bike;
    }
}
