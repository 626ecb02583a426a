/*
 * Ties the activity_area layout to an observable list of places: the progress bar is shown while
 * the list is null or empty and hidden once it holds entries. setPlaces registers a listener on
 * the list and sets dirty bit 0x1, and list mutations reach onFieldChange, which sets the same
 * bit. requestRebind then leads to executeBindings, which takes and clears the dirty bits under
 * the lock and recomputes the visibility. The RecyclerView is only exposed to callers; no binding
 * writes to it.
 */
package no.calvadex.reise.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import no.calvadex.reise.R;

public class ActivityAreaBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final  android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new  android.util.SparseIntArray();
        // The RecyclerView has no binding expression, so it is located by its id and stored in
        // slot 2 of the array that mapBindings returns.
        sViewsWithIds.put(R.id.stops_list, 2);
    }
    // views
    private final android.widget.FrameLayout mboundView0;
    private final android.widget.ProgressBar mboundView1;
    public final android.support.v7.widget.RecyclerView stopsList;
    // variables
    private android.databinding.ObservableArrayList<no.calvadex.reise.model.Place> mPlaces;
    // all flags dirty until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityAreaBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 1 reserves the single observable slot that setPlaces later fills as local
        // field id 0.
        super(bindingComponent, root, 1);
        // Three views are collected: slots 0 and 1 hold the root and the progress bar, whose tags
        // are cleared next, and slot 2 comes from the id table above.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.stopsList = (android.support.v7.widget.RecyclerView) bindings[2];
        setRootTag(root);
        // Forces a full first pass, so the progress bar visibility is set even if setPlaces is
        // never called; with no list it stays visible.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a full refresh and bit 0x1 means a new or changed places list;
                // executeBindings reacts to either through its 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any dirty bit left over means a rebind has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Variable id 5 is routed to setPlaces. Any other id returns false, telling the caller
            // that this layout has no such variable.
            switch (variableId) {
                case 5 :
                    setPlaces((android.databinding.ObservableArrayList<no.calvadex.reise.model.Place>) variable);
                    break;
                default :
                    variableSet = false;
            }
        return variableSet;
    }

    public void setPlaces(android.databinding.ObservableArrayList<no.calvadex.reise.model.Place> Places) {
        // Moves the list listener to the new list in local slot 0, so later additions or removals
        // call onFieldChange.
        updateRegistration(0, Places);
        this.mPlaces = Places;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public android.databinding.ObservableArrayList<no.calvadex.reise.model.Place> getPlaces() {
        return mPlaces;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePlaces((android.databinding.ObservableArrayList<no.calvadex.reise.model.Place>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlaces(android.databinding.ObservableArrayList<no.calvadex.reise.model.Place> Places, int fieldId) {
        // Only field id 0 reported by the list marks places dirty. Any other id returns false and
        // causes no rebind.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a change that arrives during this pass
        // sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int placesSize = 0;
        android.databinding.ObservableArrayList<no.calvadex.reise.model.Place> places = mPlaces;
        int placesViewVISIBILITY = 0;
        boolean placesHasPlaces = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null list counts as size 0. Example: three places give placesHasPlaces true
                // and View.GONE, while an empty or null list gives View.VISIBLE.
                if (places != null) {
                    // read places.size()
                    placesSize = places.size();
                }

                placesHasPlaces = placesSize > 0;
                if((dirtyFlags & 0x3L) != 0) {
                    if(placesHasPlaces) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
            // read places.size() > 0 ? View.GONE : View.VISIBLE
            placesViewVISIBILITY = placesHasPlaces ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The progress bar is the only bound view, and it is updated whenever the list changed
            // or a full refresh is pending.
            this.mboundView1.setVisibility(placesViewVISIBILITY);
        }
    }

    public static ActivityAreaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAreaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityAreaBinding>inflate(inflater, no.calvadex.reise.R.layout.activity_area, root, attachToRoot, bindingComponent);
    }
    public static ActivityAreaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAreaBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root receives no layout params from a container before
        // bind checks its tag.
        return bind(inflater.inflate(no.calvadex.reise.R.layout.activity_area, null, false), bindingComponent);
    }
    public static ActivityAreaBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAreaBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's own tag is accepted. Any other view makes bind throw,
        // so a view from a different layout cannot be bound here.
        if (!"layout/activity_area_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAreaBinding(bindingComponent, view);
    }
}
