/*
 * Contract for objects that hold a ConnectionHandle context and record status messages at info,
 * warning or error level, optionally with a Throwable.
 */
package unnamed;

public interface LoggerContextAware {

	ConnectionHandle getContext();

	void setContext(ConnectionHandle context);

	public void addInfo(String msg);

	public void addInfo(String msg, Throwable e);

	public void addWarn(String msg);

	public void addWarn(String msg, Throwable e);

	public void addError(String msg);

	public void addError(String msg, Throwable e);

	public void addStatus(Status status);
}
