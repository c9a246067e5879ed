package ru.lanrivo.common.entity;

/**
 * Whether a meter report may be asked for; no caller reads its fields yet.
 */
public class BgmReportPetitionFormEntity {

}
