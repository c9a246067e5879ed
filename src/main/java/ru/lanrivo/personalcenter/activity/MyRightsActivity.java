/*
 * Shows the user's rights records in a paged list and reacts to taps on each row's action buttons.
 * init wires the adapter, click handlers and a local broadcast receiver, then requests page 1.
 * Each page that arrives in observeViewModel is appended to rights and shown; scrolling to the end
 * requests the next page. A tap stores the row index in clickedPosition, which the receiver later
 * uses to mark that row's status as 1. onDestroy unregisters the broadcast and releases the share
 * API.
 */
package ru.lanrivo.personalcenter.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.titlebar.widget.TitleBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.common.entity.PingAnSkuEntity;
import ru.lanrivo.common.entity.personalcenter.MyRightsEntity;
import ru.lanrivo.common.view.popup.CommonCancelConfirmPop;
import ru.lanrivo.common.view.popup.CommonSharePop;
import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.MyRightsViewModel;

import unnamed.Analytics;
import unnamed.CollectionUtils2;
import unnamed.DateUtils2;
import kotlin.jvm.functions.Function1;
import unnamed.GsonUtils2;
import unnamed.LocalBroadcastHelper;
import unnamed.MyRightsAdapter;
import unnamed.MyRightsBinding;
import unnamed.OnLoadMoreListener;
import unnamed.Observer3;
import unnamed.RefreshLayout;
import unnamed.Router;
import unnamed.StringTable;
import kotlin.Unit;
import com.lxj.xpopup.XPopup;

@Route(path = "/personal/center/my/rights")
public class MyRightsActivity extends BaseActivity<MyRightsBinding, MyRightsViewModel> {
    /**
     * Constant table read only through $(int, int, int); each call takes one slice of it.
     */
    private static short[] $ = {3913, 3918, 3920, 5454, 5398, 5380, 5379, 5454, 5388, 5376, 5384, 5391, 3287, 3275,
            3275, 3279, 3276, 3205, 3216, 3216, 3294, 3274, 3275, 3287, 3218, 3280, 3279, 3290, 3281, 3217, 3276, 3286,
            3276, 3290, 3281, 3276, 3286, 3281, 3288, 3217, 3292, 3280, 3282, 3216, 3279, 3286, 3281, 3288, 3294, 3281,
            3216, 3276, 3294, 3289, 3290, 3275, 3270, 3216, 3273, 3214, 3216, 3277, 3290, 3292, 3290, 3286, 3273, 3290,
            3217, 3287, 3275, 3282, 3283, 4963, 4991, 4991, 4987, 4984, 4913, 4900, 4900, 4970, 4990, 4991, 4963, 4902,
            4964, 4987, 4974, 4965, 4901, 4984, 4962, 4984, 4974, 4965, 4984, 4962, 4965, 4972, 4901, 4968, 4964, 4966,
            4900, 4987, 4962, 4965, 4972, 4970, 4965, 4900, 4984, 4970, 4973, 4974, 4991, 4978, 4900, 4989, 4922, 4900,
            4985, 4974, 4968, 4974, 4962, 4989, 4974, 4901, 4963, 4991, 4966, 4967, 4916, 4973, 4962, 4974, 4967, 4975,
            4918, 4975, 4974, 4991, 4970, 4962, 4967, 6061, 6056, 6050, 6032, 6062, 6079, 6079, 6112, 6075, 6077, 6062,
            6049, 6076, 6051, 6062, 6075, 6054, 6048, 6049, 6076, 6113, 6055, 6075, 6050, 6051, 6128, 6074, 6076, 6058,
            6077, 6022, 6059, 6130, 12200, 12210, 12278, 12203, 12201, 12210, 12214, 12222, 12276, 12222, 12202, 12206,
            12210, 12207, 12194, 12277, 12211, 12207, 12214, 12215, 12260, 12207, 12212, 12208, 12222, 12213, 12262,
            12286, 12200, 12285, 12216, 12218, 12201, 12223, 12181, 12206, 12214, 12217, 12222, 12201, 12262, 12286,
            12200, 1573, 1593, 1593, 1597, 1598, 1655, 1634, 1634, 1582, 1578, 1568, 1632, 1573, 1656, 1632, 1597, 1599,
            1570, 1577, 1635, 1598, 1572, 1598, 1576, 1571, 1598, 1572, 1571, 1578, 1635, 1582, 1570, 1568, 1634, 1583,
            1578, 1568, 1632, 1599, 1572, 1578, 1573, 1593, 1598, 1632, 1580, 1597, 1597, 1569, 1588, 1634, 1595, 1660,
            1634, 1597, 1580, 1578, 1576, 1598, 1634, 1572, 1571, 1577, 1576, 1589, 1635, 1573, 1593, 1568, 1569, 1646,
            1634, 1599, 1576, 1582, 1576, 1572, 1595, 1576, 1632, 1597, 1580, 1578, 1576, 3345, 3336, 3343, 3334, 3390,
            3328, 3343, 3390, 3336, 3343, 3349, 3332, 3347, 3347, 3342, 3334, 3328, 3349, 3336, 3342, 3343, 27565,
            27569, 27569, 27573, 27574, 27647, 27626, 27626, 27574, 27568, 27554, 27556, 27575, 27567, 27556, 27554,
            27566, 27568, 27559, 27556, 27575, 27552, 27571, 27627, 27575, 27568, 27626, 27555, 27574, 27556, 27573,
            27564, 27626, 29950, 29934, 29939, 29949, 29944, 29891, 29951, 29949, 29935, 29928, 29891, 29932, 29941,
            29938, 29947, 29891, 29949, 29938, 29891, 29934, 29941, 29947, 29940, 29928, 29935, 29891, 29934, 29945,
            29951, 29945, 29941, 29930, 29945, 29891, 29935, 29929, 29951, 29951, 29945, 29935, 29935, 18399, 18382,
            18382, 18419, 18385, 18394, 18395, 18386, 18401, 18376, 18399, 18380, -31860, -31844, -31871, -31857,
            -31862, -31823, -31859, -31857, -31843, -31846, -31823, -31842, -31865, -31872, -31863, -31823, -31857,
            -31872, -31823, -31844, -31865, -31863, -31866, -31846, -31843, -31823, -31844, -31861, -31859, -31861,
            -31865, -31848, -31861, -31823, -31843, -31845, -31859, -31859, -31861, -31843, -31843};

    /**
     * Holds every record loaded so far, across all pages, in arrival order.
     */
    public List<MyRightsEntity.RecordsDTO> rights = new ArrayList<>();
    public MyRightsAdapter adapter;
    public String routePath;
    /**
     * Next page to request. It starts at 1 and only the observer advances it.
     */
    public int pageIndex = 1;
    /**
     * Row index of the last child-view tap; the broadcast receiver reads it. It stays 0 until a
     * tap happens.
     */
    public int clickedPosition;

    /**
     * Builds a string from table entries i up to, but not including, i1, XOR-ing each with i2. For
     * example, $(0, 3, k) yields a 3-character string. i1 must not be less than i, or the array
     * size is negative.
     */
    private static String $(int i, int i1, int i2) {
        char[] cs = new char[i1 - i];
        for (int i3 = 0; i3 < i1 - i; i3++) {
            cs[i3] = (char) ($[i + i3] ^ i2);
        }
        return new String(cs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.personalcenter_activity_my_rights;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public void observeViewModel() {
        viewModel.rightsRecords.observe(this, new Observer3<List<MyRightsEntity.RecordsDTO>>() {
            @Override
            public void onChanged(List<MyRightsEntity.RecordsDTO> recordsDTOS) {
                // The page counter advances on every delivery, even an empty one, so the next
                // load-more asks for the following page.
                pageIndex++;
                if (CollectionUtils2.isEmpty(recordsDTOS)) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // A page is assumed to hold 15 records. A short page (e.g. 7) ends paging;
                    // exactly 15 leaves load-more enabled.
                    if (recordsDTOS.size() < 15) {
                        binding.refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        binding.refreshLayout.finishLoadMore();
                    }
                    rights.addAll(recordsDTOS);
                    // Hands the adapter a fresh copy of the accumulated list, so the adapter's
                    // list and rights do not share later additions.
                    adapter.setNewData(new ArrayList<>(rights));
                }
            }
        });
    }

    @Override
    public void init() {
        super.init();
        // routePath is only assigned here and is not read anywhere in this class.
        routePath = $(328, 361, 27589);
        binding.titleBar.setOnTitleBarClickListener(new TitleBar.a() {
            @Override
            public void a(View v, int action, String extra) {
                // Title-bar action 2 closes the screen.
                if (action == 2) {
                    finish();
                }
            }
        });
        LocalBroadcastHelper.getInstance(this).registerReceiver($(361, 402, 29852), new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Sets the status of the most recently tapped row to 1 and redraws only that row.
                // This relies on clickedPosition still pointing at the same record.
                adapter.getItem(clickedPosition).setRightsStatus(1);
                adapter.refreshItem(clickedPosition);
            }
        });
        // Pull-to-refresh is off; the list grows only through load-more.
        binding.refreshLayout.setEnableRefresh(false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyRightsAdapter(R.layout.personalcenter_item_my_rights, rights);
        binding.recyclerView.setAdapter(adapter);
        // Inflated without a parent, then given to the adapter to show while it has no items.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.common_no_data_view, null, false);
        adapter.setEmptyView(emptyView);
        // Only taps on these child view IDs reach the child-click listener below.
        adapter.addChildClickViewIds(R.id.tv_item_my_rights_click_get,
                R.id.tv_worry_free_rights_click_get,
                R.id.tv_invite,
                R.id.tv_member_rights_view,
                R.id.tv_pick_up_or_view,
                R.id.tv_click_usr_right
        );
        adapter.setOnItemChildClickListener((baseAdapter, v, position) -> {
            clickedPosition = position;
            MyRightsEntity.RecordsDTO recordsDTO = adapter.getItem(position);
            // The extra key and route are rebuilt from the table on every tap; every navigation
            // branch below uses them.
            String extraKey = $(0, 3, 3900);
            String webRoute = $(3, 12, 5473);
            if (v.getId() == R.id.tv_item_my_rights_click_get) {//用户领取
                PingAnSkuEntity entity = new PingAnSkuEntity();
                entity.setDeviceId(recordsDTO.getDeviceId());
                entity.setRightsId(recordsDTO.getId());
                entity.setSkuBarcode(recordsDTO.getSkuBarcode());
                entity.setUdiPi(recordsDTO.getUdiPi());
                entity.setPhone(recordsDTO.getPhone());
                entity.setUserName(recordsDTO.getUserName());
                entity.setBirthday(recordsDTO.getBirthday());
                // Serializes a copy of the record's device, rights, barcode, UDI and user fields
                // to JSON and saves it through DateUtils2 before navigating.
                DateUtils2.savePingAnSku(GsonUtils2.toJson(entity));
                // Status 0 opens one fixed address; any other status opens a different one.
                if (recordsDTO.getRightsStatus() == 0) {
                    Router.getInstance().build(webRoute).withString(extraKey, $(12, 73, 3263)).navigation();
                } else {
                    Router.getInstance().build(webRoute).withString(extraKey, $(73, 147, 4875)).navigation();
                }
            } else if (v.getId() == R.id.tv_worry_free_rights_click_get) {//用户免费领取
                // The address is the base URL plus a fixed path plus the link parameters from
                // DateUtils2.
                Router.getInstance().build(webRoute).withString(extraKey, StringTable.getBaseUrl() + $(147, 180, 6095) + DateUtils2.getLinkParam()).navigation();
            } else if (v.getId() == R.id.tv_invite) {//邀请好友
                // Builds the share URL only when a platform is chosen, then shares it with the
                // localized title and description.
                CommonSharePop sharePop = new CommonSharePop(this);
                sharePop.setShareListener(new Function1<SHARE_MEDIA, Unit>() {
                    private short[] $ = {5361, 5364, 5374, 5324, 5362, 5347, 5347, 5308, 5345, 5366, 5360, 5366,
                            5370, 5349, 5366, 5309, 5371, 5351, 5374, 5375, 5292, 5367, 5366, 5349, 5370, 5360, 5366, 5319,
                            5354, 5347, 5366, 5294, 5371, 5286, 5301, 5350, 5344, 5366, 5345, 5338, 5367, 5294};

                    // Same slice-and-XOR decoding as the outer $ method, but over this listener's
                    // own table.
                    private String $(int i, int i1, int i2) {
                        char[] cs = new char[i1 - i];
                        for (int i3 = 0; i3 < i1 - i; i3++) {
                            cs[i3] = (char) ($[i + i3] ^ i2);
                        }
                        return new String(cs);
                    }

                    @Override
                    public Unit invoke(SHARE_MEDIA share_media) {
                        String url = StringTable.getBaseUrl() + $(0, 42, 5267) + DateUtils2.getLinkParam();
                        UMWeb web = new UMWeb(url);
                        web.setTitle(getString(R.string.common_rights_share_title));//标题
                        web.setDescription(getString(R.string.common_rights_share_content));//描述
                        new ShareAction(MyRightsActivity.this).setPlatform(share_media).withMedia(web).share();
                        return null;
                    }
                });
                new XPopup.Builder(this).asCustom(sharePop).show();
            } else if (v.getId() == R.id.tv_member_rights_view) {//会员权益查看
                // Membership content with status 2 is ignored; no page opens.
                if (recordsDTO.getRightsContent().getStatus() == 2) {
                    return;
                }
                String cardNumber = recordsDTO.getRightsContent().getCardNumber();
                // The table slice is a format string filled with the member link parameter and the
                // card number, then appended to the base URL.
                Router.getInstance().build(webRoute).withString(extraKey, StringTable.getBaseUrl() + String.format($(180, 223, 12251), DateUtils2.getMemberLinkParam(), cardNumber))
                        .navigation();
            } else if (v.getId() == R.id.tv_pick_up_or_view) {//领取或查看
                int rightsStatus = recordsDTO.getRightsStatus();
                // Only statuses 0 and 1 navigate; they also pass the whole record as a
                // serializable extra.
                if (rightsStatus == 0 || rightsStatus == 1) {
                    Router.getInstance().build(webRoute).withString(extraKey, $(223, 307, 1613))
                            .withSerializable($(307, 328, 3425), recordsDTO).navigation();
                }
            } else if (v.getId() == R.id.tv_click_usr_right) {
                // Passes the constant 2 and the record id to the view model; the result arrives
                // outside this listener.
                viewModel.openRightsRoute(2, recordsDTO.getId());
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the page the observer last advanced to.
                viewModel.loadRights(pageIndex);
            }
        });
        // The first request uses page 1; its result also advances pageIndex to 2.
        viewModel.loadRights(pageIndex);
        // Logs event 111 with one key paired with the current tracking id.
        Analytics.INSTANCE.logEvent(111, new String[]{$(402, 414, 18366)}, new String[]{DateUtils2.getTrackingId()});
    }

    public final void showReceivePop() {
        // Builds a confirm/cancel dialog with a close icon and a checkbox, using localized texts
        // and colours, then shows it through XPopup.
        CommonCancelConfirmPop popup = new CommonCancelConfirmPop.CancelConfirmBuilder(this)
                .setShowCloseIcon(true)
                .setTitle(getString(R.string.common_rights_receive_pop_pending))
                .setContent(getString(R.string.common_rights_receive_pop_content))
                .setCancelText(getString(R.string.common_cancel))
                .setConfirmText(getString(R.string.common_rights_receive_pop_confirm))
                .setCancelBgRes(R.drawable.bg_radius22_00d5b8_stroke)
                .setConfirmBgRes(R.drawable.bg_radius12_primary_color_solid)
                .setCancelTextColor(R.color.color_00D5B8)
                .setConfirmTextColor(R.color.white)
                .setShowCheckBox(true)
                .setListener(new CommonCancelConfirmPop.CancelConfirmListener() {
                    @Override
                    public void confirm() {
                    }
                })
                .build();

        new XPopup.Builder(this).asCustom(popup).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share results return through this activity, so they are forwarded to the share SDK as
        // well.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters by a name decoded from the table rather than by the receiver object, then
        // frees the share SDK's resources.
        LocalBroadcastHelper.getInstance(this).unregisterReceiver($(414, 455, -31762));
        UMShareAPI.get(this).release();
    }
}
