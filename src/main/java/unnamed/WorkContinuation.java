/*
 * Defines a chain of work steps that can be extended with requests or merged continuations, and
 * inspected as a future, as live data or as an operation.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import java.util.Collections;
import java.util.List;

public abstract class WorkContinuation {

	@NonNull
	public static WorkContinuation combine(
			@NonNull List<WorkContinuation> continuations) {
		// Needs at least one element: the first continuation performs the merge and receives the
		// whole list, itself included.
		return continuations.get(0).thenContinuations(continuations);
	}

	@NonNull
	public abstract WorkContinuation thenRequests(@NonNull List<WorkRequest> work);

	@Keep2(Keep2.KeepTarget.METHOD)
	@NonNull
	public abstract WorkContinuation thenContinuations(
			@NonNull List<WorkContinuation> continuations);

	@NonNull
	public abstract ListenableFuture<List<WorkStatusInfo>> getWorkInfosFuture();

	@NonNull
	public abstract LiveData<List<WorkStatusInfo>> getWorkInfosLiveData();

	@NonNull
	public abstract WorkOperation getOperation();

	@NonNull
	public final WorkContinuation then(@NonNull WorkRequest work) {
		// Wraps the single request in an immutable one-element list and delegates to thenRequests.
		return thenRequests(Collections.singletonList(work));
	}
}
