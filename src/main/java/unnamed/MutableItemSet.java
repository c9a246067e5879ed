/*
 * Abstract set of items backed by a HashSet: addAll merges a list and drops duplicates, and
 * getItems returns a read-only snapshot list in unspecified order.
 */
package unnamed;

import androidx.annotation.NonNull;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class MutableItemSet<C> {
  public Set<C>	items = new HashSet<C>();

  public void	addAll (@NonNull List<C> value)
  {
    items.addAll(value);
  }

  @NonNull public List<C> getItems()
  {
    return Collections.unmodifiableList(new ArrayList(items));
  }

  @Override
  @NonNull
  public abstract MutableItemSet<C> clone();
  }
