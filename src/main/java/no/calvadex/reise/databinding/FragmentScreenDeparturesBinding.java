/*
 * Binds the fragment_screen_departures layout to an observable list of platforms and an observable
 * hide flag, and drives only the visibility of the progressBar container. Each setter registers a
 * listener in its own slot and sets its dirty bit: 0x1 for platforms, 0x2 for hideProgress and 0x4
 * for a full refresh. Changes reported by either observable set the same bits, and executeBindings
 * takes and clears them under the lock before recomputing. The container is hidden when the flag
 * is true or the list has entries. cardContainer and both text views are only exposed to callers.
 */
package no.calvadex.reise.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import no.calvadex.reise.R;

public class FragmentScreenDeparturesBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final  android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new  android.util.SparseIntArray();
        // The card container, real-time text and reason text carry no bound expressions, so they
        // are found by id and placed in slots 2, 3 and 4.
        sViewsWithIds.put(R.id.card_container, 2);
        sViewsWithIds.put(R.id.real_time_text, 3);
        sViewsWithIds.put(R.id.progress_bar_reason, 4);
    }
    // views
    public final android.widget.LinearLayout cardContainer;
    private final android.widget.FrameLayout mboundView0;
    public final android.widget.LinearLayout progressBar;
    public final android.widget.TextView progressBarReason;
    public final android.widget.TextView realTimeText;
    // variables
    private android.databinding.ObservableList<no.calvadex.reise.model.Platform> mPlatforms;
    private android.databinding.ObservableBoolean mHideProgress;
    // all flags dirty until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentScreenDeparturesBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Two observable slots are reserved: 0 for the platform list and 1 for the hide flag.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.cardContainer = (android.widget.LinearLayout) bindings[2];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The progress container is a LinearLayout in slot 1. Its tag is cleared after mapping,
        // just as the root's is.
        this.progressBar = (android.widget.LinearLayout) bindings[1];
        this.progressBar.setTag(null);
        this.progressBarReason = (android.widget.TextView) bindings[4];
        this.realTimeText = (android.widget.TextView) bindings[3];
        setRootTag(root);
        // The first pass runs as a full refresh, so with neither variable set the progress
        // container ends up visible.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full refresh bit. Together with 0x1 and 0x2 it makes up the 0x7 mask
                // tested in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Id 6 selects platforms and id 2 selects the hide flag. Unknown ids return false and
            // change nothing.
            switch (variableId) {
                case 6 :
                    setPlatforms((android.databinding.ObservableList<no.calvadex.reise.model.Platform>) variable);
                    break;
                case 2 :
                    setHideProgress((android.databinding.ObservableBoolean) variable);
                    break;
                default :
                    variableSet = false;
            }
        return variableSet;
    }

    public void setPlatforms(android.databinding.ObservableList<no.calvadex.reise.model.Platform> Platforms) {
        // Registers the list in slot 0, so list mutations later arrive as local field id 0.
        updateRegistration(0, Platforms);
        this.mPlatforms = Platforms;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public android.databinding.ObservableList<no.calvadex.reise.model.Platform> getPlatforms() {
        return mPlatforms;
    }

    public void setHideProgress(android.databinding.ObservableBoolean HideProgress) {
        // Registers the flag in slot 1, so toggling it later arrives as local field id 1.
        updateRegistration(1, HideProgress);
        this.mHideProgress = HideProgress;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public android.databinding.ObservableBoolean getHideProgress() {
        return mHideProgress;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id tells which observable fired: 0 is the platform list and 1 is the
        // hide flag. Any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangePlatforms((android.databinding.ObservableList<no.calvadex.reise.model.Platform>) object, fieldId);
            case 1 :
                return onChangeHideProgress((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlatforms(android.databinding.ObservableList<no.calvadex.reise.model.Platform> Platforms, int fieldId) {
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
    private boolean onChangeHideProgress(android.databinding.ObservableBoolean HideProgress, int fieldId) {
        // Only field id 0 from the flag marks it dirty. Other ids return false without scheduling
        // a rebind.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits under the lock keeps changes that land mid-pass for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int platformsSize = 0;
        android.databinding.ObservableList<no.calvadex.reise.model.Platform> platforms = mPlatforms;
        int cardContainerViewVISIBILITY1 = 0;
        boolean hideProgressGet = false;
        int cardContainerViewVISIBILITY = 0;
        android.databinding.ObservableBoolean hideProgress = mHideProgress;
        int cardContainerViewVISIBILITY1HideProgressGetCardContainerViewVISIBILITY1HideProgressCardContainerHasPlatformsCardContainerViewVISIBILITY = 0;
        boolean platformsHasPlatforms = false;

        if ((dirtyFlags & 0x7L) != 0) {







                // A null flag reads as false, so the flag alone does not hide the progress
                // container.
                if (hideProgress != null) {
                    // read hideProgress.get()
                    hideProgressGet = hideProgress.get();
                }            if((dirtyFlags & 0x7L) != 0) {
                    // The 0x8 bit is set only when the flag is false, and only that bit lets the
                    // platform block below run. With the flag true, the list is never read and its
                    // visibility part stays 0.
                    if(hideProgressGet) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
            // read hideProgress.get() ? View.GONE : View.VISIBLE
            cardContainerViewVISIBILITY1 = hideProgressGet ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x8L) != 0) {



                // A null list counts as size 0. Example: 4 platforms give platformsHasPlatforms
                // true and View.GONE; 0 platforms give View.VISIBLE.
                if (platforms != null) {
                    // read platforms.size()
                    platformsSize = platforms.size();
                }

                platformsHasPlatforms = platformsSize > 0;
                if((dirtyFlags & 0x8L) != 0) {
                    if(platformsHasPlatforms) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            // read platforms.size() > 0 ? View.GONE : View.VISIBLE
            cardContainerViewVISIBILITY = platformsHasPlatforms ? View.GONE : View.VISIBLE;
        }

            // hidden when hideProgress.get() is true or platforms.size() > 0
            cardContainerViewVISIBILITY1HideProgressGetCardContainerViewVISIBILITY1HideProgressCardContainerHasPlatformsCardContainerViewVISIBILITY = ((cardContainerViewVISIBILITY1) | (cardContainerViewVISIBILITY));
        // The combined value is a bitwise OR of two visibility constants, where View.VISIBLE is 0
        // and View.GONE is 8. With the flag false and 4 platforms, 0 | 8 gives GONE. With the flag
        // false and 0 platforms, 0 | 0 gives VISIBLE. With the flag true, 8 | 0 gives GONE.
        if ((dirtyFlags & 0x7L) != 0) {

            this.progressBar.setVisibility(cardContainerViewVISIBILITY1HideProgressGetCardContainerViewVISIBILITY1HideProgressCardContainerHasPlatformsCardContainerViewVISIBILITY);
        }
    }

    public static FragmentScreenDeparturesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentScreenDeparturesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentScreenDeparturesBinding>inflate(inflater, no.calvadex.reise.R.layout.fragment_screen_departures, root, attachToRoot, bindingComponent);
    }
    public static FragmentScreenDeparturesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentScreenDeparturesBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then bind checks the tag and builds the binding.
        return bind(inflater.inflate(no.calvadex.reise.R.layout.fragment_screen_departures, null, false), bindingComponent);
    }
    public static FragmentScreenDeparturesBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentScreenDeparturesBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any view lacking this layout's tag makes bind throw, so a mismatched layout is refused
        // before views are cast.
        if (!"layout/fragment_screen_departures_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentScreenDeparturesBinding(bindingComponent, view);
    }
}
