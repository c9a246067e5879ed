/*
 * Callback that receives a date together with the view it is bound to.
 */
package unnamed;

import android.view.View;

import java.util.Date;

public interface DateBinder {
	  void onDateBound(Date date, View view);
}
