package ru.lanrivo.ecoapp.AppWindowActivity;

/**
 * State that a {@link TaskHandler} reports for its task.
 */
public enum TaskState {
    IDLE, RUNNING, FINISHED
}
