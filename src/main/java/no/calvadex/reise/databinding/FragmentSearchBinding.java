/*
 * Connects the search screen's layout to five observable values and works out, from them, whether
 * five cards are visible. Views are found once in the constructor. Setters and observable
 * callbacks only OR bits into a shared dirty mask under the object lock. executeBindings later
 * takes and clears that mask and recomputes only the visibilities whose inputs changed. Bits 0x1,
 * 0x2, 0x4, 0x8 and 0x10 stand for showMyLocation, isSearching, error, resultPlaces and
 * recentPlaces, and 0x20 stands for a full refresh. Instances come from the static inflate and
 * bind factories, which build the constructor's arguments from the fragment_search layout.
 */
package no.calvadex.reise.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import no.calvadex.reise.R;
import no.calvadex.reise.model.Place;
import no.calvadex.reise.ui.view.RuterCardView;

public class FragmentSearchBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings is given null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slots in the array that mapBindings fills. Slots 6 to 13 are views found by
     * id only, while slots 0 to 5 are the root and the views whose visibility is bound.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.back_button, 6);
        sViewsWithIds.put(R.id.search_input, 7);
        sViewsWithIds.put(R.id.clear_button, 8);
        sViewsWithIds.put(R.id.my_location_button, 9);
        sViewsWithIds.put(R.id.recent_list, 10);
        sViewsWithIds.put(R.id.search_result_list, 11);
        sViewsWithIds.put(R.id.no_results_text, 12);
        sViewsWithIds.put(R.id.my_counties_button, 13);
    }

    public final FrameLayout backButton;
    public final FrameLayout clearButton;
    public final RuterCardView errorView;
    private final CoordinatorLayout mboundView0;
    private final RuterCardView mboundView1;
    private final RuterCardView mboundView2;
    private final RuterCardView mboundView3;
    private final RuterCardView mboundView4;
    public final Button myCountiesButton;
    public final LinearLayout myLocationButton;
    public final TextView noResultsText;
    public final RecyclerView recentList;
    public final EditText searchInput;
    public final RecyclerView searchResultList;
    private ObservableBoolean mShowMyLocation;
    private ObservableBoolean mIsSearching;
    private ObservableBoolean mError;
    private ObservableArrayList<Place> mResultPlaces;
    private ObservableArrayList<Place> mRecentPlaces;
    /**
     * Starts at -1 so every bit is set until the constructor's invalidateAll replaces it with
     * 0x20. Every write happens inside synchronized(this), so setters, callbacks and
     * executeBindings share one consistent mask.
     */
    private long mDirtyFlags = -1;

    public FragmentSearchBinding(DataBindingComponent bindingComponent, View root) {
        // 5 is the number of observable slots, the local field ids 0 to 4 that the setters pass to
        // updateRegistration.
        super(bindingComponent, root, 5);
        // 14 sizes the array for slots 0 to 13. Each view lands at the slot given by sViewsWithIds
        // or by its layout tag.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.backButton = (FrameLayout) bindings[6];
        this.clearButton = (FrameLayout) bindings[8];
        this.errorView = (RuterCardView) bindings[5];
        // The tag only served mapBindings to place this view, so it is cleared once the lookup is
        // done; the same happens for slots 0 to 4 below.
        this.errorView.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RuterCardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (RuterCardView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (RuterCardView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (RuterCardView) bindings[4];
        this.mboundView4.setTag(null);
        this.myCountiesButton = (Button) bindings[13];
        this.myLocationButton = (LinearLayout) bindings[9];
        this.noResultsText = (TextView) bindings[12];
        this.recentList = (RecyclerView) bindings[10];
        this.searchInput = (EditText) bindings[7];
        this.searchResultList = (RecyclerView) bindings[11];
        setRootTag(root);
        // Sets the full-refresh bit so the first executeBindings computes every visibility even if
        // no variable is set. With all variables null, each boolean reads false and each list
        // counts as empty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x20 is part of every mask executeBindings tests,
            // which makes any other pending bit redundant.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means a setter, an observable change or invalidateAll has happened since
            // executeBindings last cleared the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes a generic variable id to its typed setter; the ids match those each setter passes
        // to notifyPropertyChanged. A value of the wrong type for a known id throws
        // ClassCastException, and an unknown id returns false so the caller can tell nothing was
        // set.
        boolean variableSet = true;
        switch (variableId) {
            case 1:
                setError((ObservableBoolean) variable);
                break;
            case 4:
                setIsSearching((ObservableBoolean) variable);
                break;
            case 7:
                setRecentPlaces((ObservableArrayList<no.calvadex.reise.model.Place>) variable);
                break;
            case 8:
                setResultPlaces((ObservableArrayList<no.calvadex.reise.model.Place>) variable);
                break;
            case 9:
                setShowMyLocation((ObservableBoolean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setShowMyLocation(ObservableBoolean showMyLocation) {
        // Moves the listener in slot 0 from the previous observable to this one, so later changes
        // reach onFieldChange. A null argument leaves the slot unobserved, and executeBindings
        // then treats the value as false.
        updateRegistration(0, showMyLocation);
        this.mShowMyLocation = showMyLocation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    public ObservableBoolean getShowMyLocation() {
        return mShowMyLocation;
    }

    public void setIsSearching(ObservableBoolean isSearching) {
        // Same steps as setShowMyLocation with slot 1, dirty bit 0x2 and property id 4; the other
        // setters differ only in these three numbers.
        updateRegistration(1, isSearching);
        this.mIsSearching = isSearching;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public ObservableBoolean getIsSearching() {
        return mIsSearching;
    }

    public void setError(ObservableBoolean error) {
        updateRegistration(2, error);
        this.mError = error;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public ObservableBoolean getError() {
        return mError;
    }

    public void setResultPlaces(ObservableArrayList<Place> resultPlaces) {
        updateRegistration(3, resultPlaces);
        this.mResultPlaces = resultPlaces;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public ObservableArrayList<Place> getResultPlaces() {
        return mResultPlaces;
    }

    public void setRecentPlaces(ObservableArrayList<Place> recentPlaces) {
        updateRegistration(4, recentPlaces);
        this.mRecentPlaces = recentPlaces;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public ObservableArrayList<Place> getRecentPlaces() {
        return mRecentPlaces;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base class calls this when an observable registered in slot localFieldId reports a
        // change. A true result lets it schedule a rebind, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeShowMyLocation((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeIsSearching((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeError((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeResultPlaces((ObservableArrayList<Place>) object, fieldId);
            case 4 :
                return onChangeRecentPlaces((ObservableArrayList<Place>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShowMyLocation(ObservableBoolean showMyLocation, int fieldId) {
        // Only fieldId 0 marks the value dirty. Any other field id returns false, so no rebind is
        // requested for it.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIsSearching(ObservableBoolean isSearching, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeError(ObservableBoolean error, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * For the lists, a report with fieldId 0 sets the bit so the size is read again; only the
     * size, never the contents, affects visibility.
     */
    private boolean onChangeResultPlaces(ObservableArrayList<Place> resultPlaces, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeRecentPlaces(ObservableArrayList<Place> recentPlaces, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the shared mask in one locked step. Changes that arrive while the
            // bindings run then set bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Visibility values: 0 = VISIBLE, 8 = GONE
        int myLocationVisibility = 0;
        boolean showMyLocationValue = false;
        ObservableBoolean showMyLocation = mShowMyLocation;
        ObservableBoolean isSearching = mIsSearching;
        int resultPlacesCount = 0;
        int errorVisibility = 0;
        int noResultsVisibility = 0;
        boolean recentPlacesEmpty = false;
        int recentPlacesCount = 0;
        ObservableBoolean error = mError;
        int recentPlacesVisibility = 0;
        boolean searchingWithoutResults = false;
        ObservableArrayList<Place> resultPlaces = mResultPlaces;
        boolean resultPlacesEmpty = false;
        boolean errorValue = false;
        int resultPlacesVisibility = 0;
        boolean hideMyLocation = false;
        ObservableArrayList<Place> recentPlaces = mRecentPlaces;
        boolean noError = false;
        boolean isSearchingValue = false;

        // Bits above 0x20 exist only in this local copy. Each one records which way a condition
        // went, so later steps read an observable only when its value can still change a result.
        if ((dirtyFlags & 0x23L) != 0) {
            if (showMyLocation != null) {
                showMyLocationValue = showMyLocation.get();
            }
            hideMyLocation = !showMyLocationValue;
            if ((dirtyFlags & 0x23L) != 0) {
                if (hideMyLocation) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    // 0x1000000 means the location row is wanted. The step at 378 then reads
                    // isSearching, which matters only when the row is not already hidden.
                    dirtyFlags |= 0x1000000L;
                }
            }
        }
        // Mask 0x2e covers isSearching, error, resultPlaces and full refresh, because all of them
        // reach the no-results card, and that card depends on isSearching.
        if ((dirtyFlags & 0x2eL) != 0) {
            if (isSearching != null) {
                isSearchingValue = isSearching.get();
            }
            if ((dirtyFlags & 0x2eL) != 0) {
                if (isSearchingValue) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
        }

        if ((dirtyFlags & 0x24L) != 0) {
            if (error != null) {
                errorValue = error.get();
            }

            if ((dirtyFlags & 0x24L) != 0) {
                if (errorValue) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }

            // The error card follows the flag directly: true gives VISIBLE and false or null gives
            // GONE.
            if (errorValue) {
                errorVisibility = View.VISIBLE;
            } else {
                errorVisibility = View.GONE;
            }
        }

        if ((dirtyFlags & 0x2cL) != 0) {
            // A null list counts as zero items and is therefore treated as empty.
            if (resultPlaces != null) {
                resultPlacesCount = resultPlaces.size();
            }
            resultPlacesEmpty = resultPlacesCount == 0;
            if ((dirtyFlags & 0x2cL) != 0) {
                if (resultPlacesEmpty) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
        }

        if ((dirtyFlags & 0x32L) != 0) {
            if (recentPlaces != null) {
                recentPlacesCount = recentPlaces.size();
            }
            recentPlacesEmpty = recentPlacesCount == 0;
            if ((dirtyFlags & 0x32L) != 0) {
                if (recentPlacesEmpty) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
        }
        // Reads isSearching when only showMyLocation or recentPlaces changed, but only if the
        // location row is wanted (0x1000000) or the recent list is not empty (0x10000). Otherwise
        // isSearching cannot change either result and stays false.
        if ((dirtyFlags & 0x1010000L) != 0) {
            if (isSearching != null) {
                isSearchingValue = isSearching.get();
            }
            if ((dirtyFlags & 0x2eL) != 0) {
                if (isSearchingValue) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
        }

        if ((dirtyFlags & 0x32L) != 0) {
            // The recent list hides when it is empty or while a search runs. For example, three
            // recent places with isSearching false give VISIBLE, and the same list with
            // isSearching true gives GONE.
            boolean hideRecentPlaces = recentPlacesEmpty ? true : isSearchingValue;

            if ((dirtyFlags & 0x32L) != 0) {
                if (hideRecentPlaces) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if (hideRecentPlaces) {
                recentPlacesVisibility = View.GONE;
            } else {
                recentPlacesVisibility = View.VISIBLE;
            }
        }
        if ((dirtyFlags & 0x23L) != 0) {
            // The location row hides when showMyLocation is false or null, or while searching. A
            // shown flag with isSearching false is the only case that gives VISIBLE.
            boolean hideMyLocationRow = hideMyLocation ? true : isSearchingValue;

            if ((dirtyFlags & 0x23L) != 0) {
                if (hideMyLocationRow) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if (hideMyLocationRow) {
                myLocationVisibility = View.GONE;
            } else {
                myLocationVisibility = View.VISIBLE;
            }
        }
        // 0x80000 means isSearching is true, and only then does the result count matter for the
        // no-results check. The size is therefore read here even when only isSearching changed.
        if ((dirtyFlags & 0x80000L) != 0) {
            if (resultPlaces != null) {
                resultPlacesCount = resultPlaces.size();
            }
            resultPlacesEmpty = resultPlacesCount == 0;
            if ((dirtyFlags & 0x2cL) != 0) {
                if (resultPlacesEmpty) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
        }
        if ((dirtyFlags & 0x2eL) != 0) {
            // True only while searching with an empty or null result list; when not searching the
            // result count is ignored.
            searchingWithoutResults = isSearchingValue ? resultPlacesEmpty : false;
            if ((dirtyFlags & 0x2eL) != 0) {
                if (searchingWithoutResults) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        }
        // Reads error when results are not empty (0x400000), where it decides the result card, or
        // when searching without results (0x80), where it decides the no-results card. In every
        // other case both outcomes are already settled without it.
        if ((dirtyFlags & 0x400080L) != 0) {
            if (error != null) {
                errorValue = error.get();
            }
            if ((dirtyFlags & 0x24L) != 0) {
                if (errorValue) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x80L) != 0) {
                noError = !errorValue;
            }
        }
        if ((dirtyFlags & 0x2eL) != 0) {
            // For example, searching with zero results and error false gives VISIBLE. With error
            // true the card is GONE, and the error card shows instead.
            boolean showNoResults = searchingWithoutResults ? noError : false;
            if ((dirtyFlags & 0x2eL) != 0) {
                if (showNoResults) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if (showNoResults) {
                noResultsVisibility = View.VISIBLE;
            } else {
                noResultsVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            // The result card hides when it is empty or when error is set. For example, five
            // results with error false give VISIBLE, while zero results give GONE whatever error
            // holds.
            boolean hideResultPlaces = resultPlacesEmpty ? true : errorValue;

            if ((dirtyFlags & 0x2cL) != 0) {
                if (hideResultPlaces) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
            if (hideResultPlaces) {
                resultPlacesVisibility = View.GONE;
            } else {
                resultPlacesVisibility = View.VISIBLE;
            }
        }
        // Each view is updated only when a bit from its own mask is pending, so a change to one
        // observable leaves unrelated cards untouched.
        if ((dirtyFlags & 0x24L) != 0) {
            this.errorView.setVisibility(errorVisibility);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            this.mboundView1.setVisibility(myLocationVisibility);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.mboundView2.setVisibility(recentPlacesVisibility);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            this.mboundView3.setVisibility(resultPlacesVisibility);
        }
        if ((dirtyFlags & 0x2eL) != 0) {
            this.mboundView4.setVisibility(noResultsVisibility);
        }
    }

    public static FragmentSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent, which is null unless one has been
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        // DataBindingUtil builds the binding from the layout id, and the cast holds because
        // R.layout.fragment_search maps to this class.
        return (FragmentSearchBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_search, root, attachToRoot,
                bindingComponent);
    }

    public static FragmentSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSearchBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and never attaches. bind then checks the tag on the new root.
        return bind(inflater.inflate(R.layout.fragment_search, null, false), bindingComponent);
    }

    public static FragmentSearchBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSearchBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view, or one with no tag, throws a
        // RuntimeException that names the tag it found.
        if (!"layout/fragment_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The constructor maps the views and calls invalidateAll, so the new binding has a full
        // refresh pending.
        return new FragmentSearchBinding(bindingComponent, view);
    }
}
