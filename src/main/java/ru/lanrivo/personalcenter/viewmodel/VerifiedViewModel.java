/*
 * Holds a verification form: name, id number, id type and hint texts bound to the view.
 * submitVerification checks the inputs in order and stops at the first empty name or id number,
 * showing a toast. Clicks are forwarded as view ids through selectedViewId so the screen can react
 * to them.
 */
package ru.lanrivo.personalcenter.viewmodel;

import android.app.Application;
import android.view.View;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.personalcenter.R;

import unnamed.MutableEvent;
import unnamed.NullEmptyUtils;
import unnamed.ObservableBoolean2;
import unnamed.ObservableString;
import unnamed.PersonalCenterViewModel2;

public class VerifiedViewModel extends BaseViewModel<PersonalCenterViewModel2> {


    public ObservableString<String> name = new ObservableString<>();
    public ObservableString<String> idNumber = new ObservableString<>();
    public ObservableString<String> idType = new ObservableString<>();
    public ObservableBoolean2<Boolean> nameValid = new ObservableBoolean2<>();
    public ObservableBoolean2<Boolean> idValid = new ObservableBoolean2<>();

    public MutableEvent<Integer> selectedViewId = new MutableEvent<>();

    public ObservableString<String> nameHint = new ObservableString<>("");
    public ObservableString<String> idNumberHint = new ObservableString<>("");
    public ObservableString<String> birthHint = new ObservableString<>("");


    public VerifiedViewModel(@NonNull Application application) {
        super(application);
    }


    public void submitVerification(){
        String name = this.name.get();
        String idNumber = this.idNumber.get();
        String birthHint = this.idNumberHint.get();

        // Each failed check shows its message and returns, so only the first problem is reported.
        if (NullEmptyUtils.isEmpty7(name)) {
            ToastUtils.showShort(getContext().getString(R.string.personalcenter_verified_name_not_empty));
            return;
        }

        if (NullEmptyUtils.isEmpty7(idNumber)) {
            ToastUtils.showShort(getContext().getString(R.string.personalcenter_verified_id_num_not_empty));
            return;
        }

        // A hint that still equals the select-birth prompt counts as unset, just like an empty
        // one, and gets the same prompt as a toast.
        if (NullEmptyUtils.isEmpty7(birthHint) || birthHint.equals(getContext().getString(R.string.personalcenter_verified_select_birth))) {
            ToastUtils.showShort(getContext().getString(R.string.personalcenter_verified_select_birth));
        }

    }

    @Override
    public PersonalCenterViewModel2 createModel() {
        return new PersonalCenterViewModel2(this);
    }


    public void onViewClick(View view) {
        // Emits the clicked view's id so one observer can branch on which view was tapped.
        selectedViewId.emit(view.getId());
    }
}
