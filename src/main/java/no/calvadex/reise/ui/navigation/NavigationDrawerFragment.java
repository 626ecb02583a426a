/*
 * Fills the drawer list from RuterNavigation's rows and, on a tap, saves the position as the last
 * used main page, closes the drawer and hands the position to the host activity. The host has to
 * implement NavigationDrawerCallbacks and, once its layout exists, call setUp with the drawer
 * container's id and the DrawerLayout; until then isDrawerOpen reports false and taps close
 * nothing.
 */
package no.calvadex.reise.ui.navigation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import no.calvadex.reise.R;

/** The navigation drawer: one row per main page (RuterNavigation); a tap opens that page. */
public class NavigationDrawerFragment extends Fragment {

    /**
     * The position is the index into the array from RuterNavigation.navigationRows.
     */
    public interface NavigationDrawerCallbacks {
        void onNavigationDrawerItemSelected(int position);
    }

    /**
     * Null until setUp runs, which is why isDrawerOpen and the tap handler check it first.
     */
    public DrawerLayout mDrawerLayout;
    private View mFragmentContainerView;
    private NavigationDrawerCallbacks mCallbacks;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the callbacks fails here with ClassCastException, at
        // attach time rather than at the first tap.
        mCallbacks = (NavigationDrawerCallbacks) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = (ListView) inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        final DrawerNavigationRow[] rows = RuterNavigation.navigationRows(getActivity());
        list.setAdapter(new ArrayAdapter<DrawerNavigationRow>(getActivity(), R.layout.drawer_navigation_row, rows) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled row when one is given; each row is a single TextView with
                // the label as text and the icon as its left drawable.
                TextView row = (TextView) (convertView != null ? convertView
                        : LayoutInflater.from(getContext()).inflate(R.layout.drawer_navigation_row, parent, false));
                row.setText(rows[position].label);
                row.setCompoundDrawablesWithIntrinsicBounds(rows[position].icon, null, null, null);
                return row;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RuterNavigation.saveLastUsedMainPage(getActivity(), position);
                if (mDrawerLayout != null) {
                    mDrawerLayout.closeDrawer(mFragmentContainerView);
                }
                mCallbacks.onNavigationDrawerItemSelected(position);
            }
        });
        return list;
    }

    public boolean isDrawerOpen() {
        return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
    }

    /**
     * Looks the container up by id in the activity, so the activity's layout must already be set,
     * and casts the activity to AppCompatActivity to reach the action bar.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
        Activity activity = getActivity();
        mFragmentContainerView = activity.findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
        ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
        // Registered as a drawer listener so the home icon follows the drawer; syncState sets the
        // icon to the drawer's current state at once.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(activity, mDrawerLayout, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawerLayout.addDrawerListener(toggle);
        toggle.syncState();
    }
}
