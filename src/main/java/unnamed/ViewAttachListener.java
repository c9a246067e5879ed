package unnamed;

import android.view.View;

/**
 * Callbacks for a view being attached or detached. The view argument is annotated non-null.
 */
public
interface ViewAttachListener
   extends ViewListener
{
   void onViewAttached(@NonNull3 View view);
   void onViewDetached(@NonNull3 View view);
}
