/*
 * Keeps three views in step with a MessageCenterViewModel: a publish-time text and the visibility
 * of two views driven by LiveData flags. setViewModel and observed changes only set bits in
 * dirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * instance lock and updates only the views whose bits are set. The three observables are
 * registered under local field ids 0 to 2, and onFieldChange maps those ids back to their
 * handlers.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.bsmonitoring.viewmodel.MessageCenterViewModel;

public class MessageCenterBinding4 extends MessageCenterLayoutBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS;

    // Bits: 1 publish time, 2 published flag, 4 new flag, 8 view model, 16 full rebind
    public long dirtyFlags;

    static {
        // Maps layout ids of views without binding expressions to slots 3 to 7 of the array built
        // by mapBindings.
        SparseIntArray array = new SparseIntArray();
        VIEWS_WITH_IDS = array;

        array.put(R.id.tv_rs_title, 3);
        array.put(R.id.tv_rs_tip, 4);
        array.put(R.id.view_rs_divider, 5);
        array.put(R.id.csl_rs_more, 6);
        array.put(R.id.tv_rs_more_title, 7);
    }

    public MessageCenterBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 8 slots: the root and two tagged views at 0 to 2, plus the five
        // id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, VIEWS_WITH_IDS));
    }

    public MessageCenterBinding4(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // 3 is the count of local observable fields, matching ids 0 to 2 in the registration calls
        // in executeBindings.
        super(bindingComponent, root, 3
                , (ConstraintLayout) objects[6], (ConstraintLayout) objects[0], (TextView) objects[1], (TextView) objects[7], (TextView) objects[2]
                , (TextView) objects[4], (TextView) objects[3], (View) objects[5]);

        this.dirtyFlags = -1L;

        // Clears the tags that data binding used to find these views in mapBindings.
        publishedResearchView.setTag(null);
        publishTimeText.setTag(null);
        newResearchView.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the -1 above with bit 16 and schedules the first full pass.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean set = true;
        // Any other id returns false, which tells the caller the variable was not handled.
        if (BR.viewModel == variableId) {
            setViewModel((MessageCenterViewModel) value);
        } else {
            set = false;
        }
        return set;
    }

    @Override
    public void setViewModel(@Nullable MessageCenterViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 8 is in every mask tested in executeBindings, so a new view model re-registers
            // all three observables and refreshes all three views.
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given at registration: 0 publish time, 1 published-research
        // LiveData, 2 new-research LiveData.
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelTitle((ObservableString<String>) object, fieldId);
            case 1:
                return this.onChangeViewModelVisibility((LiveData<Boolean>) object, fieldId);
            case 2:
                return this.onChangeViewModelLoading((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeViewModelVisibility(LiveData<Boolean> observable2, int fieldId) {
        boolean set = true;
        // Only a whole-object change (BR._all) marks the binding dirty; any other field id is
        // reported as unhandled.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
        } else {
            set = false;
        }
        return set;
    }

    public final boolean onChangeViewModelLoading(LiveData<Boolean> observable, int fieldId) {
        boolean set = true;
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
        } else {
            set = false;
        }
        return set;
    }

    public final boolean onChangeViewModelTitle(ObservableString<String> observable2, int fieldId) {
        boolean set = true;
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
        } else {
            set = false;
        }
        return set;
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            // Taking and zeroing the flags in one locked step means a change that arrives during
            // the update sets fresh bits and triggers another pass instead of being lost.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        MessageCenterViewModel model = this.viewModel;
        String date = null;
        boolean researchPublishVisible;
        int researchVisibility = 0;
        boolean newResearchVisible;
        int ice = 0;

        // Each mask joins one data bit with bits 8 and 16: 25 is 1|8|16, 26 is 2|8|16, 28 is
        // 4|8|16. Example: dirty 4 passes only the 28 test, so only newResearchView changes.
        if ((31 & dirty) != 0) {
            if ((25 & dirty) != 0) {
                ObservableString<String> publishTime = model != null ? model.researchPublishTime : null;
                // Registering null when there is no model drops the earlier observer, so the old
                // observable stops triggering rebinds.
                updateRegistration(0, publishTime);

                if (publishTime != null) {
                    date = publishTime.get();
                }
            }

            if ((26 & dirty) != 0) {
                LiveData hasPublishedResearch = model != null ? model.hasPublishedResearch : null;
                updateLiveDataRegistration(1, hasPublishedResearch);
                // safeUnbox turns a missing or null value into false, so the view stays hidden
                // until the LiveData holds true.
                researchPublishVisible = ViewDataBinding.safeUnbox(hasPublishedResearch != null ? (Boolean) hasPublishedResearch.getValue() : null);

                if ((dirty & 26) != 0) {
                    if (researchPublishVisible) {
                        dirty |= 256;
                    } else {
                        dirty |= 128;
                    }
                }

                // 0 and 8 are View.VISIBLE and View.GONE.
                researchVisibility = researchPublishVisible ? 0 : 8;
            }

            if ((28 & dirty) != 0) {
                LiveData hasNewResearch = model != null ? model.hasNewResearch : null;
                updateLiveDataRegistration(2, hasNewResearch);
                newResearchVisible = ViewDataBinding.safeUnbox(hasNewResearch != null ? (Boolean) hasNewResearch.getValue() : null);

                if ((dirty & 28) != 0) {
                    if (newResearchVisible) {
                        dirty |= 64;
                    } else {
                        dirty |= 32;
                    }
                }

                ice = newResearchVisible ? 0 : 8;
            }
        }

        if ((26 & dirty) != 0) {
            publishedResearchView.setVisibility(researchVisibility);
        }

        if ((25 & dirty) != 0) {
            TextViewBindingAdapter.setText(publishTimeText, date);
        }

        if ((28 & dirty) != 0) {
            newResearchView.setVisibility(ice);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x10;
        }

        requestRebind();
    }
}
