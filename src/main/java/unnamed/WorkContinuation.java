package unnamed;

import androidx.lifecycle.LiveData;

import java.util.Collections;
import java.util.List;

public abstract class WorkContinuation {

	/**
	 * The first element is the receiver and also stays in the passed list. An empty list throws
	 * IndexOutOfBoundsException.
	 */
	@NonNull3
	public static WorkContinuation combine(
			@NonNull3 List<WorkContinuation> continuations) {
		return continuations.get(0).thenContinuations(continuations);
	}

	@NonNull3
	public abstract WorkContinuation thenRequests(@NonNull3 List<WorkRequest> work);

	@Keep2(Keep2.KeepTarget.METHOD)
	@NonNull3
	public abstract WorkContinuation thenContinuations(
			@NonNull3 List<WorkContinuation> continuations);

	@NonNull3
	public abstract ListenableFuture<List<WorkStatusInfo>> getWorkInfosFuture();

	@NonNull3
	public abstract LiveData<List<WorkStatusInfo>> getWorkInfosLiveData();

	@NonNull3
	public abstract WorkOperation getOperation();

	/**
	 * Wraps the single task in a one-element list.
	 */
	@NonNull3
	public final WorkContinuation then(@NonNull3 WorkRequest work) {
		return thenRequests(Collections.singletonList(work));
	}
}
