/*
 * Represents one journey as an ordered list of stages with departure and arrival times. The map
 * helpers walk the stages in order to collect points and one polyline per stage, and journeys sort
 * by departure time. Parcelling carries the times, stages and ids but not json.
 */
package no.calvadex.reise.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Arrays;

import no.calvadex.reise.RuterApplication;
import no.calvadex.reise.util.TimeUtil;

import org.joda.time.DateTime;

public class Travel implements Comparable<Travel>, Parcelable
{
	public static final Parcelable.Creator<Travel> CREATOR = new
	  Parcelable.Creator<Travel>() {
	
		@Override
		public Travel createFromParcel(Parcel source)
		{
			return new Travel(source);
		}
	
		@Override
		public Travel[] newArray(int size)
		{
			return new Travel[size];
		}
	};
	private String json;
	public ArrayList<TravelStage> stages = new ArrayList<>();
	public DateTime departureTime;
	public DateTime arrivalTime;
	public int parentId = 0;
	public int id;

	public Travel()
	{
	}

	/**
	 * Must read in the order writeToParcel writes: departure and arrival as serialized objects,
	 * stages as a parcelable array, then parentId and id.
	 */
	protected Travel(Parcel parcel)
	{
		departureTime = (DateTime) parcel.readSerializable();
		arrivalTime = (DateTime) parcel.readSerializable();
		stages = new ArrayList<>(Arrays.asList(parcel.readParcelableArray
		  (TravelStage.class.getClassLoader(), TravelStage.class)));
		parentId = parcel.readInt();
		id = parcel.readInt();
	}

	/**
	 * Negative when this journey departs earlier, so sorting puts earlier journeys first; 10:00
	 * against 10:05 gives -300000.
	 */
	@Override
	public int compareTo(@NonNull Travel t2)
	{
		return (int) (this.departureTime.getMillis() - t2.departureTime
		  .getMillis());
	}

	/**
	 * Keeps every stage that is not a WalkingStage, preserving order.
	 */
	public ArrayList<TravelStage> getOperationalStages()
	{
		final ArrayList<TravelStage> operationalStages = new ArrayList<>();
		for (TravelStage s : stages)
		{
			if (!(s instanceof WalkingStage))
			{
				operationalStages.add(s);
			}
		}
		return operationalStages;
	}

	/**
	 * Derived only from departureTime and independent of the id field, so journeys leaving at the
	 * same instant share this value.
	 */
	public int getId()
	{
		return ("" + (departureTime.getMillis() + departureTime.getMillis()))
		  .
		  hashCode();
	}

	/**
	 * Produces the departure time text and a colon, then each stage followed by a comma and a
	 * space, including after the last stage.
	 */
	@Override
	public String toString()
	{
		String travelString = "";
		travelString += TimeUtil.getMinuteHour(RuterApplication.getApp(),
		  departureTime) + ": ";
		for (TravelStage s : stages)
		{
			travelString += s.toString() + ", ";
		}
		return travelString;
	}

	public ArrayList<LatLng> getLatLngs()
	{
		final ArrayList<LatLng> latLngs = new ArrayList<>();
		for (TravelStage stage : stages)
		{
			latLngs.addAll(stage.getLatLngs());
		}
		return latLngs;
	}

	public ArrayList<PolylineOptions> getPolylines()
	{
		final ArrayList<PolylineOptions> polylines = new ArrayList<>();
		for (TravelStage stage : stages)
		{
			polylines.add(stage.getPolyline());
		}
		return polylines;
	}

	public String getTimeText(FragmentActivity context)
	{
		return TimeUtil.getFromToString(departureTime, arrivalTime, context);
	}

	public String getJson()
	{
		return json;
	}

	public void setJson(String json)
	{
		this.json = json;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeSerializable(departureTime);
		dest.writeSerializable(arrivalTime);
		dest.writeParcelableArray(stages.toArray(new
		  TravelStage[stages.size()]), flags);
		dest.writeInt(parentId);
		dest.writeInt(id);
	}
}
