/*
 * Binds a feedback layout to a FeedbackViewModel. Two edit texts push their text into the view
 * model through change callbacks. LiveData and observable strings from the view model are pulled
 * into a count label, a hint label, the edit texts, and the submit view's click listener and
 * background. Each change sets a bit in dirtyFlags: one per observed source, one for the view
 * model and one for a full rebind. Sources are registered in slots 0 to 4, and onFieldChange
 * routes changes back to the matching flag setter. executeBindings takes and clears the flags
 * under the lock, then refreshes only the views whose bits are set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.FeedbackViewModel;

public class FeedbackBinding2 extends FeedbackBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Character codes for the count label's suffix, read only through decodeString.
     */
    private static short[] encodedChars = {7909, 7928, 7930, 7930};

    /**
     * Maps the layout ids of views that carry no binding expressions to their indices in the array
     * built by mapBindings.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.titleBar, 6);
        sViewsWithIds.put(R.id.tv_top, 7);
        sViewsWithIds.put(R.id.tv_pic, 8);
        sViewsWithIds.put(R.id.ry_pic, 9);
        sViewsWithIds.put(R.id.tv_contact, 10);
    }

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final AppCompatTextView tvCount;

    @NonNull
    public final AppCompatTextView tvHint;

    /**
     * Created on the first bind that has a view model and reused afterwards; withViewModel swaps
     * in the current view model on each rebind.
     */
    public FeedbackClickListener clickListener;

    /**
     * Runs on each edit of contentEdit and copies its text into the view model's getInputText()
     * string. Nothing is written when the view model or that string is null.
     */
    public ChangeCallback titleWatcher = new ChangeCallback() {
        @Override
        public void onChange() {
            String inputText = TextViewBindingAdapter.getTextString(contentEdit);
            FeedbackViewModel viewModel = FeedbackBinding2.this.viewModel;
            boolean onChange = false;
            onChange = viewModel != null ? true : false;
            if (onChange) {
                ObservableString<String> inputText1 = viewModel.getInputText();
                onChange = inputText1 != null ? true : false;
                if (onChange) {
                    inputText1.set(inputText);
                }
            }
        }
    };
    /**
     * Like titleWatcher, but reads contactEdit and writes into the view model's getContentText()
     * LiveData through setValue, which must run on the main thread.
     */
    public ChangeCallback contactWatcher = new ChangeCallback() {
        @Override
        public void onChange() {
            String contactText = TextViewBindingAdapter.getTextString(contactEdit);
            FeedbackViewModel viewModel = FeedbackBinding2.this.viewModel;
            boolean onChange = false;
            onChange = viewModel != null ? true : false;
            if (onChange) {
                MutableLiveData<String> contentText = viewModel.getContentText();
                onChange = contentText != null ? true : false;
                if (onChange) {
                    contentText.setValue(contactText);
                }
            }
        }
    };

    /**
     * Bits are 0x1 count source, 0x2 content text, 0x4 length color, 0x8 input text, 0x10 hint
     * text, 0x20 view model and 0x40 full rebind. The field starts at -1, but the constructor's
     * invalidateAll() replaces it with 0x40.
     */
    public long dirtyFlags = -1;

    /**
     * XORs each code in encodedChars from begin up to end with xorKey. end must not be below begin
     * and must stay within the array.
     */
    private static String decodeString(int begin, int end, int xorKey) {
        char[] charArray = new char[end - begin];
        for (int i = 0; i < end - begin; i++) {
            charArray[i] = (char) (encodedChars[begin + i] ^ xorKey);
        }
        return new String(charArray);
    }

    public FeedbackBinding2(@Nullable DataBindingComponent bindingComponent,
                            @NonNull View root) {
        // mapBindings walks root and collects 11 views into one array, placed by their binding
        // tags or by the sViewsWithIds entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    /**
     * Indices 6 to 10 come from sViewsWithIds. The views at the other indices carry binding tags,
     * which are cleared with setTag(null) once each view is captured.
     */
    public FeedbackBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 matches the five registration slots, 0 to 4, used in executeBindings and
        // onFieldChange.
        super(bindingComponent, root, 5
                , (AppCompatEditText) bindings[4]
                , (AppCompatEditText) bindings[2]
                , (RecyclerView) bindings[9]
                , (TitleBar) bindings[6]
                , (AppCompatTextView) bindings[10]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[7]
                );
        this.contentEdit.setTag(null);
        this.contactEdit.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvCount = (AppCompatTextView) bindings[1];
        this.tvCount.setTag(null);
        this.tvHint = (AppCompatTextView) bindings[3];
        this.tvHint.setTag(null);
        this.submitText.setTag(null);
        setRootTag(root);
        // Marks the whole layout for binding and schedules the first executeBindings.
        invalidateAll();
    }

    /**
     * Only BR.viewModel is accepted; any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        int viewModel = BR.viewModel;
        boolean variableSet = true;
        if (viewModel == variableId) {
            setViewModel((FeedbackViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x20 is part of every source mask in executeBindings, so a new view model causes every
     * view to be re-read from it.
     */
    @Override
    public void setViewModel(@Nullable FeedbackViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Each onChange handler sets its bit only for BR._all. Any other field id returns false, so no
     * rebind is requested.
     */
    public final boolean onChangeViewModelTitle(ObservableString<String> inputText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelLevel(MediatorLiveData<Integer> lengthColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelPic(ObservableString<String> hintText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelText(MutableLiveData<String> contentText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelCount(MediatorLiveData<Integer> lengthCountSource, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and cleared under the lock, so a change that arrives during this pass
     * stays pending for the next one.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String countSource = null;
        FeedbackViewModel viewModel = this.viewModel;
        FeedbackClickListener listener = null;
        String textText = null;
        int lengthColor = 0;
        String contentTextText = null;
        String hintTextText = null;
        // 0x7f covers all seven bits. Each block below re-reads one source when its own bit, the
        // view-model bit 0x20 or the full-rebind bit 0x40 is set. For example, with only 0x4 set,
        // 0x4 & 0x64 is nonzero while every other mask gives 0, so only the length color is read
        // and applied.
        if ((dirtyFlags & 0x7f) != 0) {
            if ((dirtyFlags & 0x61) != 0) {
                {
                    MediatorLiveData<Integer> countSource1 = null;
                    if (viewModel != null) {
                        countSource1 = viewModel.getLengthCountSource();
                    }
                    // Registering in slot 0 makes later changes of this LiveData call
                    // onFieldChange(0, ...), which sets bit 0x1. Passing null drops the previous
                    // registration.
                    updateLiveDataRegistration(0, countSource1);

                    // safeUnbox turns a null value into 0, so a missing count is shown as 0
                    // followed by the suffix.
                    int countSource1Value = safeUnbox(countSource1 != null ? countSource1.getValue() : null);
                    countSource = String.valueOf(countSource1Value) + decodeString(0, 4, 7882);
                }
            }
            if ((dirtyFlags & 0x60) != 0) {
                {
                    // Without a view model, listener stays null and the submit view's click
                    // listener is cleared below.
                    if (viewModel != null) {
                        if (this.clickListener == null) {
                            this.clickListener = new FeedbackClickListener();
                        }
                        listener = this.clickListener.withViewModel(viewModel);
                    }
                }
            }
            if ((dirtyFlags & 0x62) != 0) {
                {
                    MutableLiveData<String> contentTextValue = null; // text value
                    if (viewModel != null) {
                        contentTextValue = viewModel.getContentText();
                    }
                    updateLiveDataRegistration(0x1, contentTextValue);
                    if (contentTextValue != null) {
                        textText = contentTextValue.getValue();
                    }
                }
            }
            if ((dirtyFlags & 0x64) != 0) {
                {
                    MediatorLiveData<Integer> lengthColorValue = null; // value
                    if (viewModel != null) {
                        lengthColorValue = viewModel.getLengthColor();
                    }
                    updateLiveDataRegistration(0x2, lengthColorValue);
                    lengthColor = safeUnbox(lengthColorValue != null ? lengthColorValue.getValue() : null);
                }
            }
            if ((dirtyFlags & 0x68) != 0) {
                {
                    ObservableString<String> inputTextText = null; // value
                    if (viewModel != null) {
                        inputTextText = viewModel.getInputText();
                    }
                    updateRegistration(0x3, inputTextText);
                    if (inputTextText != null) {
                        contentTextText = inputTextText.get();
                    }
                }
            }
            if ((dirtyFlags & 0x70) != 0) {
                {
                    ObservableString<String> hintTextText1 = null; // value
                    if (viewModel != null) {
                        hintTextText1 = viewModel.getHintText();
                    }
                    updateRegistration(0x4, hintTextText1);
                    if (hintTextText1 != null) {
                        hintTextText = hintTextText1.get();
                    }
                }
            }
        }
        // Views are updated only after every source has been read. TextViewBindingAdapter.setText
        // skips the update when the new text equals the current text.
        if ((dirtyFlags & 0x68) != 0) {
            // Text
            TextViewBindingAdapter.setText(this.contentEdit, contentTextText);
        }
        // Watchers are attached only on a full rebind (0x40). A new view model keeps the same
        // watchers, which read this.viewModel each time they run.
        if ((dirtyFlags & 0x40) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.contentEdit, null,
                    null, null, this.titleWatcher);
            TextViewBindingAdapter.setTextWatcher(this.contactEdit, null,
                    null, null, this.contactWatcher);
        }
        if ((dirtyFlags & 0x62) != 0) {
            // Text
            TextViewBindingAdapter.setText(this.contactEdit, textText); // text
        }
        if ((dirtyFlags & 0x61) != 0) {
            // Text
            TextViewBindingAdapter.setText(this.tvCount, countSource); // text
        }
        if ((dirtyFlags & 0x70) != 0) {
            // Text
            TextViewBindingAdapter.setText(this.tvHint, hintTextText); // text
        }
        if ((dirtyFlags & 0x60) != 0) {
            // click
            this.submitText.setOnClickListener(listener);
        }
        if ((dirtyFlags & 0x64) != 0) {
            ImageBinder.setViewBackground(this.submitText, lengthColor);
        }
    }

    /**
     * True while any bit is waiting for executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Replaces the flags rather than ORing them; 0x40 alone is enough because every mask checked
     * in executeBindings includes it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Routes a change from registration slots 0 to 4 to the handler for that source. The casts
     * rely on executeBindings registering the same type in the same slot.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCount((MediatorLiveData<Integer>) object, fieldId);
            case 1:
                return onChangeViewModelText((MutableLiveData<String>) object, fieldId);
            case 2:
                return onChangeViewModelLevel((MediatorLiveData<Integer>) object, fieldId);
            case 3:
                return onChangeViewModelTitle((ObservableString<String>) object, fieldId);
            case 4:
                return onChangeViewModelPic((ObservableString<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Forwards each click, with the clicked view, to the bound view model's onClickedView.
     */
    public static class FeedbackClickListener implements android.view.View.OnClickListener {
        
        public FeedbackViewModel viewModel;
        public FeedbackClickListener withViewModel(FeedbackViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }
        
        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.onClickedView(arg0);
        }
    }
}
