package ru.lanrivo.ecoapp.AppWindowActivity;

/**
 * Интерфейс обработчика задачи
 *
 * @param <T> Тип данных, с которым работает обработчик
 */

public interface TaskHandler<T> {
    TaskState getState();
    /**
     * start receives the callback that the handler reports its outcome to.
     */
    void start(final TaskRequest request, ResultCallback callback);
    void cancel();
    void reset();
    Class<T> getTaskClass();
}
