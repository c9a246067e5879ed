package ru.lanrivo.ecoapp.AppWindowActivity;

/**
 * The request a {@link TaskHandler} is started with.
 */
public class TaskRequest {
}
