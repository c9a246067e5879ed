package unnamed;

/**
 * Calls activate() on each item only while enabled. Enabled starts false.
 */
public class FlagGatedHandler extends BaseHandler<LevelHolder> {


	/**
	 * Static, so every instance returns the same subject.
	 */
	public static final EventSubject<LevelHolder> LISTENER = new EventSubjectImpl();

	// Variables
	public boolean enabled;

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public EventSubject<LevelHolder> getListener() {
		return LISTENER;
	}

	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public void onItem(LevelHolder item) {
		if (isEnabled()) {
			item.activate();
		}
	}
}
