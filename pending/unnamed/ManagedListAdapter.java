/*
 * Adapter over LevelHolder items that hands out one fixed event subject and, while releaseOnUnbind
 * is true, calls release on each item passed to onItemDetached.
 */
package unnamed;

public class ManagedListAdapter
    extends ListAdapterBase<LevelHolder> {

  public final EventSubject<LevelHolder> events = new EventSubjectImpl<LevelHolder>();

  public boolean releaseOnUnbind;

  @Override
  public void onItemDetached(LevelHolder item) {
    if (releaseOnUnbind) {
      item.release();
    }
  }

  public void setReleaseOnUnbind(boolean releaseOnUnbind) {
    this.releaseOnUnbind = releaseOnUnbind;
  }

  @Override
  public EventSubject<LevelHolder> getEvents() {
    return events;
  }
}
