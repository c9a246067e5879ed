/*
 * Wraps one item view and caches child lookups by id in a SparseArray, so repeated setters on the
 * same id search the view hierarchy only once.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;

public class SparseViewHolder {
  public View itemView;
  public SparseArray<View> views;

  public SparseViewHolder(View view) {
    this.itemView = view;
    this.views = new SparseArray<>();
  }

  public static SparseViewHolder of(View view) {
    return new SparseViewHolder(view);
  }

  /** Returns the child view with the given id, caching the lookup. */
  public <T extends View>T getView(@IdRes int viewId) {
    View view;
    // A null result from findViewById is cached as null, so a missing id is searched again on
    // every call.
    if (this.views.get(viewId) == null) {
      view = this.itemView.findViewById(viewId);
      SparseArray<View> sparseArray = this.views;
      sparseArray.put(viewId, view);
    } else {
      view = this.views.get(viewId);
    }
    // Unchecked cast: a mismatched T surfaces as a ClassCastException where the caller uses the
    // result.
    return (T)view;
  }

  public void setBackgroundColor2(int viewId, int colorId) {
    View view = getView(viewId);
    // colorId goes straight to setBackgroundColor, so it must be a color value, not a resource id;
    // setTextColor2 treats its argument the same way.
    view.setBackgroundColor(colorId);
  }

  public void setBackgroundResource2(int viewId, int resId) {
    View view = getView(viewId);
    view.setBackgroundResource(resId);
  }

  public void setOnClickListener2(int viewId, View.OnClickListener listener) {
    View view = getView(viewId);
    view.setOnClickListener(listener);
  }

  public void setText2(int viewId, String text) {
    TextView textView = ((TextView)getView(viewId));
    textView.setText(text);
  }

  public void setTextColor2(int viewId, int colorId) {
    TextView textView = ((TextView)getView(viewId));
    textView.setTextColor(colorId);
  }
}
