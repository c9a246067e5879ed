/*
 * Binds a DataEditViewModel's string fields to the edit screen in both directions and sends clicks
 * back to the view model. Pending work is kept as bits in mDirtyFlags: bits 0 to 12 stand for the
 * thirteen observable fields, 8192 for a new view model and 16384 for a full invalidation.
 * setViewModel, onFieldChange and invalidateAll only set bits and request a rebind.
 * executeBindings later takes and clears the bits, re-registers observers and writes the affected
 * values into the views. The InverseBindingListener fields copy edits from the views back into the
 * view model's fields.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.titlebar.widget.TitleBar;

import com.google.android.material.imageview.ShapeableImageView;

import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.DataEditViewModel;

public class DataEditBinding extends DataEditActivityBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Created on the first bind that has a view model, then reused. bindViewModel re-points it on
     * each later rebind.
     */
    public OnClickHandler clickListener;
    /**
     * Fires when the text watcher attached in executeBindings sees firstEditText change, and
     * copies its current text into viewModel.name. If there is no view model, or its field is
     * null, the edit is simply not stored.
     */
    public InverseBindingListener mOldText = new InverseBindingListener() {
        @Override
        public void onChange() {
            String oldText = TextViewBindingAdapter.getText(DataEditBinding.this.firstEditText);
            DataEditViewModel dataEditViewModel = DataEditBinding.this.viewModel;
            boolean flag = dataEditViewModel != null;
            if (flag) {
                ObservableField<String> name = dataEditViewModel.name;
                boolean flag2 = name != null;
                if (flag2) {
                    // set fires onChangeName, which schedules a rebind that writes the same text
                    // back. TextViewBindingAdapter.setText skips text equal to what the view
                    // already shows, so the round trip ends there.
                    name.set(oldText);
                }
            }
        }
    };
    /**
     * Write-back from secondEditText into viewModel.phone, with the same null guards.
     */
    public InverseBindingListener mTextOld = new InverseBindingListener() {
        @Override
        public void onChange() {
            String oldText = TextViewBindingAdapter.getText(DataEditBinding.this.secondEditText);
            DataEditViewModel dataEditViewModel = DataEditBinding.this.viewModel;
            boolean flag = dataEditViewModel != null;
            if (flag) {
                ObservableField<String> name = dataEditViewModel.phone;
                boolean flag2 = name != null;
                if (flag2) {
                    name.set(oldText);
                }
            }
        }
    };
    /**
     * Write-back from thirdEditText into viewModel.email.
     */
    public InverseBindingListener mTextOle = new InverseBindingListener() {
        @Override
        public void onChange() {
            String oldText = TextViewBindingAdapter.getText(DataEditBinding.this.thirdEditText);
            DataEditViewModel dataEditViewModel = DataEditBinding.this.viewModel;
            boolean flag = dataEditViewModel != null;
            if (flag) {
                ObservableField<String> name = dataEditViewModel.email;
                boolean flag2 = name != null;
                if (flag2) {
                    name.set(oldText);
                }
            }
        }
    };
    /**
     * Write-back from label1 into viewModel.address.
     */
    public InverseBindingListener mLabelPersonalAddress = new InverseBindingListener() {
        @Override
        public void onChange() {
            String oldText = TextViewBindingAdapter.getText(DataEditBinding.this.label1);
            DataEditViewModel dataEditViewModel = DataEditBinding.this.viewModel;
            boolean flag = dataEditViewModel != null;
            if (flag) {
                ObservableField<String> order = dataEditViewModel.address;
                boolean flag2 = order != null;
                if (flag2) {
                    order.set(oldText);
                }
            }
        }
    };
    /**
     * Write-back from label2 into viewModel.company.
     */
    public InverseBindingListener mLabelPersonalCompany = new InverseBindingListener() {
        @Override
        public void onChange() {
            String oldText = TextViewBindingAdapter.getText(DataEditBinding.this.label2);
            DataEditViewModel dataEditViewModel = DataEditBinding.this.viewModel;
            boolean flag = dataEditViewModel != null;
            if (flag) {
                ObservableField<String> order = dataEditViewModel.company;
                boolean flag2 = order != null;
                if (flag2) {
                    order.set(oldText);
                }
            }
        }
    };
    /**
     * Write-back from label3 into viewModel.postCode.
     */
    public InverseBindingListener mLabelPersonalPostCode = new InverseBindingListener() {
        @Override
        public void onChange() {
            String oldText = TextViewBindingAdapter.getText(DataEditBinding.this.label3);
            DataEditViewModel dataEditViewModel = DataEditBinding.this.viewModel;
            boolean flag = dataEditViewModel != null;
            if (flag) {
                ObservableField<String> order = dataEditViewModel.postCode;
                boolean flag2 = order != null;
                if (flag2) {
                    order.set(oldText);
                }
            }
        }
    };
    /**
     * Write-back from label4 into viewModel.birthday.
     */
    public InverseBindingListener mLabelPersonalBirthday = new InverseBindingListener() {
        @Override
        public void onChange() {
            String oldText = TextViewBindingAdapter.getText(DataEditBinding.this.label4);
            DataEditViewModel dataEditViewModel = DataEditBinding.this.viewModel;
            boolean flag = dataEditViewModel != null;
            if (flag) {
                ObservableField<String> order = dataEditViewModel.birthday;
                boolean flag2 = order != null;
                if (flag2) {
                    order.set(oldText);
                }
            }
        }
    };
    /**
     * Write-back from label6 into viewModel.hobby.
     */
    public InverseBindingListener mLabelPersonalH = new InverseBindingListener() {
        @Override
        public void onChange() {
            String oldText = TextViewBindingAdapter.getText(DataEditBinding.this.label6);
            DataEditViewModel dataEditViewModel = DataEditBinding.this.viewModel;
            boolean flag = dataEditViewModel != null;
            if (flag) {
                ObservableField<String> order = dataEditViewModel.hobby;
                boolean flag2 = order != null;
                if (flag2) {
                    order.set(oldText);
                }
            }
        }
    };
    /**
     * Write-back from label7 into viewModel.gender.
     */
    public InverseBindingListener mLabelPersonalSex = new InverseBindingListener() {
        @Override
        public void onChange() {
            String oldText = TextViewBindingAdapter.getText(DataEditBinding.this.label7);
            DataEditViewModel dataEditViewModel = DataEditBinding.this.viewModel;
            boolean flag = dataEditViewModel != null;
            if (flag) {
                ObservableField<String> order = dataEditViewModel.gender;
                boolean flag2 = order != null;
                if (flag2) {
                    order.set(oldText);
                }
            }
        }
    };
    /**
     * Write-back from fourthEditText into viewModel.id.
     */
    public InverseBindingListener mTextPra = new InverseBindingListener() {
        @Override
        public void onChange() {
            String oldText = TextViewBindingAdapter.getText(DataEditBinding.this.fourthEditText);
            DataEditViewModel dataEditViewModel = DataEditBinding.this.viewModel;
            boolean flag = dataEditViewModel != null;
            if (flag) {
                ObservableField<String> order = dataEditViewModel.id;
                boolean flag2 = order != null;
                if (flag2) {
                    order.set(oldText);
                }
            }
        }
    };
    /**
     * Bitset of pending updates, guarded by this. It starts as all ones, but the constructor's
     * invalidateAll replaces it with 16384 before any bind runs.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout rootLayout2;
    @NonNull
    public final TextView tvValueOne;
    @NonNull
    public final TextView tvValueTwo;
    @NonNull
    public final TextView tvValueThree;

    static {
        // Slots 24 to 28 follow the 0 to 23 slots of tagged views, which gives the 29 slots
        // requested from mapBindings.
        sViewsWithIds.put(R.id.titleBar, 24);
        sViewsWithIds.put(R.id.iv_avatar, 25);
        sViewsWithIds.put(R.id.iv_head_arrow, 26);
        sViewsWithIds.put(R.id.tv_zlfs_title, 27);
        sViewsWithIds.put(R.id.tv_labor_intensity, 28);
    }

    public DataEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 29-slot array with views found by binding tag or by
        // the ids above. The other constructor then casts those slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    public DataEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match the slot mapBindings filled for that view. The 13 equals the count
        // of local field ids, 0 to 12, that onFieldChange dispatches on.
        super(bindingComponent, root, 13, (ConstraintLayout) bindings[16], (EditText) bindings[1], (EditText) bindings[5], (EditText) bindings[4], (ShapeableImageView) bindings[25], (ImageView) bindings[26], (RelativeLayout) bindings[8], (RelativeLayout) bindings[14], (RelativeLayout) bindings[6], (RelativeLayout) bindings[22], (RelativeLayout) bindings[3], (ConstraintLayout) bindings[18], (RelativeLayout) bindings[10], (RelativeLayout) bindings[20], (RelativeLayout) bindings[12], (TitleBar) bindings[24], (TextView) bindings[9], (TextView) bindings[7], (TextView) bindings[15], (TextView) bindings[13], (TextView) bindings[28], (TextView) bindings[11], (TextView) bindings[17], (EditText) bindings[2], (TextView) bindings[27]);
        // The tags only served to locate views for mapBindings. Clearing them leaves each view's
        // tag free.
        this.rootLayout.setTag(null);
        this.firstEditText.setTag(null);
        this.secondEditText.setTag(null);
        this.thirdEditText.setTag(null);
        this.rootLayout2 = (LinearLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.tvValueOne = (TextView) bindings[19];
        this.tvValueOne.setTag(null);
        this.tvValueTwo = (TextView) bindings[21];
        this.tvValueTwo.setTag(null);
        this.tvValueThree = (TextView) bindings[23];
        this.tvValueThree.setTag(null);
        this.row1Layout.setTag(null);
        this.row2Layout.setTag(null);
        this.row3Layout.setTag(null);
        this.row4Layout.setTag(null);
        this.row5Layout.setTag(null);
        this.contentLayout.setTag(null);
        this.row6Layout.setTag(null);
        this.row7Layout.setTag(null);
        this.row8Layout.setTag(null);
        this.label1.setTag(null);
        this.label2.setTag(null);
        this.label3.setTag(null);
        this.label4.setTag(null);
        this.label6.setTag(null);
        this.label7.setTag(null);
        this.fourthEditText.setTag(null);
        // Links the binding to root. invalidateAll then schedules the first full bind.
        setRootTag(root);
        // Sets mDirtyFlags to 16384, so the first pass fills every view and attaches the text
        // watchers.
        invalidateAll();
    }

    /**
     * Stores the model and marks bit 8192. Every field mask in executeBindings includes that bit,
     * so the next pass re-reads and re-registers all thirteen fields of the new model, or
     * unregisters them when the model is null.
     */
    @Override // unnamed.DataEditActivityBinding
    public void setViewModel(@Nullable DataEditViewModel Variable) {
        this.viewModel = Variable;
        synchronized (this) {
            this.mDirtyFlags |= 8192;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Accepts only BR.viewModel. Any other id returns false, telling the caller the layout has no
     * such variable. A value of another type throws ClassCastException.
     */
    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel != variableId) {
            return false;
        }
        setViewModel((DataEditViewModel) variable);
        return true;
    }

    /**
     * Called when a registered observable changes. localFieldId is the id passed to
     * updateRegistration in executeBindings, so both places must keep the same numbering.
     * Returning true makes the base class schedule a rebind.
     */
    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeEmail((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeCompany((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeBirthday((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeAddress((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeId((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeHobby((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeRemark((ObservableField<String>) object, fieldId);
            case 7:
                return onChangeSignature((ObservableField<String>) object, fieldId);
            case 8:
                return onChangeGender((ObservableField<String>) object, fieldId);
            case 9:
                return onChangeNickname((ObservableField<String>) object, fieldId);
            case 10:
                return onChangePostCode((ObservableField<String>) object, fieldId);
            case 11:
                return onChangePhone((ObservableField<String>) object, fieldId);
            case 12:
                return onChangeName((ObservableField<String>) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Reacts only to BR._all, the id reported when an ObservableField's value is set, and marks
     * bit 1 for email. Other property ids return false and cause no rebind.
     */
    public final boolean onChangeEmail(ObservableField<String> ObservableString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 2 for company.
     */
    public final boolean onChangeCompany(ObservableField<String> ObservableString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 4 for birthday.
     */
    public final boolean onChangeBirthday(ObservableField<String> ObservableString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 8 for address.
     */
    public final boolean onChangeAddress(ObservableField<String> ObservableString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 16 for id.
     */
    public final boolean onChangeId(ObservableField<String> ObservableString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 32 for hobby.
     */
    public final boolean onChangeHobby(ObservableField<String> ObservableString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 64 for remark.
     */
    public final boolean onChangeRemark(ObservableField<String> ObservableString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 128 for signature.
     */
    public final boolean onChangeSignature(ObservableField<String> ObservableString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 256 for gender.
     */
    public final boolean onChangeGender(ObservableField<String> ObservableString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 512 for nickname.
     */
    public final boolean onChangeNickname(ObservableField<String> ObservableString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 512;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 1024 for postCode.
     */
    public final boolean onChangePostCode(ObservableField<String> ObservableString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1024;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 2048 for phone.
     */
    public final boolean onChangePhone(ObservableField<String> ObservableString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2048;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 4096 for name.
     */
    public final boolean onChangeName(ObservableField<String> ObservableString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4096;
            }
            return true;
        }
        return false;
    }

    /**
     * Pushes pending changes into the views. Only views whose mask intersects the snapshot are
     * touched.
     */
    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags under the lock. A change that arrives while the views are
        // being updated then sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DataEditViewModel viewModel = this.viewModel;
        String phoneGet;
        String nameGet;
        String idGet;
        String remarkGet;
        String signatureGet;
        String addressGet;
        String hobbyGet;
        String companyGet;
        String birthdayGet;
        OnClickHandler clickHandler;
        String emailGet;
        String nicknameGet;
        String postCodeGet;
        String genderGet;
        // 32767 covers bits 0 to 14. If none is set there is nothing to read, and every value
        // stays null.
        if ((32767 & dirtyFlags) != 0) {
            // Each mask is the field's own bit plus 24576, which is 8192 (new model) plus 16384
            // (full invalidation). For email, 1 + 24576 = 24577, so a direct change, a new model
            // and a full rebind all re-read it.
            if ((dirtyFlags & 24577) != 0) {
                ObservableField<String> email = viewModel != null ? viewModel.email : null;
                // Moves local id 0's observer onto the current email field, leaving a replaced
                // field unobserved. A null field unregisters it.
                updateRegistration(0, email);
                if (email != null) {
                    emailGet = email.get();
                } else {
                    emailGet = null;
                }
            } else {
                // Left null when the bit is clear. The matching setText below tests the same mask,
                // so this null never reaches a view.
                emailGet = null;
            }
            if ((dirtyFlags & 24578) != 0) {
                ObservableField<String> company = viewModel != null ? viewModel.company : null;
                updateRegistration(1, company);
                if (company != null) {
                    companyGet = company.get();
                } else {
                    companyGet = null;
                }
            } else {
                companyGet = null;
            }
            if ((dirtyFlags & 24580) != 0) {
                ObservableField<String> birthday = viewModel != null ? viewModel.birthday : null;
                updateRegistration(2, birthday);
                if (birthday != null) {
                    birthdayGet = birthday.get();
                } else {
                    birthdayGet = null;
                }
            } else {
                birthdayGet = null;
            }
            if ((dirtyFlags & 24584) != 0) {
                ObservableField<String> address = viewModel != null ? viewModel.address : null;
                updateRegistration(3, address);
                if (address != null) {
                    addressGet = address.get();
                } else {
                    addressGet = null;
                }
            } else {
                addressGet = null;
            }
            if ((dirtyFlags & 24592) != 0) {
                ObservableField<String> id = viewModel != null ? viewModel.id : null;
                updateRegistration(4, id);
                if (id != null) {
                    idGet = id.get();
                } else {
                    idGet = null;
                }
            } else {
                idGet = null;
            }
            if ((dirtyFlags & 24608) != 0) {
                ObservableField<String> hobby = viewModel != null ? viewModel.hobby : null;
                updateRegistration(5, hobby);
                if (hobby != null) {
                    hobbyGet = hobby.get();
                } else {
                    hobbyGet = null;
                }
            } else {
                hobbyGet = null;
            }
            // 24640 is remark's bit 64 plus 24576.
            if ((dirtyFlags & 24640) != 0) {
                ObservableField<String> remark = viewModel != null ? viewModel.remark : null;
                updateRegistration(6, remark);
                if (remark != null) {
                    remarkGet = remark.get();
                } else {
                    remarkGet = null;
                }
            } else {
                remarkGet = null;
            }
            if ((dirtyFlags & 24704) != 0) {
                ObservableField<String> signature = viewModel != null ? viewModel.signature : null;
                updateRegistration(7, signature);
                if (signature != null) {
                    signatureGet = signature.get();
                } else {
                    signatureGet = null;
                }
            } else {
                signatureGet = null;
            }
            if ((dirtyFlags & 24832) != 0) {
                ObservableField<String> gender = viewModel != null ? viewModel.gender : null;
                updateRegistration(8, gender);
                if (gender != null) {
                    genderGet = gender.get();
                } else {
                    genderGet = null;
                }
            } else {
                genderGet = null;
            }
            // 25088 is nickname's bit 512 plus 24576.
            if ((dirtyFlags & 25088) != 0) {
                ObservableField<String> nickname = viewModel != null ? viewModel.nickname : null;
                updateRegistration(9, nickname);
                if (nickname != null) {
                    nicknameGet = nickname.get();
                } else {
                    nicknameGet = null;
                }
            } else {
                nicknameGet = null;
            }
            // The click handler is rebuilt only on a new model or a full invalidation. With no
            // model it stays null, and the views get a null click listener.
            if ((dirtyFlags & 24576) != 0 && viewModel != null) {
                OnClickHandler onClickHandler = this.clickListener;
                if (onClickHandler == null) {
                    onClickHandler = new OnClickHandler();
                    this.clickListener = onClickHandler;
                }
                // bindViewModel returns the same instance, so every view shares this one handler.
                clickHandler = onClickHandler.bindViewModel(viewModel);
            } else {
                clickHandler = null;
            }
            if ((dirtyFlags & 25600) != 0) {
                ObservableField<String> postCode = viewModel != null ? viewModel.postCode : null;
                updateRegistration(10, postCode);
                if (postCode != null) {
                    postCodeGet = postCode.get();
                } else {
                    postCodeGet = null;
                }
            } else {
                postCodeGet = null;
            }
            if ((dirtyFlags & 26624) != 0) {
                ObservableField<String> phone = viewModel != null ? viewModel.phone : null;
                updateRegistration(11, phone);
                if (phone != null) {
                    phoneGet = phone.get();
                } else {
                    phoneGet = null;
                }
            } else {
                phoneGet = null;
            }
            // 28672 is name's bit 4096 plus 24576.
            if ((dirtyFlags & 28672) != 0) {
                ObservableField<String> name = viewModel != null ? viewModel.name : null;
                updateRegistration(12, name);
                if (name != null) {
                    nameGet = name.get();
                } else {
                    nameGet = null;
                }
            } else {
                nameGet = null;
            }
        } else {
            nameGet = null;
            phoneGet = null;
            nicknameGet = null;
            postCodeGet = null;
            clickHandler = null;
            emailGet = null;
            companyGet = null;
            birthdayGet = null;
            addressGet = null;
            hobbyGet = null;
            remarkGet = null;
            signatureGet = null;
            genderGet = null;
            idGet = null;
        }
        // All fourteen clickable views share clickHandler, and the view model receives the clicked
        // View through onClick.
        if ((dirtyFlags & 24576) != 0) {
            this.rootLayout.setOnClickListener(clickHandler);
            this.firstEditText.setOnClickListener(clickHandler);
            this.secondEditText.setOnClickListener(clickHandler);
            this.thirdEditText.setOnClickListener(clickHandler);
            this.row1Layout.setOnClickListener(clickHandler);
            this.row2Layout.setOnClickListener(clickHandler);
            this.row3Layout.setOnClickListener(clickHandler);
            this.row4Layout.setOnClickListener(clickHandler);
            this.row5Layout.setOnClickListener(clickHandler);
            this.contentLayout.setOnClickListener(clickHandler);
            this.row6Layout.setOnClickListener(clickHandler);
            this.row7Layout.setOnClickListener(clickHandler);
            this.row8Layout.setOnClickListener(clickHandler);
            this.fourthEditText.setOnClickListener(clickHandler);
        }
        // Name goes into firstEditText, which feeds back into name through the first inverse
        // listener.
        if ((dirtyFlags & 28672) != 0) {
            TextViewBindingAdapter.setText(this.firstEditText, nameGet);
        }
        // Watchers are attached only on a full invalidation (16384), not on a model change. The
        // listeners read viewModel when they fire, so they follow a new model without being
        // reattached.
        if ((dirtyFlags & 16384) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.firstEditText, null, null, null, this.mOldText);
            TextViewBindingAdapter.setTextWatcher(this.secondEditText, null, null, null, this.mTextOld);
            TextViewBindingAdapter.setTextWatcher(this.thirdEditText, null, null, null, this.mTextOle);
            TextViewBindingAdapter.setTextWatcher(this.label1, null, null, null, this.mLabelPersonalAddress);
            TextViewBindingAdapter.setTextWatcher(this.label2, null, null, null, this.mLabelPersonalCompany);
            TextViewBindingAdapter.setTextWatcher(this.label3, null, null, null, this.mLabelPersonalPostCode);
            TextViewBindingAdapter.setTextWatcher(this.label4, null, null, null, this.mLabelPersonalBirthday);
            TextViewBindingAdapter.setTextWatcher(this.label6, null, null, null, this.mLabelPersonalH);
            TextViewBindingAdapter.setTextWatcher(this.label7, null, null, null, this.mLabelPersonalSex);
            TextViewBindingAdapter.setTextWatcher(this.fourthEditText, null, null, null, this.mTextPra);
        }
        if ((dirtyFlags & 26624) != 0) {
            TextViewBindingAdapter.setText(this.secondEditText, phoneGet);
        }
        if ((dirtyFlags & 24577) != 0) {
            TextViewBindingAdapter.setText(this.thirdEditText, emailGet);
        }
        // signature, nickname and remark go only into these three TextViews and have no write-back
        // listener, so they flow one way.
        if ((dirtyFlags & 24704) != 0) {
            TextViewBindingAdapter.setText(this.tvValueOne, signatureGet);
        }
        if ((dirtyFlags & 25088) != 0) {
            TextViewBindingAdapter.setText(this.tvValueTwo, nicknameGet);
        }
        if ((dirtyFlags & 24640) != 0) {
            TextViewBindingAdapter.setText(this.tvValueThree, remarkGet);
        }
        if ((dirtyFlags & 24584) != 0) {
            TextViewBindingAdapter.setText(this.label1, addressGet);
        }
        if ((dirtyFlags & 24578) != 0) {
            TextViewBindingAdapter.setText(this.label2, companyGet);
        }
        if ((dirtyFlags & 25600) != 0) {
            TextViewBindingAdapter.setText(this.label3, postCodeGet);
        }
        // 24580 is birthday's bit 4 plus 24576.
        if ((24580 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.label4, birthdayGet);
        }
        if ((dirtyFlags & 24608) != 0) {
            TextViewBindingAdapter.setText(this.label6, hobbyGet);
        }
        if ((dirtyFlags & 24832) != 0) {
            TextViewBindingAdapter.setText(this.label7, genderGet);
        }
        // 24592 is id's bit 16 plus 24576. fourthEditText feeds back into id through the last
        // inverse listener.
        if ((dirtyFlags & 24592) != 0) {
            TextViewBindingAdapter.setText(this.fourthEditText, idGet);
        }
    }

    /**
     * Assigns 16384 rather than OR-ing it in. Bit 14 appears in every mask, so on its own it makes
     * the next pass rebind every view, attach the text watchers and rebuild the click handler.
     */
    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16384;
        }
        requestRebind();
    }

    /**
     * True while any bit waits for executeBindings.
     */
    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * One listener shared by all clickable views, forwarding each click to the bound view model.
     */
    public static class OnClickHandler implements View.OnClickListener {
        public DataEditViewModel viewModel;

        /**
         * Returns null for a null model, so views get no handler and onClick runs only while a
         * model is set.
         */
        public OnClickHandler bindViewModel(DataEditViewModel value) {
            this.viewModel = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            // Hands the clicked View to handleItemClick.
            this.viewModel.handleItemClick(view);
        }
    }
}
