package ru.lanrivo.common.entity.guardianship;

import ru.lanrivo.common.entity.personalcenter.FollowDetailEntity;

/**
 * A followed relative as the guardianship home shows it: the follow's detail (who, what is shared,
 * device and glucose, likes).
 */
public class RelativesFollowInfoEntity extends FollowDetailEntity {
}
