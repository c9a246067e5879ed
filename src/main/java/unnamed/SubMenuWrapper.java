/*
 * Adapts a SubMenuCompat to the framework SubMenu interface. Header and icon calls are forwarded
 * to the delegate, while the general menu operations come from MenuWrapper, which is given the
 * same delegate.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

@AccessScope(AccessScope.Mode.LIBRARY_GROUP)
public class SubMenuWrapper extends MenuWrapper implements SubMenu {
   /**
    * Kept with its SubMenuCompat type so the header and icon methods can be called on it without
    * casting.
    */
   public final SubMenuCompat delegate;

   public SubMenuWrapper(Context context, SubMenuCompat delegate) {
      super(context, delegate);
      this.delegate = delegate;
   }

   @Override
   public void clearHeader() {
      this.delegate.clearHeader();
   }

   @Override
   public MenuItem getItem() {
      // The delegate's item goes through wrapMenuItem, so the caller receives the MenuItem that
      // wrapMenuItem produces for it rather than the delegate's own item.
      return this.wrapMenuItem(this.delegate.getItem());
   }

   @Override
   public SubMenu setHeaderIcon(int iconRes) {
      this.delegate.setHeaderIcon(iconRes);
      // Each setter returns this wrapper, not the delegate, so chained calls keep going through
      // the wrapper.
      return this;
   }

   @Override
   public SubMenu setHeaderIcon(Drawable icon) {
      this.delegate.setHeaderIcon(icon);
      return this;
   }

   @Override
   public SubMenu setHeaderTitle(int titleRes) {
      this.delegate.setHeaderTitle(titleRes);
      return this;
   }

   @Override
   public SubMenu setHeaderTitle(CharSequence title) {
      this.delegate.setHeaderTitle(title);
      return this;
   }

   @Override
   public SubMenu setHeaderView(View view) {
      this.delegate.setHeaderView(view);
      return this;
   }

   @Override
   public SubMenu setIcon(int iconRes) {
      this.delegate.setIcon(iconRes);
      return this;
   }

   @Override
   public SubMenu setIcon(Drawable icon) {
      this.delegate.setIcon(icon);
      return this;
   }
}
