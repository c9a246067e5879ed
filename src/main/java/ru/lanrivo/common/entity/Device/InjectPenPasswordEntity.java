package ru.lanrivo.common.entity.Device;

/**
 * The pin code of an insulin pen; no caller reads its fields yet.
 */
public class InjectPenPasswordEntity {

}
