/*
 * Data binding for the login screen. It feeds a LoginViewModel's LiveData and ObservableField
 * values into the checkbox, edit texts, text views and button, and pushes user edits back through
 * change callbacks. Pending work is kept as bits in dirtyFlags. Setters and onFieldChange set bits
 * under the object's lock. executeBindings takes and resets the bits, re-registers observers on
 * the view model's values, reads those values, and updates only the views whose bits are set. Bit
 * 0x100 marks a full refresh and bit 0x80 a new view model. Both bits are in every mask that reads
 * a view-model value.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputLayout;

import ru.lanrivo.common.view.ClearEditText;
import ru.lanrivo.login.R;
import ru.lanrivo.login.viewmodel.LoginViewModel;

public class LoginBinding extends ActivityLoginBinding {
   /**
    * No included layouts are bound, so mapBindings receives null for includes.
    */
   @Nullable
   public static final ViewDataBinding.i sIncludes = null;
   /**
    * Maps a view id that has no binding expression to a slot in the views array, so that view
    * still ends up as a typed field.
    */
   @Nullable
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Created lazily in executeBindings and then reused; only its view model is swapped.
    */
   public LoginBinding.LoginClickListener clickListener;
   /**
    * Two-way binding for the remember checkbox. It writes the checked state into the view model's
    * policyChecked LiveData. With no view model or a null LiveData, the change is dropped.
    */
   public ChangeCallback rememberCheckedListener = new ChangeCallback() {
      @Override
      public void onChange() {
         boolean checked = LoginBinding.this.rememberCheckBox.isChecked();
         LoginViewModel viewModel = LoginBinding.this.viewModel;
         if(viewModel != null) {
            MutableLiveData<Boolean> value = viewModel.getPolicyChecked();
            if(value != null) {
               value.setValue(checked);
            }
         }

      }
   };
   /**
    * Copies the account field's text into the view model's phone LiveData on every text change,
    * with the same null checks.
    */
   public ChangeCallback phoneChangedListener = new ChangeCallback() {
      @Override
      public void onChange() {
         String text = TextViewBindingAdapter.getTextString(LoginBinding.this.accountEditText);
         LoginViewModel viewModel = LoginBinding.this.viewModel;
         if(viewModel != null) {
            MutableLiveData<String> value = viewModel.getPhone();
            if(value != null) {
               value.setValue(text);
            }
         }

      }
   };
   /**
    * Copies the password field's text into the view model's password LiveData on every change.
    */
   public ChangeCallback passwordChangedListener = new ChangeCallback() {
      @Override
      public void onChange() {
         String text = TextViewBindingAdapter.getTextString(LoginBinding.this.passwordEditText);
         LoginViewModel viewModel = LoginBinding.this.viewModel;
         if(viewModel != null) {
            MutableLiveData<String> value = viewModel.getPassword();
            if(value != null) {
               value.setValue(text);
            }
         }

      }
   };
   /**
    * Copies the code field's text into the view model's SMS code, an ObservableField, so it uses
    * set instead of setValue.
    */
   public ChangeCallback smsCodeChangedListener = new ChangeCallback() {
      @Override
      public void onChange() {
         String text = TextViewBindingAdapter.getTextString(LoginBinding.this.codeEditText);
         LoginViewModel viewModel = LoginBinding.this.viewModel;
         if(viewModel != null) {
            ObservableField<String> value = viewModel.getSmsCode();
            if(value != null) {
               value.set(text);
            }
         }

      }
   };
   // Bit set of bindings that still have to be applied
   public long dirtyFlags = -1L;
   /**
    * Root layout, taken from slot 0 of the mapped views.
    */
   @NonNull
   public final ConstraintLayout constraintRoot;

   static {
      // The view with this id lands in slot 12 of the 13-slot views array, which the main
      // constructor casts to a TextView.
      sViewsWithIds.put(R.id.tv_ar_pl, 12);
   }

   public LoginBinding(@Nullable DataBindingComponent component, @NonNull View root) {
      // Collects the layout's 13 views into an array indexed by slot, then hands it to the main
      // constructor.
      this(component, root, ViewDataBinding.mapBindings(component, root, 13, sIncludes, sViewsWithIds));
   }

   public LoginBinding(DataBindingComponent component, View root, Object[] views) {
      // 7 is the number of observable values this binding can register, local field ids 0 to 6.
      // The array slots are cast to the superclass's typed view fields in a fixed order.
      super(component, root, 7, (CheckBox)views[11], (ClearEditText)views[4], (EditText)views[6], (TextInputLayout)views[5], (TextView)views[12], (TextView)views[7], (TextView)views[8], (TextView)views[9], (TextView)views[1], (TextView)views[10], (TextView)views[3], (TextView)views[2]);
      // The binding tags that the layout put on the views are cleared once the views are mapped.
      this.rememberCheckBox.setTag(null);
      this.accountEditText.setTag(null);
      this.passwordEditText.setTag(null);
      this.constraintRoot = (ConstraintLayout)views[0];
      this.constraintRoot.setTag(null);
      this.passwordLayout.setTag(null);
      this.loginButton.setTag(null);
      this.codeEditText.setTag(null);
      this.passwordActionText.setTag(null);
      this.errorTextView.setTag(null);
      this.switchModeText.setTag(null);
      this.smsModeText.setTag(null);
      this.actionText.setTag(null);
      // Tags the root with this binding so the binding can be found from the view later.
      this.setRootTag(root);
      // Sets the full-refresh bit and requests a rebind, so the first executeBindings fills every
      // view.
      this.invalidateAll();
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object variable) {
      boolean handled;
      // Only the viewModel variable is supported. Any other id returns false so the caller knows
      // nothing was applied.
      if(BR.viewModel == variableId) {
         this.setViewModel((LoginViewModel)variable);
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }

   @Override
   public void setViewModel(@Nullable LoginViewModel viewModel) {
      this.viewModel = viewModel;
      synchronized(this) {
         // Bit 0x80 is in every mask that reads from the view model, so a new view model re-reads
         // all values and re-registers every observer.
         this.dirtyFlags |= 128L;
      }

      // Notifies this binding's own observers, then schedules executeBindings instead of running
      // it now.
      this.notifyPropertyChanged(BR.viewModel);
      super.requestRebind();
   }

   public final boolean onChangeRememberChecked(LiveData<Boolean> value, int fieldId) {
      // Each onChange method acts only on the catch-all field id. It marks its bit dirty and
      // returns true so a rebind follows. Other ids return false. Bit 0x1 feeds mask 0x181, the
      // remember checkbox.
      if(fieldId == BR._all) {
         synchronized(this) {
            this.dirtyFlags |= 1L;
            return true;
         }
      }

      return false;
   }

   public final boolean onChangeErrorText(ObservableField<String> value, int fieldId) {
      // Bit 0x8 feeds mask 0x188, the error text view.
      if(fieldId == BR._all) {
         synchronized(this) {
            this.dirtyFlags |= 8L;
            return true;
         }
      }

      return false;
   }

   public final boolean onChangeCodeText(ObservableField<String> value, int fieldId) {
      // Bit 0x20 feeds mask 0x1a0, the SMS code field.
      if(fieldId == BR._all) {
         synchronized(this) {
            this.dirtyFlags |= 32L;
            return true;
         }
      }

      return false;
   }

   public final boolean onChangeStatusCode(LiveData<Integer> value, int fieldId) {
      // Bit 0x40 feeds mask 0x1c0, the login button's status.
      if(fieldId == BR._all) {
         synchronized(this) {
            this.dirtyFlags |= 64L;
            return true;
         }
      }

      return false;
   }

   public final boolean onChangeLoginMode(LiveData<Integer> value, int fieldId) {
      // Bit 0x10 feeds mask 0x190, the mode-dependent texts and visibilities.
      if(fieldId == BR._all) {
         synchronized(this) {
            this.dirtyFlags |= 16L;
            return true;
         }
      }

      return false;
   }

   public final boolean onChangePasswordText(LiveData<String> value, int fieldId) {
      // Bit 0x4 feeds mask 0x184, the password field.
      if(fieldId == BR._all) {
         synchronized(this) {
            this.dirtyFlags |= 4L;
            return true;
         }
      }

      return false;
   }

   public final boolean onChangeAccountText(LiveData<String> value, int fieldId) {
      // Bit 0x2 feeds mask 0x182, the account field.
      if(fieldId == BR._all) {
         synchronized(this) {
            this.dirtyFlags |= 2L;
            return true;
         }
      }

      return false;
   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         // The bits are taken and reset under the lock. A change that arrives during this pass
         // sets fresh bits and leads to another pass, so it is not lost.
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      // Read once, so the whole pass works on a single view model.
      LoginViewModel viewModel = this.viewModel;
      String passwordText;
      String errorText;
      String loginText;
      int passwordVisibility;
      String modeSwitchText;
      int smsVisibility;
      String codeText;
      LoginBinding.LoginClickListener listener;
      int statusCode;
      String accountText;
      boolean rememberChecked;
      // 0x1ff covers the nine tracked bits. When none are set, nothing is read and every apply
      // block below is skipped as well.
      if((dirtyFlags & 0x1ffL) != 0L) {
         if((dirtyFlags & 0x181L) != 0L) {
            LiveData data;
            if(viewModel != null) {
               data = viewModel.getPolicyChecked();
            } else {
               data = null;
            }

            // Registering under local field id 0 points observation at the current view model's
            // value, so its later changes reach onFieldChange case 0.
            this.updateLiveDataRegistration(0, data);
            // safeUnbox turns a missing LiveData or a null value into false.
            rememberChecked = ViewDataBinding.safeUnbox(data != null ? (Boolean)data.getValue() : null);
         } else {
            rememberChecked = false;
         }

         if((dirtyFlags & 0x182L) != 0L) {
            LiveData data;
            if(viewModel != null) {
               data = viewModel.getPhone();
            } else {
               data = null;
            }

            this.updateLiveDataRegistration(1, data);
            if(data != null) {
               accountText = (String)data.getValue();
            } else {
               accountText = null;
            }
         } else {
            accountText = null;
         }

         if((dirtyFlags & 0x184L) != 0L) {
            LiveData data;
            if(viewModel != null) {
               data = viewModel.getPassword();
            } else {
               data = null;
            }

            this.updateLiveDataRegistration(2, data);
            if(data != null) {
               passwordText = (String)data.getValue();
            } else {
               passwordText = null;
            }
         } else {
            passwordText = null;
         }

         if((dirtyFlags & 0x188L) != 0L) {
            ObservableField<String> errorValue;
            if(viewModel != null) {
               errorValue = viewModel.getErrorMessage();
            } else {
               errorValue = null;
            }

            // The error message is an ObservableField, so it uses updateRegistration instead of
            // the LiveData variant.
            this.updateRegistration(3, errorValue);
            if(errorValue != null) {
               errorText = errorValue.get();
            } else {
               errorText = null;
            }
         } else {
            errorText = null;
         }

         long modeFlags = dirtyFlags & 0x190L;
         if(modeFlags != 0L) {
            LiveData data;
            if(viewModel != null) {
               data = viewModel.getLoginMode();
            } else {
               data = null;
            }

            this.updateLiveDataRegistration(4, data);
            // Mode 2 is login by SMS code
            boolean smsMode = ViewDataBinding.safeUnbox(data != null ? (Integer)data.getValue() : null) == 2;
            // The extra bits 0x200 to 0x10000 only record which branch was taken. No mask tested
            // later includes them, so they do not change what gets applied.
            if(modeFlags != 0L) {
               if(smsMode) {
                  dirtyFlags = dirtyFlags | 0x400L | 0x1000L | 0x4000L | 0x10000L;
               } else {
                  dirtyFlags = dirtyFlags | 0x200L | 0x800L | 0x2000L | 0x8000L;
               }
            }

            // Example: mode 2 gives the get-SMS-code label, hides the password layout and its
            // action text (8, GONE), and shows the SMS text (0, VISIBLE). Any other mode,
            // including a missing value unboxed to 0, gives the login label, shows the password
            // views, and makes the SMS text INVISIBLE (4), which keeps its space.
            loginText = this.loginButton.getResources().getString(smsMode ? R.string.login_getSmsCode : R.string.login_login);
            if(smsMode) {
               passwordVisibility = 8;
            } else {
               passwordVisibility = 0;
            }

            modeSwitchText = smsMode ? this.switchModeText.getResources().getString(R.string.login_by_pwd) : this.switchModeText.getResources().getString(R.string.login_by_sms);
            if(!smsMode) {
               smsVisibility = 4;
            } else {
               smsVisibility = 0;
            }
         } else {
            modeSwitchText = null;
            loginText = null;
            passwordVisibility = 0;
            smsVisibility = 0;
         }

         if((dirtyFlags & 0x1a0L) != 0L) {
            ObservableField<String> codeValue;
            if(viewModel != null) {
               codeValue = viewModel.getSmsCode();
            } else {
               codeValue = null;
            }

            this.updateRegistration(5, codeValue);
            if(codeValue != null) {
               codeText = codeValue.get();
            } else {
               codeText = null;
            }
         } else {
            codeText = null;
         }

         // A click listener exists only when there is a view model. Otherwise null is set on every
         // click target, which removes its click handling.
         if((dirtyFlags & 0x180L) != 0L && viewModel != null) {
            LoginBinding.LoginClickListener clickListener = this.clickListener;
            if(clickListener == null) {
               clickListener = new LoginBinding.LoginClickListener();
               this.clickListener = clickListener;
            }

            // setViewModel hands back the shared listener now bound to this view model.
            listener = clickListener.setViewModel(viewModel);
         } else {
            listener = null;
         }

         if((dirtyFlags & 0x1c0L) != 0L) {
            LiveData data;
            if(viewModel != null) {
               data = viewModel.getButtonBackground();
            } else {
               data = null;
            }

            this.updateLiveDataRegistration(6, data);
            // The button background value goes to ViewAdapters.setStatus in the apply phase; a
            // missing value becomes 0.
            statusCode = ViewDataBinding.safeUnbox(data != null ? (Integer)data.getValue() : null);
         } else {
            statusCode = 0;
         }
      } else {
         accountText = null;
         modeSwitchText = null;
         codeText = null;
         statusCode = 0;
         listener = null;
         errorText = null;
         loginText = null;
         rememberChecked = false;
         passwordText = null;
         passwordVisibility = 0;
         smsVisibility = 0;
      }

      // Apply phase: each view is written only when a bit in its mask was set in this pass.
      if((dirtyFlags & 0x181L) != 0L) {
         CompoundButtonBindingAdapter.setChecked(this.rememberCheckBox, rememberChecked);
      }

      if((dirtyFlags & 0x100L) != 0L) {
         // The change callbacks are attached only on a full refresh. They read the current
         // viewModel at the moment of each change, so a new view model needs no new callbacks.
         CompoundButtonBindingAdapter.setListeners(this.rememberCheckBox, null, this.rememberCheckedListener);
         TextViewBindingAdapter.setTextWatcher(this.accountEditText, null, null, null, this.phoneChangedListener);
         TextViewBindingAdapter.setTextWatcher(this.passwordEditText, null, null, null, this.passwordChangedListener);
         TextViewBindingAdapter.setTextWatcher(this.codeEditText, null, null, null, this.smsCodeChangedListener);
      }

      if((dirtyFlags & 0x182L) != 0L) {
         TextViewBindingAdapter.setText(this.accountEditText, accountText);
      }

      if((dirtyFlags & 0x184L) != 0L) {
         TextViewBindingAdapter.setText(this.passwordEditText, passwordText);
      }

      if((dirtyFlags & 0x190L) != 0L) {
         this.passwordLayout.setVisibility(passwordVisibility);
         TextViewBindingAdapter.setText(this.loginButton, loginText);
         this.passwordActionText.setVisibility(passwordVisibility);
         TextViewBindingAdapter.setText(this.switchModeText, modeSwitchText);
         this.smsModeText.setVisibility(smsVisibility);
      }

      if((dirtyFlags & 0x1c0L) != 0L) {
         ViewAdapters.setStatus(this.loginButton, statusCode);
      }

      if((dirtyFlags & 0x180L) != 0L) {
         // One listener serves all five clickable views, and the view model's onClick receives the
         // clicked view.
         this.loginButton.setOnClickListener(listener);
         this.passwordActionText.setOnClickListener(listener);
         this.errorTextView.setOnClickListener(listener);
         this.switchModeText.setOnClickListener(listener);
         this.actionText.setOnClickListener(listener);
      }

      if((dirtyFlags & 0x1a0L) != 0L) {
         TextViewBindingAdapter.setText(this.codeEditText, codeText);
      }

      if((dirtyFlags & 0x188L) != 0L) {
         TextViewBindingAdapter.setText(this.errorTextView, errorText);
      }

   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         // Any set bit means executeBindings still has work to do.
         return this.dirtyFlags != 0L;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Assigned instead of OR-ed, because 0x100 alone already selects every apply block.
         this.dirtyFlags = 256L;
      }

      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed;
      // Local field ids match the slots passed to the registration calls in executeBindings.
      // Example: a change to the login mode LiveData arrives as id 4 and sets bit 0x10.
      switch(localFieldId) {
      case 0:
         changed = this.onChangeRememberChecked((LiveData)object, fieldId);
         break;
      case 1:
         changed = this.onChangeAccountText((LiveData)object, fieldId);
         break;
      case 2:
         changed = this.onChangePasswordText((LiveData)object, fieldId);
         break;
      case 3:
         changed = this.onChangeErrorText((ObservableField)object, fieldId);
         break;
      case 4:
         changed = this.onChangeLoginMode((LiveData)object, fieldId);
         break;
      case 5:
         changed = this.onChangeCodeText((ObservableField)object, fieldId);
         break;
      case 6:
         changed = this.onChangeStatusCode((LiveData)object, fieldId);
         break;
      default:
         changed = false;
      }

      return changed;
   }

   /**
    * Click listener that forwards every click to the view model it holds.
    */
   public static class LoginClickListener implements View.OnClickListener {
      public LoginViewModel viewModel;

      /**
       * Returns null for a null view model, so the result can be used directly to clear click
       * listeners.
       */
      public LoginBinding.LoginClickListener setViewModel(LoginViewModel viewModel) {
         this.viewModel = viewModel;
         LoginBinding.LoginClickListener listener;
         if(viewModel == null) {
            listener = null;
         } else {
            listener = this;
         }

         return listener;
      }

      @Override
      public void onClick(View view) {
         // Expects a non-null viewModel. executeBindings installs this listener only after setting
         // a non-null one.
         this.viewModel.onClick(view);
      }
   }
}
