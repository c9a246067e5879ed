/*
 * Runs a message center screen with five parts: a list of monitoring messages, a panel of event
 * records, a card for a published project, a research entry and a year-report banner that is
 * inflated later. init builds the adapters and click handlers. observeViewModel subscribes to the
 * view model's observable fields, which refill those adapters, switch record-panel visibility and
 * fill the project card. The observers dereference messageAdapter and recordAdapter, and only init
 * creates them. Most clicks go to a Router path and then pass the current user id and an event
 * code to AnalyticsTracker through trackEvent.
 */
package ru.lanrivo.bsmonitoring.activity;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.titlebar.widget.TitleBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.bsmonitoring.viewmodel.MessageCenterViewModel;
import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.common.entity.CgmMsgEntity;
import ru.lanrivo.common.entity.EventsEntity;
import ru.lanrivo.common.entity.UserPublishedResearchEntity;

import unnamed.ActivityMessageCenterBinding;
import unnamed.AnalyticsTracker;
import unnamed.AppState;
import unnamed.BR;
import unnamed.BaseQuickAdapter;
import unnamed.CgmMsgAdapter;
import unnamed.ColorUtils;
import unnamed.DefaultBindingComponent;
import unnamed.EventRecordAdapter;
import unnamed.NullEmptyUtils;
import unnamed.Observer3;
import unnamed.OnItemChildClickListener;
import unnamed.OnItemClickListener;
import unnamed.mu;
import unnamed.OnAdapterItemClickListener;
import unnamed.Router;
import unnamed.StringTable;
import unnamed.TimeFormatter;
import unnamed.YearReportBinding;

/**
 * Registers the activity under this path, so Router build calls with the same string can open it.
 */
@Route(path = "/bsm/message/center")
public class MessageCenterActivity extends BaseActivity<ActivityMessageCenterBinding, MessageCenterViewModel> {
    // Strings are stored XOR-encoded and decoded on use.
    private static short[] ENCODED = {17085, 20314, 24856, 28918, -18624, -22667, 21475, 19685, -16729, 32336, 31958, 2162,
            2093, 2104, 2095, 2094, 2098, 2099, 2108, 2097, 2162, 2110, 2104, 2099, 2089, 2104, 2095, 2162, 2108, 2097,
            2108, 2095, 2096, 2162, 2104, 2091, 2104, 2099, 2089, 2094, -29763, 32555, 24621, -28049, 25624, 29942,
            25865, 23271, 4904, 4976, 4962, 4965, 4904, 4970, 4966, 4974, 4969, 1565, 1562, 1540, 11491, 11506, 11506,
            11471, 11501, 11494, 11495, 11502, 11485, 11508, 11491, 11504, 4860, 4857, 4863, 4836, 4802, 4845, 4833,
            4841, 4819, 4858, 4845, 4862, 3726, 3793, 3780, 3795, 3794, 3790, 3791, 3776, 3789, 3726, 3778, 3780, 3791,
            3797, 3780, 3795, 3726, 3776, 3793, 3793, 3789, 3800, 3726, 3788, 3776, 3791, 3776, 3782, 3780, 20704,
            19865, 27489, -27227, 31159, 26969, 30886, 18248, 5253, 5338, 5327, 5336, 5337, 5317, 5316, 5323, 5318,
            5253, 5321, 5327, 5316, 5342, 5327, 5336, 5253, 5319, 5331, 5253, 5318, 5315, 5313, 5327, -29219, 31051,
            29988, -30525, 25208, 29334, 25449, 23687, 28737, 28752, 28752, 28781, 28751, 28740, 28741, 28748, 28799,
            28758, 28737, 28754};

    /**
     * Feeds recordPanel.recordList. It is created in initRecordList and refilled by showRecords.
     */
    public EventRecordAdapter recordAdapter;
    /**
     * Backs messageAdapter from the moment it is constructed. The selectedMessageType observer
     * walks this list to clear unread counts.
     */
    public List<CgmMsgEntity> messages = new ArrayList<>();
    public CgmMsgAdapter messageAdapter;
    /**
     * Set only by the latestEvent observer when the publish status is 2. The project card click
     * does nothing while it is null.
     */
    public EventsEntity.RecordsDTO selectedRecord;

    /**
     * Builds a string of end minus start chars, where char i is ENCODED[start + i] XOR key,
     * narrowed to 16 bits by the cast. For example, decode(40, 48, k) returns 8 chars taken from
     * indices 40 to 47. A start greater than end gives a negative array size, and an end past the
     * table length throws an index exception.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    @Override
    public int getVariableId() {
        // Returns the generated binding id of the layout variable named vm.
        return BR.vm;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bsmonitoring_activity_message_center;
    }

    @Override
    public void observeViewModel() {
        // The list of records is passed straight to showRecords, which sets visibility and the
        // adapter contents.
        viewModel.bloodGlucoseList.observe(this, this::showRecords);
        // Ignores the Boolean value: any emission, true or false, hides the record list and shows
        // the empty view.
        viewModel.needsSetup.observe(this, new Observer3<Boolean>() {
            @Override
            public void onChanged(Boolean needed) {
                binding.recordPanel.recordList.setVisibility(View.GONE);
                binding.recordPanel.emptyView.setVisibility(View.VISIBLE);
            }
        });
        viewModel.latestEvent.observe(this, new Observer3<EventsEntity.RecordsDTO>() {
            // Slice 0 to 10 is decoded as the pattern given to formatTime for both timestamps.
            // Slice 10 to 11 is decoded as a one-character joiner placed between them.
            private final short[] encoded = {8436, 8436, 8436, 8436, 8354, 8384, 8384, 8354, 8425, 8425, 2065};

            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (encoded[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onChanged(EventsEntity.RecordsDTO record) {
                // Start and end times arrive as numeric strings. Long.parseLong throws
                // NumberFormatException for a null or non-numeric value.
                long startTime =  Long.parseLong(record.getStartTime());
                long endTime =  Long.parseLong(record.getEndTime());
                // Only status 2 reveals the card and stores the record. Any other status leaves
                // the card, the titles and selectedRecord as they were.
                if (record.getProjectPublishStatus() == 2){
                    binding.projectPanel.projectCard.setVisibility(View.VISIBLE);
                    selectedRecord = record;
                    // The page title is the formatted start, then the joiner character, then the
                    // formatted end, with both times using the same pattern.
                    viewModel.pageTitle.set(TimeFormatter.formatTime(startTime, decode(0, 10, 8333)) + decode(10, 11, 2108) + TimeFormatter.formatTime(endTime, decode(0, 10, 8333)));
                    viewModel.pageSubtitle.set(record.getTitle());
                    viewModel.emptyHint.set(record.getIntroduction());
                    // The same placeholder drawable shows while the image loads and again if the
                    // load fails.
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.drawable.common_placeholder)
                            .error(R.drawable.common_placeholder);
                    Glide.with(MessageCenterActivity.this)
                            .load(record.getImage())
                            .apply(options).into(binding.projectPanel.projectImage);
                }
            }
        });
        viewModel.cgmMessages.observe(this, new Observer3<List<CgmMsgEntity>>() {
            @Override
            public void onChanged(List<CgmMsgEntity> cgmMsg) {
                messageAdapter.setList(cgmMsg);
            }
        });

        viewModel.selectedMessageType.observe(this, new Observer3<Integer>() {
            @Override
            public void onChanged(Integer typeId) {
                // Type 0 sets the unread count of every message held in the messages list to 0. It
                // then makes a single full refresh instead of updating each row.
                if (typeId == 0){
                    if (NullEmptyUtils.isNotEmpty(messages)){
                        for (CgmMsgEntity msg : messages) {
                            msg.setUnreaded(0L);
                        }
                        messageAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        viewModel.latestCgmAlert.observe(this, new Observer3<CgmMsgEntity>() {
            @Override
            public void onChanged(CgmMsgEntity msg) {
                // A data-binding ViewStubProxy returns its stub only until the stub is inflated,
                // and null after that. So the banner is inflated on the first alert, and later
                // alerts change nothing here.
                ViewStub stub = binding.yearReportStub.getViewStub();
                if (stub != null) {
                    stub.inflate();
                }
            }

        });
    }

    private void onConsultClick(View view) {

        // Sets the analytics region first, then navigates, then logs the click event.
        AnalyticsTracker.INSTANCE.setRegion(decode(0, 11, 12085));
        Router.getInstance().build(decode(11, 40, 2141)).navigation();
        trackEvent(decode(40, 48, 1021));
    }

    public final void trackEvent(String eventCode) {
        // Logs event 131 with two parallel arrays: the first key is paired with the user id and
        // the second with eventCode.
        AnalyticsTracker.INSTANCE.logEvent(131, new String[]{decode(60, 72, 11394), decode(72, 84, 4748)}, new String[]{AppState.getUserId(), eventCode});
    }

    private void onRecordClick(View view) {
        // Does nothing when no published research is loaded.
        UserPublishedResearchEntity data = viewModel.publishedResearch.get();
        if (data != null){
            // Clears the new-research flag and saves this version before opening the diversion
            // link, so the entry counts as seen even if navigation is abandoned.
            viewModel.hasNewResearch.setValue(false);
            AppState.saveResearchVersion(data.getVersion());
            Router.getInstance().build(decode(48, 57, 4871)).withString(decode(57, 60, 1640),data.getDiversionLink()).navigation();

        }

    }

    @Override
    public void init() {
        // The base init runs first, before any view set up below is touched.
        super.init();

        initTitleBar();
        // Creates the record adapter, which the showRecords observer needs.
        initRecordList();

        initClickListeners();
        initConsultButton();
        // Creates the message adapter, which the cgmMessages and selectedMessageType observers
        // need.
        initMessageList();
        initRecordButton();
        // Logs event 130 with the user id once for each init call.
        AnalyticsTracker.INSTANCE.logEvent(130, new String[]{decode(153, 165, 28704)}, new String[]{AppState.getUserId()});


    }

    public final void initRecordList() {
        binding.recordPanel.recordList.setLayoutManager(new LinearLayoutManager(this));
        recordAdapter = new EventRecordAdapter();
        binding.recordPanel.recordList.setAdapter(recordAdapter);
    }

    public final void initConsultButton(){
       binding.servicePanel.serviceButton.setOnClickListener(new View.OnClickListener() {
            private final short[] encoded = {-3686, -899, -11713, -15407, -2784, -9569, -8243, -4998, -10553, -5528};

            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (encoded[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onClick(View v) {
                // Builds the consult source with only its middle argument set, then opens the
                // customer-service activity with a second decoded string.
                ConsultSource source = new ConsultSource(null, decode(0, 4, -25582), null);
                Unicorn.openServiceActivity(MessageCenterActivity.this, decode(4, 10, -29339), source);
            }
        });
    };

    public final void initClickListeners() {
        binding.recordPanel.entryButton.setOnClickListener(this::onConsultClick);

        binding.projectPanel.projectCard.setOnClickListener(new View.OnClickListener() {
            private final short[] encoded = {-28232, -28192, -28174, -28171, -28232, -28166, -28170, -28162, -28167, -29056,
                    -29049, -29031, -921, -15372, -981, -3079};

            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (encoded[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onClick(View v) {
                // Clicks are ignored until a published event has been observed.
                if (selectedRecord == null) return;

                // Opens the route with the selected record's link as a string extra. The click is
                // then logged with a four-character code.
                Router.getInstance().build(decode(0, 9, -28265)).withString(decode(9, 12, -28939),selectedRecord.getLink()).navigation();


                trackEvent(decode(12, 16, -28324));
            }
        });

        binding.projectPanel.moreButton.setOnClickListener(new View.OnClickListener() {
            private final short[] encoded = {-30171, -30104, -30087, -30105, -30171, -30097, -30084, -30097, -30108, -30082,
                    -30087, -30171, -30106, -30109, -30087, -30082, -10706, -5699, -10043, 10887, -8976, -13282, -8735,
                    -7665};

            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (encoded[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onClick(View v) {
                // Navigates with no extras and logs an eight-character event code.
                Router.getInstance().build(decode(0, 16, -30198)).navigation();
                trackEvent(decode(16, 24, -17643));
            }
        });

        // Runs once, when the year-report stub inflates. It styles the banner text and wires its
        // button.
        binding.yearReportStub.setOnInflateListener(
                new ViewStub.OnInflateListener() {
                    @Override
                    public void onInflate(ViewStub stub,
                                          View inflated) {
                        // Calls validateEventMap with mode 3 when the banner appears. The button
                        // click calls it with mode 4.
                        AnalyticsTracker.INSTANCE.validateEventMap(3, AnalyticsTracker.INSTANCE.getErrorEventNames());
                        YearReportBinding bind = (YearReportBinding) DefaultBindingComponent.getBinding(inflated);
                        if (bind != null) {
                            String resolution = getString(R.string.common_check_your_2023_diabetes_control_report);
                            SpannableString spannableString = new SpannableString(resolution);
                            String keywords = getString(R.string.common_si);

                            // Colours only the first occurrence of the keyword inside the report
                            // sentence. For example, a keyword of length 2 found at index 6 gets a
                            // span over 6 to 8, with the end exclusive.
                            int startIndex = resolution.indexOf(keywords);
                            int endIndex = startIndex + keywords.length();

                            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ColorUtils.getColor(MessageCenterActivity.this,R.color.common_FF00AFAA));
                            spannableString.setSpan(colorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            bind.contentText.setText(spannableString);
                            bind.checkButton.setOnClickListener(new View.OnClickListener() {
                                private final short[] encoded = {-30298, -30210, -30228, -30229, -30298, -30236, -30232, -30240,
                                        -30233, -25093, -25092, -25118};

                                private String decode(int start, int end, int key) {
                                    char[] chars = new char[end - start];
                                    for (int i = 0; i < end - start; i++) {
                                        chars[i] = (char) (encoded[start + i] ^ key);
                                    }
                                    return new String(chars);
                                }

                                @Override
                                public void onClick(View v) {

                                    AnalyticsTracker.INSTANCE.validateEventMap(4, AnalyticsTracker.INSTANCE.getErrorEventNames());
                                    // Reads the alert current at click time, not the one that
                                    // caused inflation. The click does nothing when the alert or
                                    // its report info is missing.
                                    CgmMsgEntity value = viewModel.latestCgmAlert.getValue();

                                    if (value!= null){
                                        if (value.getYearReportMsgInfo() != null){
                                            Router.getInstance().build(decode(0, 9, -30327)).withString(decode(9, 12, -25202),value.getYearReportMsgInfo().getUrl()).navigation();
                                        }
                                    }

                                }
                            });
                        }

                    }

                });


    }

    private void showRecords(List records) {
        // Null and empty lists both count as no records, which shows the empty view and hides the
        // list.
        boolean hasReords = NullEmptyUtils.isNotEmpty(records);
        binding.recordPanel.recordList.setVisibility(hasReords? View.VISIBLE:View.GONE);
        binding.recordPanel.emptyView.setVisibility(hasReords? View.GONE:View.VISIBLE);
        recordAdapter.setList(records);
    }

    public final void initMessageList() {
        binding.messageList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts out backed by the messages list, so changes made to that list show up
        // after notifyDataSetChanged.
        messageAdapter = new CgmMsgAdapter(R.layout.bsmonitoring_item_cgm_msg, messages);
        binding.messageList.setAdapter(messageAdapter);
        // Only taps on the R.id.cst_more child reach onItemChildClick. The row click listener
        // below is empty.
        messageAdapter.addChildClickViewIds(R.id.cst_more);
        messageAdapter.setOnItemClickListener(new OnAdapterItemClickListener() {
            @Override
            public void onItemClick(@NonNull mu<?, ?> adapter, @NonNull View view, int position) {

            }
        });
        messageAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            private final short[] encoded = {3907, 3908, 3930, 6380, 6324, 6310, 6305, 6380, 6318, 6306, 6314, 6317, 7759,
                    7747, 7710, 7685, 7691, 7684, 7704, 7711, 7745, 7680, 7685, 7711, 7704, 187, 228, 241, 230, 231,
                    251, 250, 245, 248, 187, 247, 241, 250, 224, 241, 230, 187, 231, 225, 243, 245, 230, 187, 247, 251,
                    250, 224, 230, 251, 248, 187, 228, 230, 251, 243, 230, 245, 249, 8770, 8782, 8723, 8712, 8710, 8713,
                    8725, 8722, 8780, 8719, 8718, 8725, 8712, 8706, 8708, 8780, 8717, 8712, 8722, 8725};

            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (encoded[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The unread count is cleared and the list refreshed before any routing. A type
                // outside 1 to 7 is therefore only marked read locally.
                CgmMsgEntity cgm = messageAdapter.getItem(position);
                int typeId =cgm.getTypeId();

                cgm.setUnreaded(0L);
                messageAdapter.notifyDataSetChanged();


                if (typeId ==  1){
                    openDoctorRecords();
                }else if(typeId ==  2){
                    openPatientDocs();
                }else if(typeId == 3){

                    // Types 3, 5, 6 and 7 share the route from slice 3 to 12 and the extra key
                    // from slice 0 to 3. They differ only in the value. Types 3 and 5 append
                    // different fixed suffixes to StringTable.getStringBlockC().
                    Router.getInstance().build(decode(3, 12, 6339)).withString(decode(0, 3, 3894),
                            StringTable.getStringBlockC() + decode(12, 25, 7788)).navigation();
                }
                else if (typeId == 4){
                    Router.getInstance().build(decode(25, 63, 148)).navigation();
                }else if(typeId == 5){

                    // Types 5 and 6 also tell the view model to mark that type as read before
                    // navigating.
                    viewModel.markAsRead(typeId);
                    Router.getInstance().build(decode(3, 12, 6339)).withString(decode(0, 3, 3894),
                            StringTable.getStringBlockC() + decode(63, 83, 8801)).navigation();
                }
                else if (typeId == 6){
                    CgmMsgEntity.SendDeliverMsgVO record = cgm.getSendDeliverMsgVO();
                    viewModel.markAsRead(typeId);
                    // The extra value is built from the vip card id of the message's delivery
                    // record.
                    Router.getInstance().build(decode(3, 12, 6339)).withString(decode(0, 3, 3894),
                            StringTable.buildVipCardPayload(record.getUserVipCardId())).navigation();
                } else if (typeId == 7){

                    // Calls the same validation as the banner's check button before opening the
                    // report url.
                    AnalyticsTracker.INSTANCE.validateEventMap(4, AnalyticsTracker.INSTANCE.getErrorEventNames());

                    CgmMsgEntity.YearReportMsgInfo record = cgm.getYearReportMsgInfo();

                    Router.getInstance().build(decode(3, 12, 6339)).withString(decode(0, 3, 3894),record.getUrl()).navigation();


                }


            }
        });
    }

    public final void openPatientDocs() {
        // Navigates first and then logs an eight-character event code, which is the same order
        // openDoctorRecords uses.
        Router.getInstance().build(decode(84, 113, 3745)).navigation();
        trackEvent(decode(113, 121, 7762));
    }

    public final void openDoctorRecords() {
        Router.getInstance().build(decode(121, 145, 5290)).navigation();
        trackEvent(decode(145, 153, 1437));
    }


    public final void initTitleBar() {
        binding.titleBar.setOnTitleBarClickListener(new TitleBar.a() {
            @Override
            public void a(View view, int action, String extra) {
                // Title-bar action 2 closes the screen. Action 3 asks the view model to mark type
                // 0 as read, and any other action is ignored.
                if (action == 2){
                    finish();
                }else if (action == 3){
                    viewModel.markAsRead(0);;
                }
            }
        });
    }

    public final void initRecordButton() {
        // The research button runs onRecordClick, which only acts once published research has
        // loaded.
        binding.researchPanel.researchButton.setOnClickListener(this::onRecordClick);
    }
}
