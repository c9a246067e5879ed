/*
 * Declares an empty class with no fields or methods.
 */
package ru.lanrivo.personalcenter.entity;

public class LifeEventsNewEntity {
}
