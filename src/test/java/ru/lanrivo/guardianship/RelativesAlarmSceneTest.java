package ru.lanrivo.guardianship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static ru.lanrivo.guardianship.FamilySessions.settle;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.guardianship.RelativesAlarmDetailResponseEntity;
import ru.lanrivo.guardianship.viewmodel.RelativesReminderDetailViewModel;
import server.BackendStandIn;
import unnamed.GuardianshipViewModel;

/**
 * The reminder-detail model saves an alarm scene for a followed relative's glucose and later turns
 * it off; the relative's alarm settings then list the scene, off.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"unnamed"})
public class RelativesAlarmSceneTest {
    private BackendStandIn server;

    @Before
    public void start() throws Exception {
        server = FamilySessions.start();
    }

    @After
    public void stop() {
        FamilySessions.stop(server);
    }

    @Test
    public void aSavedSceneIsListedAndTurnedOff() throws Exception {
        String relativeId = FamilySessions.follow("13800000052", "13800000051", "{\"rtGlucose\":true}");

        RelativesReminderDetailViewModel detail = new RelativesReminderDetailViewModel(RuntimeEnvironment.getApplication());
        RelativesAlarmDetailResponseEntity.AlarmSceneVOListDTO scene = new RelativesAlarmDetailResponseEntity.AlarmSceneVOListDTO();
        scene.setFollowId(relativeId);
        scene.setSceneName("Night");
        scene.setDataWarnUpper("10.0");
        scene.setDataWarnLower("3.9");
        scene.setEnable(true);
        detail.saveAlarmScene(scene);
        settle(() -> detail.getAlarmSceneResult().getValue() != null);
        String sceneId = detail.getAlarmSceneResult().getValue();
        List<Object> turnedOff = new ArrayList<>();
        detail.getEnableResult().observeForever(turnedOff::add);
        detail.enableScene(relativeId, sceneId);
        settle(() -> !turnedOff.isEmpty());
        assertEquals(1, turnedOff.size());

        FamilySessions.Answer<RelativesAlarmDetailResponseEntity> alarms = new FamilySessions.Answer<>();
        new GuardianshipViewModel(null).getAlarmDetail(relativeId, alarms);
        List<RelativesAlarmDetailResponseEntity.AlarmSceneVOListDTO> scenes = alarms.await().getAlarmSceneVOList();
        assertEquals(1, scenes.size());
        assertEquals(sceneId, scenes.get(0).getId());
        assertEquals("Night", scenes.get(0).getSceneName());
        assertFalse(scenes.get(0).isEnable());
    }
}
