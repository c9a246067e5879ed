package ru.lanrivo.common.entity.guardianship;

/**
 * 告警场景
 */
public final class GuardianshipAlarmScene {
}
