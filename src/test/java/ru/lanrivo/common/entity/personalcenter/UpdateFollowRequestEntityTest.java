package ru.lanrivo.common.entity.personalcenter;

import static org.junit.Assert.assertNull;

import org.junit.Test;

/** A follow update whose notice rate was never set. */
public class UpdateFollowRequestEntityTest {

    @Test
    public void anUnsetNoticeRateReadsAsAbsent() {
        assertNull(new UpdateFollowRequestEntity.OtherInfo().getNoticeRate());
    }
}
