/*
 * Shows a popup with three text entries, each of which routes to its own screen and then records
 * an analytics event. onCreate makes this class the click listener for all three views. onClick
 * calls z(), navigates to a route built from the encoded table and picks a type label. It then
 * logs event 95 with the user id, a fixed value and that label.
 */
package ru.lanrivo.personalcenter.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;

import ru.lanrivo.personalcenter.R;

import unnamed.AnalyticsTracker;
import unnamed.AppState;
import unnamed.Router;

public class BloodShareBubblePop extends AttachPopupView implements View.OnClickListener {

    /**
     * Packed text for routes, analytics keys and labels. Each decodeString call reads its own
     * slice with its own key, so slice bounds and keys must stay paired with the entries they
     * decode.
     */
    private static short[] encodedChars = {
            -24807, -24762, -24749, -24764, -24763, -24743, -24744, -24745, -24742, -24807,
            -24747, -24749, -24744, -24766, -24749, -24764, -24807, -24745, -24750, -24750,
            -24807, -24763, -24738, -24745, -24764, -24749, -24807, -24752, -24764, -24737,
            -24749, -24744, -24750, -24763, 4413, -6741, -13445, -10282, 264,
            -119, -16281, -3726, -14312, -13666, -6085, -10400, -13454, -10741,
            -27530, -27607, -27588, -27605, -27606, -27594, -27593, -27592, -27595, -27530,
            -27590, -27588, -27593, -27603, -27588, -27605, -27530, -27596, -27616, -27530,
            -27608, -27605, -27590, -27594, -27587, -27588, -5042, -13820, -5563, -2328,
            -30897, -30960, -30971, -30958, -30957, -30961, -30962, -30975, -30964, -30897,
            -30973, -30971, -30962, -30956, -30971, -30958, -30897, -30963, -30951, -30897,
            -30964, -30967, -30965, -30971, -4078, -7033, 8029, -16556, -16571,
            -16571, -16520, -16550, -16559, -16560, -16551, -16534, -16573, -16556, -16569,
            -29920, -29909, -29903, -29897, -29916, -29909, -29914, -29920, -29941, -29916,
            -29912, -29920, -29926, -29901, -29916, -29897, -31592, -31601, -31602, -31602,
            -31595, -31596, -31564, -31589, -31593, -31585, -31579, -31604, -31589, -31608,
            -12174, -12062, -12171, -15973, 1581, -16288, -5264, -15427, -12497, -12483, -12869};

    // Decodes the chars [start, end) of encodedChars, each XOR-ed with key
    private static String decodeString(int start, int end, int key) {
        // Each short is XOR-ed with the int key and cast to char, which keeps the low 16 bits. end
        // must not be below start, and both must lie within the table, or the call throws.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = ((char) (encodedChars[(start + i)] ^ key));
        }
        return new String(chars);
    }

    public BloodShareBubblePop(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.personalcenter_pop_bubble_blood_share;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Stays empty when the clicked id matches none of the three, yet the event below is still
        // logged with an empty label.
        String type = "";
        z();
        if (id == R.id.tv_add_share_friend) {
            Router.getInstance().build(decodeString(0, 34, -24778)).navigation();

            // Only this branch also sets the tracker's account name before the event is logged.
            AnalyticsTracker.INSTANCE.setAccountName(decodeString(34, 44, -26243));
            type = decodeString(44, 48, -31296);
        } else if (id == R.id.tv_card_share) {
            Router.getInstance().build(decodeString(48, 74, -27559)).navigation();
            type = decodeString(74, 78, -18365);
        } else if (id == R.id.tv_my_zan) {
            Router.getInstance().build(decodeString(78, 102, -30880)).navigation();
            type = decodeString(102, 105, -28157);
        }
        // The three key strings pair by index with the three values, so both arrays must keep the
        // same order and length.
        AnalyticsTracker.INSTANCE.logEvent(95, new String[]{
                        decodeString(105, 117, -16587),
                        decodeString(117, 133, -29883),
                        decodeString(133, 147, -31494)}
                , new String[]{
                        AppState.getUserId(),
                        decodeString(147, 158, -25000),
                        type});

    }

    @Override
    public void onCreate() {
        super.onCreate();

        TextView AddReminders = findViewById(R.id.tv_add_share_friend);
        TextView RemindersPlanning = findViewById(R.id.tv_card_share);
        TextView FollowAHealthPlan = findViewById(R.id.tv_my_zan);

        // All three views share this listener, which tells them apart by id in onClick.
        AddReminders.setOnClickListener(this);
        RemindersPlanning.setOnClickListener(this);
        FollowAHealthPlan.setOnClickListener(this);
    }
}
