/*
 * Callback taking a clicked View and an int argument.
 */
package unnamed;

import android.view.View;

public abstract interface OnItemClickListener
{
  public abstract void onItemClick(View paramView, int paramInt);
}
