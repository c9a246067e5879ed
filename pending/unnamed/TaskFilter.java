package unnamed;

public interface TaskFilter {
    void start();

    /**
     * Declares FilterException, so callers must handle that exception as well as the boolean
     * result.
     */
    boolean accept(@NonNull3 CameraSelectorSpec existingCameraSelector) throws FilterException;

    void dispatch(@NonNull3 UseCaseItem... useCases);

    boolean matches(@NonNull3 UseCaseItem existingUseCase);

}
