/*
 * Dialog that routes content views, findViewById, title, menu invalidation and lifecycle steps to
 * an AppCompatDelegate created lazily for it. The two-argument constructor resolves a theme id,
 * gives it to both the Dialog and the delegate, and calls the delegate's z with null. The
 * constructor with a cancel listener leaves the delegate until first use. Key events go through
 * DialogKeyDispatcher with a callback that reaches the inherited Dialog.dispatchKeyEvent.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ActionMode;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;

import ru.lanrivo.common.R;

public class DelegateDialog
        extends Dialog
        implements AppCompatCallbacks
{
  /**
   * Created on the first getDelegate call. Every other method reaches it through getDelegate, so
   * none sees it null.
   */
  public AppCompatDelegate mDelegate;

  /**
   * Gives DialogKeyDispatcher a path to the superclass dispatch, so it does not re-enter the
   * overridden dispatchKeyEvent and loop.
   */
  public final DialogKeyDispatcher.KeyCallback mDispatchCallback =
          new DialogKeyDispatcher.KeyCallback()
  {
    @Override
    public boolean superDispatchKeyEvent(KeyEvent paramAnonymousKeyEvent)
    {
      return DelegateDialog.this.superDispatchKeyEvent2(paramAnonymousKeyEvent);
    }
  };

  public DelegateDialog(Context paramContext)
  {
    this(paramContext, 0);
  }

  public DelegateDialog(Context paramContext, int paramInt)
  {
    super(paramContext, resolveDialogTheme(paramContext, paramInt));
    AppCompatDelegate mDelegate = getDelegate();
    // The theme id is resolved a second time from the same inputs, giving the same id that was
    // passed to super.
    mDelegate.R(resolveDialogTheme(paramContext, paramInt));
    mDelegate.z(null);
  }

  public DelegateDialog(Context paramContext, boolean paramBoolean, DialogInterface.OnCancelListener paramOnCancelListener)
  {
    super(paramContext, paramBoolean, paramOnCancelListener);
  }

  // Falls back to the theme's dialogTheme attribute when no theme is given.
  public static int resolveDialogTheme(Context paramContext, int paramInt)
  {
    // Non-zero ids pass through unchanged. With resolveRefs true, a dialogTheme that refers to
    // another resource is followed to its final id.
    if (paramInt == 0)
    {
      TypedValue localTypedValue = new TypedValue();
      paramContext.getTheme().resolveAttribute(R.attr.dialogTheme, localTypedValue, true);
      paramInt = localTypedValue.resourceId;
    }
    return paramInt;
  }

  @Override
  public void addContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    getDelegate().d(paramView, paramLayoutParams);
  }

  public AppCompatDelegate getDelegate()
  {
    if (this.mDelegate == null) {
      this.mDelegate = AppCompatDelegate.j(this, this);
    }
    return this.mDelegate;
  }

  public SupportActionBar getSupportActionBar()
  {
    return getDelegate().s();
  }

  /**
   * Package-private bridge to Dialog.dispatchKeyEvent, called by mDispatchCallback.
   */
  boolean superDispatchKeyEvent2(KeyEvent paramKeyEvent)
  {
    return super.dispatchKeyEvent(paramKeyEvent);
  }

  @Override
  public void dismiss()
  {
    super.dismiss();
    // The Dialog is dismissed first, and the delegate's A runs afterwards.
    getDelegate().A();
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent paramKeyEvent)
  {
    View localView = getWindow().getDecorView();
    return DialogKeyDispatcher.dispatch(this.mDispatchCallback, localView, this, paramKeyEvent);
  }

  public boolean requestFeatureCompat(int paramInt)
  {
    return getDelegate().I(paramInt);
  }

  @Override
  @Nullable
  public <T extends View> T findViewById(@IdRes int paramInt)
  {
    return getDelegate().n(paramInt);
  }

  @Override
  @Keep2(Keep2.KeepTarget.LIBRARY)
  public void invalidateOptionsMenu()
  {
    getDelegate().v();
  }

  @Override
  @Nullable
  public ActionMode onWindowStartingSupportActionMode(ActionMode.Callback paramCallback)
  {
    // No action mode is supplied here, since this always returns null.
    return null;
  }

  @Override
  public void onCreate(Bundle paramBundle)
  {
    // Order matters: the delegate's u runs before super.onCreate, and its z receives the saved
    // state after it.
    getDelegate().u();
    super.onCreate(paramBundle);
    getDelegate().z(paramBundle);
  }

  @Override
  public void onStop()
  {
    super.onStop();
    getDelegate().F();
  }

  @Override
  public void onSupportActionModeFinished(ActionMode paramActionMode) {}

  @Override
  public void setContentView(@LayoutRes int paramInt)
  {
    getDelegate().K(paramInt);
  }

  @Override
  public void setContentView(View paramView)
  {
    getDelegate().L(paramView);
  }

  @Override
  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    getDelegate().M(paramView, paramLayoutParams);
  }

  @Override
  public void setTitle(int paramInt)
  {
    super.setTitle(paramInt);
    // The title is set on both the Dialog and the delegate. The resource variant resolves the text
    // through getContext first.
    getDelegate().S(getContext().getString(paramInt));
  }

  @Override
  public void setTitle(CharSequence paramCharSequence)
  {
    super.setTitle(paramCharSequence);
    getDelegate().S(paramCharSequence);
  }

  @Override
  public void onSupportActionModeStarted(ActionMode paramActionMode) {}
}
