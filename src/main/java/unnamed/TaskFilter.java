/*
 * Interface with four callbacks over camera selectors and use cases; only accept declares
 * FilterException.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface TaskFilter {
    void start();

    boolean accept(@NonNull CameraSelector existingCameraSelector) throws FilterException;

    void dispatch(@NonNull UseCase... useCases);

    boolean matches(@NonNull UseCase existingUseCase);

}
