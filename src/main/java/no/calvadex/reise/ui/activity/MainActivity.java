/*
 * Hosts the app's single fragment container and navigation drawer, and routes each launch or new
 * intent to a screen. onCreate initializes preferences and the backend and copies settings from a
 * second preferences file once. It then records version upgrades, recreating travel notifications,
 * and sets up the drawer. Next, startIntendedAction reads intent extras to open departures, a map,
 * a line route or a widget's stop, falling back to the last used main page.
 * switchMainContentFragment swaps the five main pages, detaching them so they can be reattached,
 * while switchToFragment stacks detail screens; both use getLastFragment to find the fragment to
 * hide.
 */
package no.calvadex.reise.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.ArrayList;
import java.util.List;

import net.hockeyapp.android.CrashManager;
import net.hockeyapp.android.CrashManagerListener;

import no.calvadex.reise.R;
import no.calvadex.reise.RuterApplication;
import no.calvadex.reise.model.DepartureGroup;
import no.calvadex.reise.model.Place;
import no.calvadex.reise.model.TravelSearch;
import no.calvadex.reise.network.Backend;
import no.calvadex.reise.persistence.Favorites;
import no.calvadex.reise.ui.dialog.WidgetUpdateDialog;
import no.calvadex.reise.ui.fragment.DeparturesFragment;
import no.calvadex.reise.ui.fragment.FavoritesFragment;
import no.calvadex.reise.ui.fragment.LineRouteFragment;
import no.calvadex.reise.ui.fragment.MapContainerFragment;
import no.calvadex.reise.ui.fragment.StartPage;
import no.calvadex.reise.ui.fragment.TravelPlannerFragment;
import no.calvadex.reise.ui.navigation.NavigationDrawerFragment;
import no.calvadex.reise.ui.navigation.RuterNavigation;
import no.calvadex.reise.ui.notifications.NotificationHandler;
import no.calvadex.reise.ui.settings.PrefsFragment;
import no.calvadex.reise.ui.widget.WidgetPersistence;
import no.calvadex.reise.util.BundleUtil;
import no.calvadex.reise.util.CrisisHelper;
import no.calvadex.reise.util.Keyboard;
import no.calvadex.reise.util.RuterAnalyticsTracker;
import no.calvadex.reise.util.preference.PreferenceUtil;
import no.calvadex.reise.util.preference.StartPagePreference;

/**
 * Also receives drawer selections, which become main page switches once the intent has been
 * handled.
 */
public class MainActivity
		extends AppCompatActivity
		implements NavigationDrawerFragment.NavigationDrawerCallbacks{

	/**
	 * Keys in the default shared preferences; handleUpdate compares the stored version code
	 * against the installed one.
	 */
	private static final String PREF_VERSION_CODE = "versionCode";
	private static final String PREF_VERSION_NAME = "versionName";
	private static final String PREF_SHOW_WIDGET_PROMOTION = "shouldShowWidgetPromotion";
	private static final String PREF_FIRST_RUN = "firstRun";
	private static final String PREF_IS_MIGRATED = "isMigrated";

	/**
	 * Codes for switchToFragmentWithExtra; only MAP_FRAGMENT, DEPARTURE_FRAGMENT and
	 * DETAILED_DEPARTURES_FRAGMENT open anything there, and any other code returns without effect.
	 */
	public static final int SEARCH_FRAGMENT = 0;
	public static final int FAVORITES_FRAGMENT = 1;
	public static final int MAP_FRAGMENT = 2;
	public static final int TRAVEL_PLANNER_FRAGMENT = 3;
	public static final int DEPARTURE_FRAGMENT = 4;
	public static final int DRAWER_FRAGMENT = 5;
	public static final int TRAVEL_OVERVIEW_FRAGMENT = 6;
	public static final int DETAILED_DEPARTURES_FRAGMENT = 8;

	/**
	 * Intent extra read by startIntendedAction with a default of true; switchToFragmentWithExtra
	 * writes false into the extras it puts back on the intent, so handling that intent again does
	 * not pop the back stack.
	 */
	public static final String POP_NAME = "pop";

	/**
	 * True until the first screen is chosen; switchMainContentFragment keeps that first
	 * transaction off the back stack, and startIntendedAction clears it after opening a detail
	 * screen so later main pages are stacked.
	 */
	private boolean initialFragment = true;
	/**
	 * switchMainContentFragment returns early while this is false, so a drawer selection arriving
	 * before startIntendedAction cannot wipe the intent extras before they are read.
	 */
	private boolean intendedActionHasStarted = false;


	private CrisisHelper crisisHelper;
	public NavigationDrawerFragment mNavigationDrawerFragment;
	/**
	 * Last title set by the title helpers; restoreActionBar reapplies it each time the options
	 * menu is created.
	 */
	private CharSequence mTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Preferences and backend are initialized before anything below reads them.
		PreferenceUtil.init(this);
		Backend.init(this);
		setContentView(R.layout.activity_main);
		RuterApplication.getApp().setMainActivity(this);
		// Runs before the first-run check below because it may set the first-run flag from the
		// other preferences file.
		migrateShortcutPackageName();

		// A failure while reading package info or recreating notifications is printed and startup
		// continues.
		try {
			handleUpdate();
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		// The drawer and action bar are set up before startIntendedAction, which may set titles
		// and switch fragments.
		initActionBar();
		checkGoogleServicesVersion();
		checkForHockeyUpdates();
		startIntendedAction();

        // On first run the analytics consent dialog is shown and county defaults are set; county
        // migration is marked done so the upgrade branch never runs for this install.
        if(isFirstRun()) {
            showGoogleAnalyticsDialog();
            StartPagePreference.setDefaultValues(this);
			setShouldMigrateCounties(false);
			setFirstRun(false);
        } else {
			// The upgrade migration of county defaults runs at most once, and only for package
			// names with this prefix.
			if(getPackageName().startsWith("no.calvadex.reise") && shouldMigrateCounties()) {
				StartPagePreference.setDefaultValuesOnUpgrade(this);
				setShouldMigrateCounties(false);
			}
            // Defaults are reapplied on every start until the user changes the county settings.
            if(!StartPagePreference.hasChangedCountySettings(this)) {
                StartPagePreference.setDefaultValues(this);
            }
            if(shouldShowWidgetPromotion()) {
                showWidgetPromotionDialog();
                setShouldShowWidgetPromotion(false);
            }
        }

		// onStart checks crisisHelper for null because it exists only when this resource flag is
		// true.
		if (getResources().getBoolean(R.bool.crisesEnabled)) {
			crisisHelper = new CrisisHelper(this);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes startIntendedAction read the new extras rather than those of the
		// launching intent.
		setIntent(intent);
		startIntendedAction();
	}

	private void showGoogleAnalyticsDialog() {
		// The dialog is shown before the message view is looked up, so the view exists; making it
		// link-clickable lets links in the message text be followed.
		AppCompatDialog dialog = getGoogleAnalyticsDialog();
		dialog.show();
		View messageView = dialog.findViewById(android.R.id.message);
		if (messageView != null && messageView instanceof TextView) {
			((TextView)messageView).setMovementMethod(LinkMovementMethod.getInstance());
		}
	}
	
	/**
	 * Each button sets the analytics opt-out and stores the same choice in the start page
	 * preferences; dismissing without a button changes neither.
	 */
	public AppCompatDialog getGoogleAnalyticsDialog() {
	    final AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);

        builder.setTitle(R.string.google_analytics_dialog_title)
               .setMessage(R.string.google_analytics_dialog_message)
               .setPositiveButton(R.string.share_analytics, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        GoogleAnalytics.getInstance(MainActivity.this).setAppOptOut(false);
                        StartPagePreference.setGoogleAnalyticsValue(MainActivity.this, true);
                     }
                })
               .setNegativeButton(R.string.dont_share_analytics, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        GoogleAnalytics.getInstance(MainActivity.this).setAppOptOut(true);
                        StartPagePreference.setGoogleAnalyticsValue(MainActivity.this, false);
                    }
                });
        return builder.create();
	}

	private boolean isFirstRun() {
		// An absent key counts as a first run.
		return PreferenceManager.getDefaultSharedPreferences(this).getBoolean(PREF_FIRST_RUN, true);
	}

	private void setFirstRun(boolean firstRun) {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(PREF_FIRST_RUN, firstRun);
		editor.apply();
	}

	/**
	 * Guarded by PREF_IS_MIGRATED, so it copies at most once. If the other file's firstRun is true
	 * or absent, this install is treated as a first run. Otherwise the widget promotion flag,
	 * version code and version name are copied, so handleUpdate compares against the version
	 * recorded there. The migrated flag is written in both cases.
	 */
	private void migrateShortcutPackageName() {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = prefs.edit();
		if (!prefs.getBoolean(PREF_IS_MIGRATED, false)) {
			final SharedPreferences oldPreferences =
					getSharedPreferences("no.shortcut.ruter.ui.activity.MainActivity", Context.MODE_PRIVATE);
			if (oldPreferences.getBoolean("firstRun", true)) {
				setFirstRun(true);
			} else {
				setFirstRun(false);
				setShouldShowWidgetPromotion(oldPreferences.getBoolean("shouldShowWidgetPromotion", true));
				editor.putInt("versionCode", oldPreferences.getInt("versionCode", 0));
				editor.putString("versionName", oldPreferences.getString("versionName", "0.0.0"));
				editor.apply();
			}
			editor.putBoolean(PREF_IS_MIGRATED, true);
			editor.apply();

		}
	}

	private void showWidgetPromotionDialog() {
	    new WidgetUpdateDialog(this);
    }

	private void setShouldShowWidgetPromotion(boolean shouldShowWidgetPromotion) {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(PREF_SHOW_WIDGET_PROMOTION, shouldShowWidgetPromotion);
		editor.apply();
	}

	private boolean shouldShowWidgetPromotion() {
		return PreferenceManager.getDefaultSharedPreferences(this).
								getBoolean(PREF_SHOW_WIDGET_PROMOTION, true);
	}

	private void setShouldMigrateCounties(boolean shouldMigrateCounties) {
		// Kept in this activity's private preferences rather than the default shared ones; the
		// default of true makes existing installs migrate once.
		SharedPreferences.Editor editor = getPreferences(Context.MODE_PRIVATE).edit();
		editor.putBoolean("shouldMigrateCounties", shouldMigrateCounties);
		editor.apply();
	}

	private boolean shouldMigrateCounties() {
		return getPreferences(Context.MODE_PRIVATE).getBoolean("shouldMigrateCounties", true);
	}

	/**
	 * Extras are checked in a fixed order: fromStop, place, departureGroup, then widget id. The
	 * first key present wins even if its value is null or invalid, and in that case no screen
	 * opens. Example: a widget tap with id 7 reads the stop stored for 7, logs a nearby or static
	 * widget event, and opens departures for that stop, popping the back stack.
	 */
	private void startIntendedAction() {
		final Intent intent = getIntent();
		final Bundle extras = intent.getExtras();

		boolean pop = true;
		if (extras != null) {
			pop = extras.getBoolean(POP_NAME, true);
		}

		if (extras != null && extras.containsKey("fromStop")) {
			Place fromStop = extras.getParcelable("fromStop");
			if (fromStop != null && fromStop.isValid()) {
				switchToFragmentWithExtra(DEPARTURE_FRAGMENT, fromStop, pop);
			}
		}
		else if (extras != null && extras.containsKey("place")) {
			Place place = extras.getParcelable("place");
			if (place != null && place.isValid()) {
				switchToFragmentWithExtra(MAP_FRAGMENT, place, pop);
			}
		}
		else if (extras != null && extras.containsKey("departureGroup")) {
			// The whole extras bundle becomes the LineRouteFragment arguments.
			switchToFragmentWithExtra(DETAILED_DEPARTURES_FRAGMENT, extras, pop);
		}
		else if (extras != null && extras.containsKey("no.shortcut.ruter.ui.activity.WIDGET_ID")) {
			int widgetId = extras.getInt("no.shortcut.ruter.ui.activity.WIDGET_ID");
			Log.d("Main activity", "Widget id: " + widgetId);
			WidgetPersistence widgetPersistence = new WidgetPersistence(getApplicationContext());
			Place stop = widgetPersistence.getStopForWidgetId(widgetId);
			if (widgetPersistence.isLocationFavourite(widgetId)) {
				new RuterAnalyticsTracker(this).registerEvent(
						R.string.screen_title_widget_nearby,
						R.string.event_action_widget_click_open);
			}
			else {
				new RuterAnalyticsTracker(this).registerEvent(
						R.string.screen_title_widget_static,
						R.string.event_action_widget_click_open);
			}
            // With no stored stop only the analytics event is logged, but the flags below are
            // still set.
            if (stop != null) {
	            Fragment destination = new DeparturesFragment();
	            destination.setArguments(BundleUtil.createDeparturesBundle(stop));
	            switchToFragment(destination, true);
            }

		}
		else {
			// The flag must be set before the call, or switchMainContentFragment would return at
			// once. Returning here leaves initialFragment true, so this main page stays off the
			// back stack.
			intendedActionHasStarted = true;
			switchMainContentFragment(RuterNavigation.getLastUsedMainPage(this));
			return;
		}
		intendedActionHasStarted = true;
		initialFragment = false;
	}

	/**
	 * Shows the Play Services error dialog only when the user can resolve the error, with request
	 * code 0.
	 */
	private void checkGoogleServicesVersion() {
		GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
		int result = googleAPI.isGooglePlayServicesAvailable(this);
		if(result != ConnectionResult.SUCCESS) {
			if(googleAPI.isUserResolvableError(result)) {
				googleAPI.getErrorDialog(this, result, 0).show();
			}
		}
	}

	/**
	 * Runs the upgrade steps whenever the installed version code exceeds the stored one, including
	 * a fresh install where the stored value defaults to 0. For example, stored 0 and installed
	 * 120 recreates notifications for every favorite travel, then stores 120 and its version name.
	 */
	private void handleUpdate() throws PackageManager.NameNotFoundException {
		PackageInfo packageInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
		int newVersionCode = packageInfo.versionCode;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		int previousVersionCode = prefs.getInt(PREF_VERSION_CODE, 0);

		if (newVersionCode > previousVersionCode) {
			Favorites favorites = new Favorites(this);

			ArrayList<TravelSearch> favoriteTravels = favorites.getTravels();
			for (TravelSearch travel : favoriteTravels) {
				NotificationHandler.createTravelNotifications(travel, this);
			}

			String previousVersionName = prefs.getString(PREF_VERSION_NAME, "0.0.0");
			String newVersionName = packageInfo.versionName;
			Log.d("Version upgrade", "Upgraded from version " + previousVersionCode + " ("
					+ previousVersionName + ") to version "
					+ newVersionCode + "(" + newVersionName + ")");

			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt(PREF_VERSION_CODE, newVersionCode);
			editor.putString(PREF_VERSION_NAME, newVersionName);
			editor.apply();
		}
	}

	@Override
	public void onBackPressed() {
		// Back closes an open left drawer first and only otherwise does the normal back handling.
		final DrawerLayout mDrawerLayout = mNavigationDrawerFragment.mDrawerLayout;
		if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
			mDrawerLayout.closeDrawer(Gravity.LEFT);
		}
		else {
			super.onBackPressed();
		}
	}

	private void initActionBar() {
		// Requires the layout to contain the drawer fragment; onBackPressed and
		// onCreateOptionsMenu dereference this field.
		mNavigationDrawerFragment = (NavigationDrawerFragment)
				getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
		mTitle = getTitle();
		mNavigationDrawerFragment.setUp(
				R.id.navigation_drawer,
				(DrawerLayout) findViewById(R.id.drawer_layout));
		truncateTitlesAtMiddle(getActionBarView());
	}

	@Override
	public void onStart() {
		super.onStart();
		// Crisis checks repeat on every start when the feature is enabled.
		if(crisisHelper != null)
			crisisHelper.checkForCrisis();
	}

	@Override
	public void onResume() {
		super.onResume();
		checkForCrashes();
		// The middle ellipsis is reapplied to the action bar text views on every resume.
		truncateTitlesAtMiddle(getActionBarView());
	}

	private void checkForCrashes() {
		if(shouldUseHockey()){
			// Returning true makes stored crash reports upload without asking the user; nothing is
			// registered when the resource flag is off.
			CrashManager.register(this, getString(R.string.hockey_app_id), new CrashManagerListener() {
				@Override
				public boolean shouldAutoUploadCrashes() {
					return true;
				}
			});

		}
	}

	private void checkForHockeyUpdates(){
	}

	private boolean shouldUseHockey(){
		boolean result = getResources().getBoolean(R.bool.use_hockey_crash_reports);
		Log.d("HOCKEY", "Will use Hockey: " + result);
		return result;
	}

	@Override
	public void onNavigationDrawerItemSelected(int itemNo) {
		switchMainContentFragment(itemNo);
	}

	/**
	 * Maps the drawer row to a tag, reuses a fragment already registered under that tag, or
	 * creates one; an unknown tag returns with nothing changed.
	 */
	public void switchMainContentFragment(int rowPosition) {
		if (!intendedActionHasStarted) {
			return;
		}

		// Switching to the selected page; clearing intent extras.
		getIntent().replaceExtras(new Bundle());

		String newTag = RuterNavigation.getDestinationTag(rowPosition);
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();

		Fragment newFragment = fragmentManager.findFragmentByTag(newTag);
		if (newFragment == null) {
			switch (newTag) {
				case "startPage":
					newFragment = new StartPage();
					break;
				case "favorites":
					newFragment = new FavoritesFragment();
					break;
				case "mapContainer":
					newFragment = new MapContainerFragment();
					break;
				case "travelPlanner":
					newFragment = new TravelPlannerFragment();
					break;
				case "preferences":
					newFragment = new PrefsFragment();
					break;
				default: return;
			}
		}

		if (newFragment.isAdded()) {
			transaction.attach(newFragment);
		} else {
			// A fragment not yet added is added in its own committed transaction, then a fresh
			// transaction attaches it and hides the previous one.
			transaction.add(R.id.container, newFragment, newTag).commit();
			transaction = fragmentManager.beginTransaction();
			transaction.attach(newFragment);
		}
		
		// Old fragment
		Fragment lastFragment = getLastFragment(fragmentManager);
		// Main pages are detached so findFragmentByTag can reuse them later; detail screens are
		// removed.
		if (lastFragment != null && !lastFragment.getTag().equals(newTag)) {
			if (isAMainFragment(lastFragment)) {
				transaction.detach(lastFragment);
			} else {
				transaction.remove(lastFragment);
			}
		}

		if (initialFragment) {
			// Keeping the first screen off the back stack means back from it leaves the activity.
			initialFragment = false; // The initial fragment is not stored in the backstack.
		}
		else {
			// Returning before commit discards the attach and detach; the add above was already
			// committed.
			if (lastFragment != null && newFragment.getClass().equals(lastFragment.getClass())) {
				// Do not add this transaction to the backstack because it is the same
				// fragment.
				return;
			}
			// The back stack entry is named with the tag, which getLastFragment uses to find the
			// fragment again.
			transaction.addToBackStack(newTag);
		}

		transaction.commit();
	}

	@Nullable
	private Fragment getLastFragment(FragmentManager fragmentManager) {
		Fragment lastFragment;
		if (fragmentManager.getBackStackEntryCount() > 0) {
			FragmentManager.BackStackEntry lastBackStackEntry =
					fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount()-1);
			String lastFragmentTag = lastBackStackEntry.getName();
			lastFragment = fragmentManager.findFragmentByTag(lastFragmentTag);
		} else {
			lastFragment = getVisibleFragment(fragmentManager);
		}
		return lastFragment;
	}

	@Nullable
	private Fragment getVisibleFragment(FragmentManager fragmentManager){
		// The list may contain null slots, and the drawer fragment is skipped because it is always
		// present.
		List<Fragment> fragments = fragmentManager.getFragments();
		if(fragments != null){
			for(Fragment fragment : fragments){
				if(fragment != null && fragment .isVisible() && !(fragment instanceof NavigationDrawerFragment)){
					return fragment;
				}
			}
		}
		return null;
	}

	/**
	 * These five classes are the ones switchMainContentFragment creates for its tags.
	 */
	private boolean isAMainFragment(Fragment fragment) {
		return fragment instanceof StartPage
				|| fragment instanceof FavoritesFragment
				|| fragment instanceof MapContainerFragment
				|| fragment instanceof TravelPlannerFragment
				|| fragment instanceof PrefsFragment;
	}

	public void setCurrentScreenTitle(String title) {
		mTitle = title;
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setTitle(mTitle);
			// The subtitle is cleared so a stop or line subtitle from an earlier screen does not
			// remain.
			actionBar.setSubtitle(null);
		}
	}

	public void setTitlesFromStop(Place place) {
		String mainTitle = place.getDepartureTitleHeader(this);
		mTitle = mainTitle;
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setTitle(mainTitle);
			actionBar.setSubtitle(place.getSubName());
			actionBar.setIcon(R.drawable.ic_action_logo);
		}
		truncateTitlesAtMiddle(getActionBarView());
	}

	/**
	 * Walks the view tree recursively and sets middle ellipsis on every TextView, so long stop
	 * names keep both ends visible.
	 */
	private void truncateTitlesAtMiddle(ViewGroup actionBarView) {
		if (actionBarView == null) {
			return;
		}
		int childCount = actionBarView.getChildCount();
		for (int i = 0; i < childCount; ++i) {
			View child = actionBarView.getChildAt(i);
			if (child instanceof ViewGroup) {
				truncateTitlesAtMiddle((ViewGroup)child);
			}
			else if (child instanceof TextView) {
				((TextView)child).setEllipsize(TextUtils.TruncateAt.MIDDLE);
			}
		}
	}

	public ViewGroup getActionBarView(){
		Window window = getWindow();
		View v = window.getDecorView();
		// Looks up the platform action bar container id by name; the result can be null, which
		// truncateTitlesAtMiddle accepts.
		int resId = getResources().getIdentifier("action_bar_container", "id", "android");
		return (ViewGroup)v.findViewById(resId);
	}

	public void setActionBarFromDepartureGroup(DepartureGroup departureGroup) {
		// A null group leaves the bar unchanged. Otherwise the title is the line name and
		// destination, e.g. "31 Centre", with " ★" appended when the departure is a favorite.
		if (departureGroup != null) {
			String title = departureGroup.lineName + " " + departureGroup.destination;
			Favorites favorites = new Favorites(this);
			if (favorites.isFavoriteDeparture(departureGroup)) {
				title += " ★";
			}
			mTitle = title;
			ActionBar actionBar = getSupportActionBar();
			if (actionBar != null) {
				actionBar.setTitle(title);
				actionBar.setSubtitle(getString(R.string.from_place, departureGroup.fromStopName));
				actionBar.setIcon(R.drawable.ic_action_logo);
			}
		}
	}

	public void restoreActionBar() {
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayShowTitleEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayUseLogoEnabled(true);
			actionBar.setTitle(mTitle);
			actionBar.setIcon(R.drawable.ic_action_logo);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The global menu is inflated and the bar restored only while the drawer is closed.
		if (!mNavigationDrawerFragment.isDrawerOpen()) {
			getMenuInflater().inflate(R.menu.global, menu);
			restoreActionBar();
			return true;
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The soft keyboard is hidden before any menu item is handled.
		Keyboard.hideKeyboard(this, getCurrentFocus());

		return super.onOptionsItemSelected(item);
	}

	public void switchToFragment(Fragment destination, boolean pop) {
		FragmentManager fragmentManager = getSupportFragmentManager();

		// With pop true the current top back stack entry is popped before the destination is
		// shown.
		if (pop) {
			fragmentManager.popBackStack();
		}

		FragmentTransaction transaction = fragmentManager.beginTransaction();
		String name = destination.getClass().getSimpleName();

		// When a screen is visible, this transaction is stacked under the destination's simple
		// class name so back returns to that screen. With none, the destination is added without a
		// back stack entry.
		Fragment lastFragment = getLastFragment(fragmentManager);
		if (lastFragment != null) {
			transaction.addToBackStack(name);
			if (isAMainFragment(lastFragment)) {
				transaction.detach(lastFragment);
			}
			else {
				transaction.remove(lastFragment);
			}
		}
		transaction.add(R.id.container, destination, name);
		transaction.commit();
	}

	/**
	 * A code whose object has the wrong type leaves destination null, so nothing is shown.
	 */
	public void switchToFragmentWithExtra(int fragmentCode, Object object, boolean pop) {
		Fragment destination = null;
		Bundle bundle = null;

		switch (fragmentCode) {
			case MAP_FRAGMENT:
				if (object instanceof Place) {
					destination = new MapContainerFragment();
					bundle = BundleUtil.createMapBundle((Place)object);
				}
				break;
			case DEPARTURE_FRAGMENT:
				if (object instanceof Place) {
					destination = new DeparturesFragment();
					bundle = BundleUtil.createDeparturesBundle((Place)object);
					// Departure titles are set at once from the stop, before the fragment is
					// created.
					setTitlesFromStop((Place)object);
				}
				break;
			case DETAILED_DEPARTURES_FRAGMENT:
				if (object instanceof Bundle) {
					destination = new LineRouteFragment();
					bundle = (Bundle)object;
				}
				break;
			default:
				return;
		}

		if (destination != null && bundle != null) {
			// The destination's bundle also replaces the intent extras with pop set to false, so
			// the intent describes the screen now shown.
			bundle.putBoolean(POP_NAME, false);
			getIntent().replaceExtras(bundle);
			destination.setArguments(bundle);
			switchToFragment(destination, pop);
		}
	}

}
