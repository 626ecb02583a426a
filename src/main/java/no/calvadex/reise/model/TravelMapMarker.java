/*
 * Map marker tied to a journey stage and a place. It subscribes to the place's favourite changes,
 * so the marker icon is refreshed when the favourite state changes or a favourite departure is
 * removed; adding a favourite triggers nothing.
 */
package no.calvadex.reise.model;

import android.content.Context;

import com.google.android.gms.maps.model.Marker;

import no.calvadex.reise.util.interfaces.OnFavoriteChangedListener;

public class TravelMapMarker extends MapMarker
{
	private TravelStage travelStage;

	public TravelMapMarker(Context context, Marker marker, TravelStage
	  travelStage, Place place)
	{
		super(context, marker);
		this.travelStage = travelStage;
		this.place = place;
		this.place.setOnFavoriteChangedListener(new OnFavoriteChangedListener
		  () {
			@Override
			public void onFavoriteChanged()
			{
				updateIcon();
			}

			@Override
			public void onFavoriteAdded()
			{
			}

			@Override
			public void onFavoriteRemoved(FavoriteDeparture d)
			{
				updateIcon();
			}
		});
	}

	@Override
	public TravelStage getTravelStage()
	{
		return travelStage;
	}
}
