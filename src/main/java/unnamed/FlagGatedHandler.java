/*
 * Handler bound to one shared static subject; once enabled, it calls getStackTrace on each handled
 * LevelHolder and ignores the result, and enabled starts false.
 */
package unnamed;

public class FlagGatedHandler extends SslAppenderBase<LevelHolder> {


	public static final EventSubject<LevelHolder> LISTENER = new EventSubjectImpl();

	// Variables
	public boolean enabled;

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public EventSubject<LevelHolder> getSubject() {
		return LISTENER;
	}

	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public void handle(LevelHolder item) {
		if (isEnabled()) {
			item.getStackTrace();
		}
	}
}
