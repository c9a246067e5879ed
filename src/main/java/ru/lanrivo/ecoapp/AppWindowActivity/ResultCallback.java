package ru.lanrivo.ecoapp.AppWindowActivity;

/**
 * Интерфейс калбэка результата
 *
 * @param <T> Тип данных, с которым работает калбэк
 */

public interface ResultCallback<T> {
    /**
     * onSuccess carries the result of type T; onError carries the failure instead.
     */
    void onSuccess(final T result);
    void onError(final Exception e);
}
