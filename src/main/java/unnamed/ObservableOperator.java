/*
 * Maps a downstream observer to the upstream observer that feeds it; it may throw.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ObservableOperator<Downstream, Upstream> {
	@NonNull
	SingleObserver2<? super Upstream> apply(@NonNull SingleObserver2<? super Downstream> observer) throws Exception;
}
