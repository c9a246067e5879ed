/*
 * Reports how an operation ended: success with completion info, failure with an error code, or
 * cancellation.
 */
package unnamed;

public interface ResultCallback3 {
	void onSuccess(ConstraintContainer completionInfo);

	void onFailure(Target2 errorCode);

	void onCancel();
}
