/*
 * Waits until the activity exists, then builds the list from CrisisHelper's current crises and
 * selects the row whose index newInstance stored in the arguments. With no current crises it sets
 * neither an adapter nor a selection.
 */
package no.calvadex.reise.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.ListFragment;

import no.calvadex.reise.util.CrisisHelper;
import no.calvadex.reise.util.adapter.CrisisDetailsAdapter;

/** Lists the current crises, scrolled to the one at the given index. */
public class CrisisDetailsFragment extends ListFragment {
    private static final String INDEX_KEY = "index";

    public static CrisisDetailsFragment newInstance(int index) {
        CrisisDetailsFragment fragment = new CrisisDetailsFragment();
        Bundle args = new Bundle();
        args.putInt(INDEX_KEY, index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (CrisisHelper.getCurrentCrises() != null) {
            setListAdapter(new CrisisDetailsAdapter(getActivity(), CrisisHelper.getCurrentCrises()));
            // A missing index key falls back to 0, the first row.
            getListView().setSelection(getArguments().getInt(INDEX_KEY, 0));
        }
    }
}
