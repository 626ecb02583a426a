/*
 * Drives a crisis banner at the bottom of an activity. It asks the backend for crises, shows the
 * banner with transport-type icons by animating the content container's bottom margin, and hides
 * it again when crises end. The last received crisis list lives in a static field shared by all
 * instances, so a new helper reuses it instead of querying, and a static getter exposes it to
 * other code. The first new list that arrives while no crisis is active also opens the crisis
 * screen, and tapping the banner opens it too.
 */
package no.calvadex.reise.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import no.calvadex.reise.R;
import no.calvadex.reise.model.Crisis;
import no.calvadex.reise.network.Backend;
import no.calvadex.reise.ui.activity.CrisisActivity;
import no.calvadex.reise.ui.view.TransportIconsView;

public class CrisisHelper implements Backend.CrisisCallback {

	private Activity activity;
	private FrameLayout container;
	private LinearLayout crisis;
	private boolean isActiveCrises = false;
	/**
	 * Shared across instances and activities. Null means no crisis is known, which makes the
	 * constructor query the backend.
	 */
	private static List<Crisis> currentCrises;

	/**
	 * @param activity: the Activity with Crises view
	 */
	public CrisisHelper(Activity activity) {
		this.activity = activity;
		// Views are looked up once here, so the activity's layout must already be set and contain
		// both ids.
		this.container = (FrameLayout) activity.findViewById(R.id.container);
		this.crisis = (LinearLayout) activity.findViewById(R.id.crisis);

		crisis.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				expandCrisisData();
			}
		});

		if(currentCrises == null) {
			checkForCrisis();
		} else {
			onCrisesReceived(currentCrises);
		}
	}

	public void checkForCrisis() {
		Backend.getCrisis(activity, this);
	}

	private void expandCrisisData() {
		activity.startActivity(new Intent(activity, CrisisActivity.class));
		// Zero transition animations make the crisis screen appear without a slide or fade.
		activity.overridePendingTransition(0, 0);
	}

	public void showCrisis() {

		final View containerView = container;
		final View crisisView = crisis;
		// Measured with a width of at most the screen width and an unbounded height, to get the
		// banner's natural height before it is shown.
		crisisView.measure(View.MeasureSpec.makeMeasureSpec(getScreenWidth(), View.MeasureSpec.AT_MOST),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		final int height = crisisView.getMeasuredHeight();
		crisisView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
		crisisView.requestLayout();

		Animation a = new Animation()
		{
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) containerView.getLayoutParams();
				// The margin grows from 0 to the banner height as interpolatedTime goes from 0 to
				// 1, opening space beneath the container; the banner becomes visible only at the
				// final frame.
				layoutParams.bottomMargin = (int) (height * interpolatedTime);
				containerView.requestLayout();

				if(interpolatedTime == 1){
					crisisView.setVisibility(View.VISIBLE);
				}
			}
		};

		// The duration is 200 divided by the screen density, for example 100 ms at density 2.
		a.setDuration((int)(200 / containerView.getContext().getResources().getDisplayMetrics().density));
		containerView.startAnimation(a);
	}

	private void hideCrisis() {
		final View crisisView = crisis;
		crisisView.measure(View.MeasureSpec.makeMeasureSpec(getScreenWidth(), View.MeasureSpec.AT_MOST),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		final int height = crisisView.getMeasuredHeight();

		Animation a = new Animation()
		{
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				// Banner height and container margin both shrink from the measured height to 0
				// over 200 ms, run as two animations started together.
				crisisView.getLayoutParams().height = height - (int) (height * interpolatedTime);
				crisisView.requestLayout();
			}
		};

		final View containerView = container;
		Animation b = new  Animation()
		{
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) containerView.getLayoutParams();
				layoutParams.bottomMargin = height - (int) (height * interpolatedTime);
				containerView.requestLayout();
			}
		};

		a.setDuration(200);
		b.setDuration(200);
		crisisView.startAnimation(a);
		containerView.startAnimation(b);
	}

	@Override
	public void onCrisesReceived(List<Crisis> crises) {
		// The same list as before, such as the one passed in by the constructor, only shows the
		// banner. A different list replaces the stored one and opens the crisis screen unless a
		// crisis was already active.
		if (crises.equals(currentCrises)) {
			crisis.setVisibility(View.VISIBLE);
		} else {
			if (!isActiveCrises) {
				expandCrisisData();
			}
			currentCrises = crises;
		}

		isActiveCrises = true;
		populateHeaderWithTransportTypes(crises);
		showCrisis();
	}

	private void populateHeaderWithTransportTypes(List<Crisis> crisesList) {

		// The TreeSet drops duplicates and sorts the types in ascending order, so each icon
		// appears once in a fixed order.
		Set<Integer> transportTypes = new TreeSet<>();
		for (Crisis curr : crisesList) {
			transportTypes.addAll(curr.transportTypes);
		}

		TransportIconsView transportIconsView = (TransportIconsView) crisis.findViewById(R.id.affects_types);
		transportIconsView.setUseLargeIcons(true);
		transportIconsView.setIcons(transportTypes);
	}

	@Override
	public void onNoCrises() {
		// Acts only when a crisis was showing, so repeated no-crisis answers do nothing; clearing
		// the static list makes the next helper query again.
		if (isActiveCrises) {
			hideCrisis();
			isActiveCrises = false;
			currentCrises = null;
		}
	}

	public static List<Crisis> getCurrentCrises() {
		return currentCrises;
	}

	private int getScreenWidth() {
		// Width in pixels of the default display, used as the upper bound when measuring the
		// banner.
		WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		return size.x;
	}
}
