/*
 * A RecordBase that is always built with the DEFAULT response source.
 */
package unnamed;

public class DefaultLayoutConfig extends RecordBase {

	public DefaultLayoutConfig() {
		super(ResponseSource.DEFAULT);
	}

}
