package ru.lanrivo.common.entity.personalcenter;

/**
 * Finger-blood data of a friend; no caller reads its fields yet.
 */
public class FingerBloodDataEntity {

}
