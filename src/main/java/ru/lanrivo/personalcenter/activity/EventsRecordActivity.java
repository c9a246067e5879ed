/*
 * Shows one kind of event record as a sectioned list, chosen by the int recordType that
 * Router.inject copies from the launch Intent. init wires the title bar and a vertical
 * LinearLayoutManager, then sends recordType 0 to 5 to one of six loaders. Each loader sets the
 * title text and fills the shared sections list with header and child CommonSection entries, whose
 * strings come from decodeString. It then attaches a matching adapter built over that list. Values
 * outside 0 to 5 run no loader, so the list gets no adapter.
 */
package ru.lanrivo.personalcenter.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.titlebar.widget.TitleBar;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.entity.CommonSection;
import ru.lanrivo.personalcenter.entity.EventsDietBean;
import ru.lanrivo.personalcenter.entity.EventsHealthStatusBean;
import ru.lanrivo.personalcenter.entity.EventsMedicationBean;
import ru.lanrivo.personalcenter.entity.EventsMotionBean;
import ru.lanrivo.personalcenter.entity.EventsSleepBean;
import ru.lanrivo.personalcenter.viewmodel.EventsRecordViewModel;

import unnamed.ImageBinder;
import unnamed.EventsRecordBinding;
import unnamed.DietRecordAdapter;
import unnamed.HealthStatusRecordAdapter;
import unnamed.MedicationRecordAdapter;
import unnamed.MotionRecordAdapter;
import unnamed.Router;
import unnamed.SleepSectionAdapter;

@Route(path = "/personal/center/events/record")
public class EventsRecordActivity extends BaseActivity<EventsRecordBinding, EventsRecordViewModel> {
    /**
     * Read only through decodeString, using the start, end and key that each caller passes. The
     * 203 entries are tiled exactly by the loaders' slices, from 0 to 203, with no overlap and no
     * gaps.
     */
    private static short[] encodedStrings = {4699, 4697, 4699, 4696, 19485, 4698, 30049, -28828, 26066, 17334, 28235, -28828, 26066,
            17334, 28235, 29671, -28898, 767, 765, 738, 767, 764, 751, 767, 759, 757, 764, 767, 2649, 2651, 2649, 2650,
            21535, 2648, 28003, -31159, 18353, 31316, 26851, 4140, 4142, 4145, 4140, 4143, 4156, 4140, 4132, 4134, 4143,
            4140, 3389, 3391, 3389, 3390, 21371, 3388, 27143, -28882, 21317, 29438, 23507, 30254, -26777, 23161, 29656,
            -31329, 21682, -26817, 7656, 7658, 7669, 7656, 7659, 7672, 7656, 7648, 7650, 7659, 7656, 8090, 8088, 8090,
            8089, 16860, 8091, 30880, -29218, 31960, 23228, 30529, -25744, 22126, 23013, -20574, 32399, -17150, 11777,
            11779, 11804, 11777, 11778, 11793, 11777, 11785, 11787, 11778, 11777, 1150, 1148, 1150, 1149, 23096, 1151,
            25412, 30570, -25639, 1033, 1039, 22073, -28512, 12048, 12054, 31815, 19339, 19776, 29053, -32385, 5297,
            5307, 5305, 5286, 5307, 5304, 5291, 5307, 5299, 5297, 5304, 5307, 28710, 27050, 27395, -25855, 3791, 3781,
            3783, 3800, 3781, 3782, 3797, 3781, 3789, 3791, 3782, 3781, 12097, 12099, 12097, 12098, 28935, 12096, 18555,
            26539, 26602, 12082, 29451, 19186, 12087, 12084, 32002, -17509, 22058, 20705, 27868, -25378, 2320, 2330,
            2328, 2311, 2330, 2329, 2314, 2330, 2322, 2320, 2329, 2330, 30752, 25004, 25349, -27897, 1737, 1731, 1729,
            1758, 1731, 1728, 1747, 1731, 1739, 1737, 1728, 1731};

    /**
     * Filled by the generated injector before init switches on it. The switch maps 0 to diet, 1 to
     * motion, 2 to medication, 3 to insulin, 4 to sleep and 5 to health status.
     */
    @Autowired
    public int recordType;
    /**
     * Shared by all loaders and passed to the adapter, and only ever appended to. One loader call
     * adds 2 × (1 header + 6 children) = 14 entries, with the headers at indices 0 and 7.
     */
    public List<CommonSection> sections = new ArrayList<>();

    // Decodes the slice [start, end) of encodedStrings by XOR with key.
    private static String decodeString(int start, int end, int key) {
        // The output holds end - start chars, so start must not exceed end and end must not exceed
        // 203, or array creation or indexing throws. Each short is XORed with the int key, and the
        // char cast keeps only the low 16 bits.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    @Override
    public int getLayoutId() {
        return R.layout.personalcenter_activity_events_record;
    }

    public int getHeaderLayoutId() {
        return 0;
    }

    @Override
    public void init() {
        super.init();

        // Must run before the switch below, because this is where recordType is read from the
        // Intent. Without it the field stays 0 and diet records always load.
        Router.getInstance().inject(this);

        // Only a callback that reports index 2 closes the activity; other indices are ignored.
        this.binding.titleBar.setOnTitleBarClickListener(new TitleBar.a() {
            @Override
            public void a(View view, int i, String str) {
                if (i == 2) {
                    EventsRecordActivity.this.finish();
                }
            }
        });

        // Set once here, so whichever loader runs only has to attach an adapter.
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // A value outside 0..5 matches no case, which leaves the list without an adapter and the
        // title text unchanged.
        switch (recordType) {
            case 0:
                loadDietRecords();
                break;
            case 1:
                loadMotionRecords();
                break;
            case 2:
                loadMedicationRecords();
                break;
            case 3:
                loadInsulinRecords();
                break;
            case 4:
                loadSleepRecords();
                break;
            case 5:
                loadHealthStatusRecords();
                break;
        }

    }

    /**
     * Builds two sections, each a header entry followed by six diet children, and binds them with
     * DietRecordAdapter using the shared head layout and the diet item layout. Every child gets
     * the same drawable URI and the same decoded strings, because the decode arguments do not
     * depend on i or j.
     */
    public final void loadDietRecords() {
        this.binding.titleBar.setCenterText(getString(R.string.personalcenter_diet_record));

        for (int j = 0; j < 2; j++) {
            CommonSection commonSection = new CommonSection(true, decodeString(0, 7, 4713));
            sections.add(commonSection);

            for (int i = 0; i < 6; i++) {

                EventsDietBean dietBean = new EventsDietBean();
                dietBean.setFoodPhoto(ImageBinder.resourceUri(this, R.drawable.personalcenter_test_head));
                dietBean.setFoodName(decodeString(7, 15, 6075));
                dietBean.setType(decodeString(15, 17, 5646));
                dietBean.setTime(decodeString(17, 28, 719));

                // false marks a child row that carries a bean; the header rows above use true with
                // a plain string.
                CommonSection child = new CommonSection(false, dietBean);
                sections.add(child);
            }
        }

        DietRecordAdapter recordAdapter = new DietRecordAdapter(R.layout.personalcenter_item_alarm_events_head, R.layout.personalcenter_item_diet_record, sections);
        this.binding.recyclerView.setAdapter(recordAdapter);
    }

    /**
     * Same two-section, six-children shape as the diet loader. It fills the motion bean's photo,
     * type, duration, calorie and begin and end times from slices 107 to 155.
     */
    public final void loadMotionRecords() {
        this.binding.titleBar.setCenterText(getString(R.string.personalcenter_motion_record));

        for (int j = 0; j < 2; j++) {
            CommonSection commonSection = new CommonSection(true, decodeString(107, 114, 1100));
            sections.add(commonSection);

            for (int i = 0; i < 6; i++) {
                EventsMotionBean motionBean = new EventsMotionBean();
                motionBean.setMotionPhoto(ImageBinder.resourceUri(this, R.drawable.personalcenter_test_head));
                motionBean.setMotionType(decodeString(114, 116, 5640));
                motionBean.setMotionDuration(decodeString(116, 120, 1087));
                motionBean.setCalorie(decodeString(120, 123, 12070));
                motionBean.setBeginTime(decodeString(123, 139, 5259));
                motionBean.setEndTime(decodeString(139, 155, 3829));

                CommonSection child = new CommonSection(false, motionBean);
                sections.add(child);
            }
        }

        MotionRecordAdapter recordAdapter = new MotionRecordAdapter(R.layout.personalcenter_item_alarm_events_head, R.layout.personalcenter_item_motion_record, sections);
        this.binding.recyclerView.setAdapter(recordAdapter);
    }

    /**
     * Same shape, with sleep children decoded from slices 155 to 203 and bound by
     * SleepSectionAdapter with the motion record item layout.
     */
    public final void loadSleepRecords() {
        this.binding.titleBar.setCenterText(getString(R.string.personalcenter_sleep_record));

        for (int j = 0; j < 2; j++) {
            CommonSection commonSection = new CommonSection(true, decodeString(155, 162, 12147));
            sections.add(commonSection);

            for (int i = 0; i < 6; i++) {

                EventsSleepBean sleepBean = new EventsSleepBean();
                sleepBean.setPhoto(ImageBinder.resourceUri(this, R.drawable.personalcenter_test_head));
                sleepBean.setSleep(decodeString(162, 164, 4298));
                sleepBean.setSleepDuration(decodeString(164, 171, 12036));
                sleepBean.setBeginTime(decodeString(171, 187, 2346));
                sleepBean.setEndTime(decodeString(187, 203, 1779));

                CommonSection child = new CommonSection(false, sleepBean);
                sections.add(child);
            }
        }

        SleepSectionAdapter recordAdapter = new SleepSectionAdapter(R.layout.personalcenter_item_alarm_events_head, R.layout.personalcenter_item_motion_record, sections);
        this.binding.recyclerView.setAdapter(recordAdapter);
    }

    /**
     * Same shape, decoding slices 79 to 107, bound with MedicationRecordAdapter and the medication
     * item layout.
     */
    public final void loadMedicationRecords() {
        this.binding.titleBar.setCenterText(getString(R.string.personalcenter_medication_record));

        for (int j = 0; j < 2; j++) {

            CommonSection commonSection = new CommonSection(true, decodeString(79, 86, 8104));
            sections.add(commonSection);

            for (int i = 0; i < 6; i++) {

                EventsMedicationBean medicationBean = new EventsMedicationBean();
                medicationBean.setMedicinePhoto(ImageBinder.resourceUri(this, R.drawable.personalcenter_test_head));
                medicationBean.setMedicineName(decodeString(86, 90, 3761));
                medicationBean.setDinnerType(decodeString(90, 92, 608));
                medicationBean.setMedicineDose(decodeString(92, 96, 11469));
                medicationBean.setTime(decodeString(96, 107, 11825));

                CommonSection child = new CommonSection(false, medicationBean);
                sections.add(child);
            }
        }

        MedicationRecordAdapter recordAdapter = new MedicationRecordAdapter(R.layout.personalcenter_item_alarm_events_head, R.layout.personalcenter_item_medication_record, sections);
        this.binding.recyclerView.setAdapter(recordAdapter);
    }

    /**
     * Reuses EventsMedicationBean and MedicationRecordAdapter and differs from
     * loadMedicationRecords only in its title resource and the slices 50 to 79 it decodes. Any
     * change to that bean or adapter therefore affects both screens.
     */
    public final void loadInsulinRecords() {
        this.binding.titleBar.setCenterText(getString(R.string.personalcenter_insulin_record));

        for (int j = 0; j < 2; j++) {

            CommonSection commonSection = new CommonSection(true, decodeString(50, 57, 3343));
            sections.add(commonSection);

            for (int i = 0; i < 6; i++) {

                EventsMedicationBean medicationBean = new EventsMedicationBean();
                medicationBean.setMedicinePhoto(ImageBinder.resourceUri(this, R.drawable.personalcenter_test_head));
                medicationBean.setMedicineName(decodeString(57, 62, 4062));
                medicationBean.setDinnerType(decodeString(62, 64, 3703));
                medicationBean.setMedicineDose(decodeString(64, 68, 1776));
                medicationBean.setTime(decodeString(68, 79, 7640));

                CommonSection child = new CommonSection(false, medicationBean);
                sections.add(child);
            }
        }

        MedicationRecordAdapter recordAdapter = new MedicationRecordAdapter(R.layout.personalcenter_item_alarm_events_head, R.layout.personalcenter_item_medication_record, sections);
        this.binding.recyclerView.setAdapter(recordAdapter);
    }

    /**
     * Same shape, with EventsHealthStatusBean children that carry only a photo, a status and a
     * time, decoded from slices 28 to 50.
     */
    public final void loadHealthStatusRecords() {
        this.binding.titleBar.setCenterText(getString(R.string.personalcenter_health_status_record));

        for (int j = 0; j < 2; j++) {

            CommonSection commonSection = new CommonSection(true, decodeString(28, 35, 2667));
            sections.add(commonSection);

            for (int i = 0; i < 6; i++) {

                EventsHealthStatusBean statusBean = new EventsHealthStatusBean();
                statusBean.setPhoto(ImageBinder.resourceUri(this, R.drawable.personalcenter_test_head));
                statusBean.setStatus(decodeString(35, 39, 2274));
                statusBean.setTime(decodeString(39, 50, 4124));

                CommonSection child = new CommonSection(false, statusBean);
                sections.add(child);
            }
        }

        HealthStatusRecordAdapter recordAdapter = new HealthStatusRecordAdapter(R.layout.personalcenter_item_alarm_events_head, R.layout.personalcenter_item_health_status_record, sections);
        this.binding.recyclerView.setAdapter(recordAdapter);
    }
}
