package ru.lanrivo.common.entity.guardianship;

import ru.lanrivo.common.entity.personalcenter.MyFollowNewEntity;

/**
 * A user's current device with its latest glucose and readings, as the guardianship home shows it
 * (for the user or a followed relative): the same shape as a follow's device-and-glucose part.
 */
public class GuardianshipDeviceAndGlucoseEntity extends MyFollowNewEntity.RecordsDTO.FollowedDeviceGlucoseDataPODTO {
}
