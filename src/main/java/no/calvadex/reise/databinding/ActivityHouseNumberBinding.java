/*
 * Binds the activity_house_number layout to an observable list of house numbers, showing the
 * progress bar while the list is null or empty and hiding it once entries exist. setHouseNumbers
 * registers a list listener and sets dirty bit 0x1, and later list changes arrive through
 * onFieldChange and set the same bit. Each requestRebind ends in executeBindings, which takes and
 * clears the bits under the lock before recomputing the bar's visibility. The RecyclerView is
 * handed to callers untouched by any binding.
 */
package no.calvadex.reise.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import no.calvadex.reise.R;

public class ActivityHouseNumberBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final  android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new  android.util.SparseIntArray();
        // The house number list has no expression bound to it, so it is found by id and placed in
        // slot 2 of the mapped views.
        sViewsWithIds.put(R.id.house_numbers_list, 2);
    }
    // views
    public final android.support.v7.widget.RecyclerView houseNumbersList;
    private final android.widget.FrameLayout mboundView0;
    private final android.widget.ProgressBar mboundView1;
    // variables
    private android.databinding.ObservableArrayList<no.calvadex.reise.model.HouseNumber> mHouseNumbers;
    // all flags dirty until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityHouseNumberBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable slot is reserved; setHouseNumbers uses it as local field id 0.
        super(bindingComponent, root, 1);
        // Three views are mapped: the root in slot 0, the progress bar in slot 1 and the
        // id-matched RecyclerView in slot 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.houseNumbersList = (android.support.v7.widget.RecyclerView) bindings[2];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root and progress bar tags are cleared once they have been mapped.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Starts with a full refresh, so the progress bar visibility is applied even before any
        // list is set; with no list it shows.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full refresh, and 0x1 marks the house number list. Both are covered
                // by the 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any dirty bit is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Variable id 3 selects the house number list. Every other id leaves the binding
            // unchanged and returns false.
            switch (variableId) {
                case 3 :
                    setHouseNumbers((android.databinding.ObservableArrayList<no.calvadex.reise.model.HouseNumber>) variable);
                    break;
                default :
                    variableSet = false;
            }
        return variableSet;
    }

    public void setHouseNumbers(android.databinding.ObservableArrayList<no.calvadex.reise.model.HouseNumber> HouseNumbers) {
        // Shifts the listener from any previous list to this one in slot 0, so mutations of the
        // new list trigger rebinds.
        updateRegistration(0, HouseNumbers);
        this.mHouseNumbers = HouseNumbers;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public android.databinding.ObservableArrayList<no.calvadex.reise.model.HouseNumber> getHouseNumbers() {
        return mHouseNumbers;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the only registered observable, so every other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeHouseNumbers((android.databinding.ObservableArrayList<no.calvadex.reise.model.HouseNumber>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHouseNumbers(android.databinding.ObservableArrayList<no.calvadex.reise.model.HouseNumber> HouseNumbers, int fieldId) {
        // Only field id 0 sets the list dirty bit and reports a change. Other field ids are
        // ignored.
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
        // The bits are copied and reset in one locked step, so updates made while bindings run
        // schedule a further pass rather than vanishing.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int houseNumbersSize = 0;
        android.databinding.ObservableArrayList<no.calvadex.reise.model.HouseNumber> houseNumbers = mHouseNumbers;
        int houseNumbersViewVISIBILITY = 0;
        boolean houseNumbersHasHouseNumbers = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null list is treated as size 0, which keeps the spinner visible. Example: five
                // house numbers give a size of 5, houseNumbersHasHouseNumbers true and View.GONE;
                // zero entries give View.VISIBLE.
                if (houseNumbers != null) {
                    // read houseNumbers.size()
                    houseNumbersSize = houseNumbers.size();
                }

                houseNumbersHasHouseNumbers = houseNumbersSize > 0;
                if((dirtyFlags & 0x3L) != 0) {
                    if(houseNumbersHasHouseNumbers) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
            // read houseNumbers.size() > 0 ? View.GONE : View.VISIBLE
            houseNumbersViewVISIBILITY = houseNumbersHasHouseNumbers ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Applied only when the list or a full refresh is dirty, so unrelated rebinds leave
            // the progress bar as it is.
            this.mboundView1.setVisibility(houseNumbersViewVISIBILITY);
        }
    }

    public static ActivityHouseNumberBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityHouseNumberBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityHouseNumberBinding>inflate(inflater, no.calvadex.reise.R.layout.activity_house_number, root, attachToRoot, bindingComponent);
    }
    public static ActivityHouseNumberBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityHouseNumberBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflated with no parent container, then checked and bound through bind.
        return bind(inflater.inflate(no.calvadex.reise.R.layout.activity_house_number, null, false), bindingComponent);
    }
    public static ActivityHouseNumberBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityHouseNumberBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // bind rejects any view whose tag differs from this layout's tag and throws with that tag
        // in the message.
        if (!"layout/activity_house_number_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityHouseNumberBinding(bindingComponent, view);
    }
}
