/*
 * Three independent lookups serve data binding: a layout id picks the matching generated bind
 * call, a root view's tag gives back its layout id, and a variable id indexes a fixed table of
 * names. The same four layouts appear in both the layout-id switch and the tag switch, so a layout
 * added to one must be added to the other.
 */
package android.databinding;

import no.calvadex.reise.R;
import no.calvadex.reise.databinding.ActivityAreaBinding;
import no.calvadex.reise.databinding.ActivityHouseNumberBinding;
import no.calvadex.reise.databinding.FragmentScreenDeparturesBinding;
import no.calvadex.reise.databinding.FragmentSearchBinding;

/**
 * The mapper the data-binding compiler generates for DataBindingUtil: from a layout id to its
 * binding class, from a root tag to the layout id, and from a BR id to the variable's name.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 26;

    public DataBinderMapper() {
    }

    /**
     * Any layout id other than the four listed falls through and returns null rather than
     * throwing.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_area:
                return ActivityAreaBinding.bind(view, bindingComponent);
            case R.layout.activity_house_number:
                return ActivityHouseNumberBinding.bind(view, bindingComponent);
            case R.layout.fragment_screen_departures:
                return FragmentScreenDeparturesBinding.bind(view, bindingComponent);
            case R.layout.fragment_search:
                return FragmentSearchBinding.bind(view, bindingComponent);
        }
        return null;
    }

    /**
     * The variant for layouts with several root views returns null for every layout id.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, android.view.View[] views, int layoutId) {
        return null;
    }

    /**
     * Tags have the form layout/<name>_0, so "layout/fragment_search_0" gives
     * R.layout.fragment_search, while a null or unlisted tag gives 0.
     */
    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/activity_area_0":
                return R.layout.activity_area;
            case "layout/activity_house_number_0":
                return R.layout.activity_house_number;
            case "layout/fragment_screen_departures_0":
                return R.layout.fragment_screen_departures;
            case "layout/fragment_search_0":
                return R.layout.fragment_search;
        }
        return 0;
    }

    String convertBrIdToString(int id) {
        // The bounds check turns a negative or too-large id into null instead of an exception; for
        // example, id 3 gives "houseNumbers" and id 10 gives null.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }

    private static class InnerBrLookup {
        /**
         * An entry's index is the id convertBrIdToString receives, so entries must not be
         * reordered.
         */
        static String[] sKeys = new String[]{"_all", "error", "hideProgress", "houseNumbers", "isSearching", "places",
                "platforms", "recentPlaces", "resultPlaces", "showMyLocation"};
    }
}
