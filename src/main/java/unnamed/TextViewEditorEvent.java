/*
 * Value type describing one editor action on a TextView: the view, the IME action ID and an
 * optional KeyEvent.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;
import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A view editor action event on a {@link TextView}.
 *
 */
@ValueType
public abstract class TextViewEditorEvent {
  /**
   * The only factory; it returns the TextViewEditorEventImpl subclass, which carries the three
   * values.
   */
  @NonNull @CheckResult
  public static TextViewEditorEvent create(@NonNull TextView view,
      int actionId, @Nullable KeyEvent keyEvent) {
    return new TextViewEditorEventImpl(view, actionId, keyEvent);
  }

  @NonNull public abstract TextView getTextView();

  public abstract int getImeActionId();

  @Nullable public abstract KeyEvent getKeyEvent();
}
