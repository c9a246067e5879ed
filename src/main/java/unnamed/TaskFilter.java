package unnamed;

public interface TaskFilter {
    void start();

    /**
     * Declares FilterException, so callers must handle that exception as well as the boolean
     * result.
     */
    boolean accept(@NonNull3 CameraSelector existingCameraSelector) throws FilterException;

    void dispatch(@NonNull3 UseCase... useCases);

    boolean matches(@NonNull3 UseCase existingUseCase);

}
