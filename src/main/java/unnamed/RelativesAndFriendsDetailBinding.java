/*
 * Binds a detail screen's views to seven observables of a RelativesAndFriendsDetailViewModel
 * through a dirty-bit mask. Bits 1 to 64 each mark one observable as changed; 128 marks a new view
 * model and 256 forces a full refresh. onFieldChange routes framework callbacks by local id to an
 * onChange method, which sets its bit. setViewModel and invalidateAll also set bits and request a
 * rebind. executeBindings then takes and clears the mask under a lock, recomputes only the values
 * whose bits are set, re-registers each observable and writes only the affected views.
 */
package unnamed;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.RelativesAndFriendsDetailViewModel;

public class RelativesAndFriendsDetailBinding extends AbstractRelativesAndFriendsDetailBinding {

    /**
     * There are no included layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only these two views are found by id, and they fill slots 8 and 9 of the bindings array.
        // mapBindings fills the other slots through the layout's binding tags, which the
        // constructor later clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ifv_head, 8);
        sViewsWithIds.put(R.id.view_divide, 9);
    }

    /**
     * The bit layout is 1 subtitle, 2 action visibility, 4 like count, 8 liked today, 16
     * description, 32 title, 64 mutual follow, 128 view model and 256 refresh all.
     */
    public long mDirtyFlags;
    /**
     * A single click listener is created lazily by executeBindings and then reused with each new
     * model.
     */
    public ModelClickListener mModelClickListener;

    public RelativesAndFriendsDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has 10 slots, which matches indexes 0 to 9 read by the other
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public RelativesAndFriendsDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable local fields, matching ids 0 to 6 in onFieldChange.
        // Array slot 0 is the root layout, 8 the image and 9 the divider, and slots 1 to 7 are the
        // text views.
        super(bindingComponent, root, 7, (ConstraintLayout) bindings[0], (ImageFilterView) bindings[8], (TextView) bindings[7], (TextView) bindings[1], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[6], (TextView) bindings[5], (View) bindings[9]);
        // Setting -1 marks every bit, although invalidateAll just below replaces the mask with
        // 256, which every check in executeBindings still matches.
        this.mDirtyFlags = -1L;
        this.clRoot.setTag(null);
        this.tvAction.setTag(null);
        this.tvTitle.setTag(null);
        this.tvDescription.setTag(null);
        this.tvSubtitle.setTag(null);
        this.tvTag.setTag(null);
        this.tvLikedToday.setTag(null);
        this.tvLikeCount.setTag(null);
        // Marks the root view as belonging to this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the viewModel variable id is handled. Any other id returns false without touching
        // the binding, and a value of the wrong type fails on the cast.
        if (BR.viewModel != variableId) {
            return false;
        }
        setViewModel((RelativesAndFriendsDetailViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(@Nullable RelativesAndFriendsDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 128 is set under the same lock that executeBindings uses to read and clear the
            // mask, so the change cannot be lost between the two.
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public final boolean onChangeModelSubtitle(ObservableString<String> modelSubtitle, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 1 and asks for a rebind. Any other field
        // id returns false and leaves the mask alone.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeModelActionVisible(ObservableBoolean2<Boolean> modelActionVisible, int fieldId) {
        // Bit 2 is set only for a whole-object change; other ids are ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeModelData(ObservableBoolean2<Boolean> modelData, int fieldId) {
        // This callback handles local field 6, the mutual-follow value, and sets bit 64.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeModelTitle(ObservableString<String> modelTitle, int fieldId) {
        // Bit 32 is the title bit and drives the tvTitle update.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeModelDescription(ObservableString<String> modelDescription, int fieldId) {
        // Bit 16 is the description bit and drives the tvDescription update.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeModelLikedTodayCount(ObservableString<Integer> modelLikedTodayCount, int fieldId) {
        // Bit 8 is the liked-today bit and drives the tvLikedToday text.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeModelLikeCount(ObservableString<Integer> modelLikeCount, int fieldId) {
        // Bit 4 is the like-count bit and drives the tvLikeCount text.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Each section recomputes one value only when its mask matches the captured flags. Every mask
     * is 384 (refresh all or new model) OR-ed with that value's own bit.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        int actionVisibility;
        int tagVisibility;
        Resources resources;
        ObservableString<Integer> likedTodayCountField;
        ObservableBoolean2<Boolean> tagVisibleLiveData;
        ObservableString<String> titleField;
        String likedTodayText;
        ObservableString<Integer> likeCountField;
        String likeCountText;
        ObservableString<String> descriptionField;
        String descriptionText;
        ObservableString<String> subtitleField;
        String subtitleText;
        ObservableBoolean2<Boolean> actionVisibleLiveData;
        String titleText;
        ModelClickListener onClickBindingModelClick;
        // Taking and clearing the mask in one locked step means any change that arrives during
        // this pass sets fresh bits for a later pass, so no change is lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        RelativesAndFriendsDetailViewModel viewModel = this.viewModel;
        // The value 511 covers all nine bits. When none of them is set nothing is read, and every
        // view write below is skipped too, because each one needs a set bit.
        if ((dirtyFlags & 511) != 0) {
            // 385 is 256 | 128 | 1, so the subtitle is refreshed on a full refresh, on a new
            // model, or when its own observable changes.
            if ((dirtyFlags & 385) != 0) {
                if (viewModel != null) {
                    subtitleField = viewModel.statusText;
                } else {
                    subtitleField = null;
                }
                // This moves local field 0's listener to the current observable, or drops it when
                // the observable is null, so later changes arrive as onFieldChange(0, ...).
                updateRegistration(0, subtitleField);
                if (subtitleField != null) {
                    subtitleText = subtitleField.get();
                } else {
                    subtitleText = null;
                }
            } else {
                subtitleText = null;
            }
            if ((dirtyFlags & 386) != 0) {
                if (viewModel != null) {
                    actionVisibleLiveData = viewModel.canViewReportHistory;
                } else {
                    actionVisibleLiveData = null;
                }
                updateRegistration(1, actionVisibleLiveData);
                Boolean actionVisibleValue = actionVisibleLiveData != null ? actionVisibleLiveData.getValue() : null;
                // safeUnbox turns a null Boolean into false, so a missing model or value hides the
                // view.
                boolean actionVisible = ViewDataBinding.safeUnbox(actionVisibleValue);
                if ((dirtyFlags & 386) != 0) {
                    if (actionVisible) {
                        dirtyFlags |= 1024;
                    } else {
                        dirtyFlags |= 512;
                    }
                }
                // The values 0 and 8 are View.VISIBLE and View.GONE.
                actionVisibility = actionVisible ? 0 : 8;
            } else {
                actionVisibility = 0;
            }
            // 388 is 384 | 4, so this runs on a full refresh, a new model, or a like-count change.
            if ((dirtyFlags & 388) != 0) {
                if (viewModel != null) {
                    likeCountField = viewModel.likesTotal;
                } else {
                    likeCountField = null;
                }
                updateRegistration(2, likeCountField);
                Integer likeCount = likeCountField != null ? likeCountField.get() : null;
                // A null count unboxes to 0, so the text becomes "0" rather than empty.
                likeCountText = String.valueOf(ViewDataBinding.safeUnbox(likeCount));
            } else {
                likeCountText = null;
            }
            if ((dirtyFlags & 392) != 0) {
                if (viewModel != null) {
                    likedTodayCountField = viewModel.likesToday;
                } else {
                    likedTodayCountField = null;
                }
                updateRegistration(3, likedTodayCountField);
                Integer likedTodayCount = likedTodayCountField != null ? likedTodayCountField.get() : null;
                resources = this.tvLikedToday.getResources();
                // The liked-today count goes into the format string still boxed and possibly null,
                // whereas the like count is unboxed first.
                likedTodayText = resources.getString(R.string.personalcenter_liked_today1, likedTodayCount);
            } else {
                likedTodayText = null;
            }
            if ((dirtyFlags & 400) != 0) {
                if (viewModel != null) {
                    descriptionField = viewModel.summaryText;
                } else {
                    descriptionField = null;
                }
                updateRegistration(4, descriptionField);
                if (descriptionField != null) {
                    descriptionText = descriptionField.get();
                } else {
                    descriptionText = null;
                }
            } else {
                descriptionText = null;
            }
            // A listener is set only on a full refresh or a new model, and only when a model
            // exists. Otherwise a null listener clears any click handling below.
            if ((dirtyFlags & 384) == 0 || viewModel == null) {
                onClickBindingModelClick = null;
            } else {
                onClickBindingModelClick = this.mModelClickListener;
                if (onClickBindingModelClick == null) {
                    ModelClickListener modelClickListener = new ModelClickListener();
                    this.mModelClickListener = modelClickListener;
                    onClickBindingModelClick = modelClickListener;
                }
                // setModel returns the same listener here, because the model has already been
                // checked to be non-null.
                onClickBindingModelClick = onClickBindingModelClick.setModel(viewModel);
            }
            if ((dirtyFlags & 416) != 0) {
                if (viewModel != null) {
                    titleField = viewModel.displayName;
                } else {
                    titleField = null;
                }
                updateRegistration(5, titleField);
                if (titleField != null) {
                    titleText = titleField.get();
                } else {
                    titleText = null;
                }
            } else {
                titleText = null;
            }
            // 448 is 384 | 64, which covers the mutual-follow value that drives the tag
            // visibility.
            if ((dirtyFlags & 448) != 0) {
                if (viewModel != null) {
                    tagVisibleLiveData = viewModel.isMutualFollow;
                } else {
                    tagVisibleLiveData = null;
                }
                updateRegistration(6, tagVisibleLiveData);
                Boolean tagVisibleValue = tagVisibleLiveData != null ? tagVisibleLiveData.getValue() : null;
                boolean tagVisible = ViewDataBinding.safeUnbox(tagVisibleValue);
                if ((dirtyFlags & 448) != 0) {
                    if (tagVisible) {
                        dirtyFlags |= 4096;
                    } else {
                        dirtyFlags |= 2048;
                    }
                }
                tagVisibility = tagVisible ? 0 : 8;
            } else {
                tagVisibility = 0;
            }
        } else {
            // These values are placeholders only, because with no bit set none of the view writes
            // below runs.
            actionVisibility = 0;
            tagVisibility = 0;
            likedTodayText = null;
            likeCountText = null;
            descriptionText = null;
            onClickBindingModelClick = null;
            subtitleText = null;
            titleText = null;
        }
        // Each write is guarded by the same mask that guarded its computation, so a view whose
        // value was not recomputed keeps its current state.
        if ((dirtyFlags & 386) != 0) {
            this.tvAction.setVisibility(actionVisibility);
        }
        if ((dirtyFlags & 384) != 0) {
            // Both views share one listener, so a click on either calls onViewClicked on the same
            // model.
            this.tvAction.setOnClickListener(onClickBindingModelClick);
            this.tvLikeCount.setOnClickListener(onClickBindingModelClick);
        }
        if ((dirtyFlags & 416) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, titleText);
        }
        if ((dirtyFlags & 400) != 0) {
            TextViewBindingAdapter.setText(this.tvDescription, descriptionText);
        }
        if ((dirtyFlags & 385) != 0) {
            TextViewBindingAdapter.setText(this.tvSubtitle, subtitleText);
        }
        if ((dirtyFlags & 448) != 0) {
            this.tvTag.setVisibility(tagVisibility);
        }
        if ((dirtyFlags & 392) != 0) {
            TextViewBindingAdapter.setText(this.tvLikedToday, likedTodayText);
        }
        if ((dirtyFlags & 388) != 0) {
            TextViewBindingAdapter.setText(this.tvLikeCount, likeCountText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is true while any recorded change has not yet been applied by executeBindings.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The mask is replaced rather than OR-ed, because 256 alone matches every mask in
            // executeBindings.
            this.mDirtyFlags = 256;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id is the index passed to updateRegistration: 0 subtitle, 1 action visibility,
        // 2 like count, 3 liked today, 4 description, 5 title and 6 mutual follow. A true result
        // means a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeModelSubtitle((ObservableString) object, fieldId);
            case 1:
                return onChangeModelActionVisible((ObservableBoolean2) object, fieldId);
            case 2:
                return onChangeModelLikeCount((ObservableString) object, fieldId);
            case 3:
                return onChangeModelLikedTodayCount((ObservableString) object, fieldId);
            case 4:
                return onChangeModelDescription((ObservableString) object, fieldId);
            case 5:
                return onChangeModelTitle((ObservableString) object, fieldId);
            case 6:
                return onChangeModelData((ObservableBoolean2) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * The listener forwards each click, with the clicked view, to onViewClicked on whichever model
     * it currently holds.
     */
    public static class ModelClickListener implements View.OnClickListener {
        public RelativesAndFriendsDetailViewModel viewModel;

        @Override
        public void onClick(View arg0) {
            this.viewModel.onViewClicked(arg0);
        }

        public ModelClickListener setModel(RelativesAndFriendsDetailViewModel viewModel) {
            this.viewModel = viewModel;
            // Returning null for a null model lets callers clear listeners with the result.
            if (viewModel == null) {
                return null;
            }
            return this;
        }
    }
}
