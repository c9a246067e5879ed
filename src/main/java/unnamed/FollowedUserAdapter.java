/*
 * Binds followed-user rows in a RecyclerView, each showing an avatar, a name, an optional group
 * header and either a status message or a glucose reading. onBindViewHolder takes the record at
 * the position from records and picks a state from follow type, permissions, device status, data
 * age and finger-blood data. It then calls showStatus to choose which views are visible and
 * showBloodGlucose to fill in the reading. Group headers depend on headerCount and
 * displayedRecords, which setAllRecords and setDisplayedRecords must supply before rows are bound.
 * Clicks on the likes count or the row body reach the single OnItemClickListener with the bound
 * position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.List;

import ru.lanrivo.common.entity.personalcenter.MyFollowNewEntity;
import ru.lanrivo.personalcenter.R;

public class FollowedUserAdapter extends RecyclerView.Adapter<FollowedUserAdapter.FollowViewHolder> {
    /**
     * Character codes that decodeString turns into text, one slice at a time, each slice with its
     * own XOR key.
     */
    private static short[] encodedStrings = {
            5169, 17927, 20114, 25953, 30973, 6644, 6647, 6644, 2080, 2080, 2112, 2057, 2057,
            2125, 2085, 2085, 2135, 2048, 2048, 7093, 7094, 7093, 1906, 1906, 1810, 1883,
            1883, 1823, 1911, 1911, 1797, 1874, 1874
    };

    /**
     * Rows actually bound: getItemCount and onBindViewHolder both index into this list.
     */
    public List<MyFollowNewEntity.RecordsDTO> records;
    public List<MyFollowNewEntity.RecordsDTO> allRecords;
    /**
     * Only searched by findFirstLetterPosition, to find where each letter group begins.
     */
    public List<MyFollowNewEntity.RecordsDTO> displayedRecords;
    /**
     * Number of rows that come before the letter-grouped rows; taken from the size of the list
     * passed to setAllRecords.
     */
    public int headerCount;
    public Context context;
    public OnItemClickListener itemClickListener;
    /**
     * Read once in the constructor, then compared with each record's userId and used to look up
     * the display unit in showBloodGlucose.
     */
    public String currentUserId;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public FollowedUserAdapter(Context context, List<MyFollowNewEntity.RecordsDTO> recordsDTOList) {
        this.context = context;
        this.records = recordsDTOList;
        this.currentUserId = AppState.getCurrentUserId();
    }

    /**
     * Builds the string for encodedStrings[start, end) by XORing each short with key and narrowing
     * the result to char; end must not be less than start, or the array allocation throws.
     */
    private static String decodeString(int start, int end, int key) {
        char[] decodedChars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            decodedChars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(decodedChars);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @NonNull
    @Override
    public FollowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FollowViewHolder(LayoutInflater.from(context).inflate(R.layout.personalcenter_item_super_concerned, parent, false));
    }

    /**
     * Case-insensitive linear scan for the first displayed record whose first letter matches,
     * returning -1 when none does; it needs displayedRecords to be set.
     */
    public int findFirstLetterPosition(String firstLetter) {
        for (int i = 0; i < displayedRecords.size(); i++) {
            if (firstLetter.equalsIgnoreCase(displayedRecords.get(i).getFirstLetter())) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Gives the time left until targetTimeMillis as a number followed by a short decoded suffix,
     * and past times return a fixed decoded text. Up to 60 minutes shows whole minutes, and below
     * one day shows whole hours rounded down (150 minutes gives 2). An exact number of days gives
     * that count, and any remainder rounds up a day (3000 minutes is 2 days plus 120 minutes,
     * giving 3).
     */
    public final String formatRemainingTime(long targetTimeMillis) {

        if (targetTimeMillis - System.currentTimeMillis() < 0) {
            return decodeString(0, 2, 5121);
        }

        // The clock is read again here, and integer division truncates, so 59,999 ms left counts
        // as 0 minutes.
        final int minutes = (int) ((targetTimeMillis - System.currentTimeMillis()) / 60000);
        if (minutes >= 0 && minutes <= 60) {
            return minutes + decodeString(2, 3, 7316);
        }

        final int days = minutes / 1440;

        if (days == 0) {
            return (minutes / 60) + decodeString(3, 4, 151);
        }

        // Minutes left over after whole days; zero only when the remaining time is an exact
        // multiple of 1440 minutes, e.g. 2880.
        final int minute = minutes % 1440;
        if (minute == 0) {
            return days + decodeString(4, 5, 8660);
        }

        final String s = decodeString(4, 5, 8660);
        return (days + 1) + s;
    }

    /**
     * Maps trend codes -2 through 2 to five arrow drawables; any other code gives 0.
     */
    public final int trendIconRes(int trend) {
        if (trend == -2) {
            return R.drawable.arrow_bs_rd;
        } else if (trend == -1) {
            return R.drawable.arrow_bs_sd;
        } else if (trend == 0) {
            return R.drawable.arrow_bs_stable;
        } else if (trend == 1) {
            return R.drawable.arrow_bs_syrg;
        } else if (trend == 2) {
            return R.drawable.arrow_bs_rr;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(FollowViewHolder holder, int position) {
        MyFollowNewEntity.RecordsDTO record = records.get(position);
        MyFollowNewEntity.RecordsDTO.FollowedUserInfoDTO followedUserInfo = record.getFollowedUserInfo();
        MyFollowNewEntity.RecordsDTO.FollowedDeviceGlucoseDataPODTO followedDeviceGlucoseDataPO = record.getFollowedDeviceGlucoseDataPO();
        MyFollowNewEntity.RecordsDTO.OtherInfo otherInfo = record.getOtherInfo();
        MyFollowNewEntity.RecordsDTO.UserFingerBloodVODTO userFingerBloodVO = record.getUserFingerBloodVO();
        boolean isFingerBlood = false;
        float fingerBlood = 0f;
        long fingerBloodTime = 0;
        // Finger-blood data counts only when its value string is non-empty, and Float.parseFloat
        // throws here if that string is not a number.
        if (userFingerBloodVO != null && NullEmptyUtils.isNotEmpty(userFingerBloodVO.getFingerBlood())) {
            isFingerBlood = true;
            fingerBlood = Float.parseFloat(userFingerBloodVO.getFingerBlood());
            fingerBloodTime = userFingerBloodVO.getActionStartTime();
        }

        // Follow type 2 rows share one header, shown only when the row sits at adapter position 0.
        if (record.getFollowType() == 2) {
            if (position == 0) {
                holder.groupView.setVisibility(View.VISIBLE);
                holder.groupView.setText(context.getString(R.string.personalcenter_super_concerned));
            } else {
                holder.groupView.setVisibility(View.GONE);
            }

        } else {
            String firstLetter = record.getFirstLetter();
            // The header shows on the row whose position equals headerCount plus the first index
            // of this letter in displayedRecords; with headerCount 3 and the letter first at index
            // 2, only position 5 shows it.
            int pos = findFirstLetterPosition(firstLetter);

            if (position == headerCount + pos) {
                holder.groupView.setVisibility(View.VISIBLE);
            } else {
                holder.groupView.setVisibility(View.GONE);
            }

            // Text and visibility are set on every bind because holders are recycled and may still
            // carry a previous row's header.
            holder.groupView.setText(firstLetter.toUpperCase());
            holder.nameText.setText(record.getName());
        }

        // Listeners are recreated on each bind and capture this bind's position, so a click
        // reports the position the row had when it was last bound.
        holder.zanNumText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });

        // followedUserInfo, followedDeviceGlucoseDataPO and otherInfo are dereferenced without
        // null checks from here on.
        int drType = followedUserInfo.getDrType();
        int status = record.getStatus();
        boolean isFriendCancelFollow = record.isFriendCancelFollow();
        MyFollowNewEntity.RecordsDTO.PermissionsDTO permissions = record.getPermissions();

        // The default head drawable is shown while the avatar loads and again if loading fails.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.personalcenter_head_default)
                .error(R.drawable.personalcenter_head_default);
        Glide.with(context)
                .load(followedUserInfo.getAvatar())
                .apply(requestOptions)
                .into(holder.headImage);
        holder.nameText.setText(record.getName());

        String userId = record.getUserId();
        // The current user's own record with status 3 and the cancelled flag gets the first
        // friend-status text and the status-only layout, before any permission check; userId must
        // be non-null.
        if (userId.equals(currentUserId) && status == 3 && isFriendCancelFollow) {
            showStatus(holder, 1, false, context.getString(R.string.personalcenter_friend_status1), decodeString(5, 8, 6617));
        } else {
            // Readings are shown only when permissions grant real-time glucose; otherwise the
            // third friend-status text is shown with the status-only layout.
            if (permissions != null && permissions.isRtGlucose()) {
                // No device id, or device status 0, 2, 3 or 4, each give their own status text; if
                // a finger-blood value exists it is shown as a reading in layout 2, otherwise the
                // row stays in layout 1.
                if (NullEmptyUtils.isEmpty(followedDeviceGlucoseDataPO.getDeviceId())) {
                    String statusString = context.getString(R.string.personalcenter_friend_status2);
                    if (isFingerBlood) {
                        showStatus(holder, 2, false, statusString, "");
                        showBloodGlucose(holder, fingerBlood, R.drawable.icon_finger_blood_big, drType, fingerBloodTime);
                    } else {
                        showStatus(holder, 1, false, statusString, "");
                    }
                } else {
                    int deviceStatus = followedDeviceGlucoseDataPO.getDeviceStatus();
                    if (deviceStatus == 0) {
                        String statusString = context.getString(R.string.personalcenter_friend_status2);
                        if (isFingerBlood) {
                            showStatus(holder, 2, false, statusString, "");
                            showBloodGlucose(holder, fingerBlood, R.drawable.icon_finger_blood_big, drType, fingerBloodTime);
                        } else {
                            showStatus(holder, 1, false, statusString, "");
                        }
                    } else if (deviceStatus == 2) {
                        String statusString = context.getString(R.string.personalcenter_friend_status5);
                        if (isFingerBlood) {
                            showStatus(holder, 2, false, statusString, "");
                            showBloodGlucose(holder, fingerBlood, R.drawable.icon_finger_blood_big, drType, fingerBloodTime);
                        } else {
                            showStatus(holder, 1, false, statusString, "");
                        }
                    } else if (deviceStatus == 3) {
                        String statusString = context.getString(R.string.personalcenter_friend_status9);
                        if (isFingerBlood) {
                            showStatus(holder, 2, false, statusString, "");
                            showBloodGlucose(holder, fingerBlood, R.drawable.icon_finger_blood_big, drType, fingerBloodTime);
                        } else {
                            showStatus(holder, 1, false, statusString, "");
                        }
                    } else if (deviceStatus == 4) {
                        String statusString = context.getString(R.string.personalcenter_friend_status10);
                        if (isFingerBlood) {
                            showStatus(holder, 2, false, statusString, "");
                            showBloodGlucose(holder, fingerBlood, R.drawable.icon_finger_blood_big, drType, fingerBloodTime);
                        } else {
                            showStatus(holder, 1, false, statusString, "");
                        }
                    } else {
                        // Every other device status lands here; the likes count and the latest
                        // reading time are filled in before one of three layouts is chosen.
                        final long latestGlucoseTime = followedDeviceGlucoseDataPO.getLatestGlucoseTime();
                        // Given in minutes and multiplied by 60,000 below, so 15 gives a 900,000
                        // ms window.
                        final long dataSyncNoticeRate = otherInfo.getDataSyncNoticeRate();
                        final long d = System.currentTimeMillis();
                        final int deviceAlarmStatus = followedDeviceGlucoseDataPO.getDeviceAlarmStatus();
                        long likesTotal = record.getLikesTotal();
                        holder.zanNumText.setText(String.valueOf(likesTotal));
                        holder.bsTimeText.setText(TimeFormatter.format(latestGlucoseTime, decodeString(8, 19, 2157)));
                        // No glucose data for seven days or more
                        if (deviceStatus == 1 && d - latestGlucoseTime >= 7 * 24 * 60 * 60 * 1000) {
                            String statusString = context.getString(R.string.personalcenter_friend_status6);

                            if (isFingerBlood) {
                                showStatus(holder, 2, false, statusString, "");
                                showBloodGlucose(holder, fingerBlood, R.drawable.icon_finger_blood_big, drType, fingerBloodTime);
                            } else {
                                showStatus(holder, 1, false, statusString, "");
                            }
                        } else if (deviceStatus == 1 && (d - latestGlucoseTime < dataSyncNoticeRate * 60 * 1000L) && (deviceAlarmStatus == 2 || deviceAlarmStatus == 3 || deviceAlarmStatus == 4)) {
                            // Reached for device status 1 when data is newer than the sync window
                            // and alarm status is 2, 3 or 4. Unless finger blood is newer than the
                            // sensor reading, the reading views are hidden, dataDsText carries the
                            // eleventh status text and infoText shows the sensor's remaining time.
                            final long deviceLastTime = followedDeviceGlucoseDataPO.getDeviceLastTime();
                            final String statusString = context.getString(R.string.personalcenter_sensor_remaining_available, formatRemainingTime(deviceLastTime));

                            if (isFingerBlood && userFingerBloodVO.getActionStartTime() > latestGlucoseTime) {
                                showStatus(holder, 2, false, statusString, "");
                                showBloodGlucose(holder, fingerBlood, R.drawable.icon_finger_blood_big, drType, fingerBloodTime);
                            } else {
                                holder.zanNumText.setVisibility(View.VISIBLE);
                                holder.bsValueText.setVisibility(View.GONE);
                                holder.bsTrendImage.setVisibility(View.GONE);
                                holder.bsUnitText.setVisibility(View.GONE);
                                holder.dataDsText.setVisibility(View.VISIBLE);
                                holder.bsTimeText.setVisibility(View.GONE);
                                holder.arrowImage.setVisibility(View.GONE);
                                holder.dataDsText.setText(context.getString(R.string.personalcenter_friend_status11));
                                holder.infoText.setText(statusString);
                            }
                        } else {
                            // True for device status 1 when data is at least the sync window old
                            // but under 24 hours and sync is enabled; showStatus then colours the
                            // time text color_FFC54A instead of color_999.
                            final boolean isHightLineStatus = deviceStatus == 1
                                    && ((d - latestGlucoseTime) >= dataSyncNoticeRate * 60 * 1000)
                                    && (d - latestGlucoseTime < 24 * 60 * 60 * 1000) && otherInfo.isDataSyncEnable();
                            int remainTime = 24 * 60 * 60 * 1000;

                            long deviceEnableTime = followedDeviceGlucoseDataPO.getDeviceEnableTime() * 1000L;
                            TimeFormatter.periodsBetween(System.currentTimeMillis(), deviceEnableTime, remainTime);
                            long deviceLastTime = followedDeviceGlucoseDataPO.getDeviceLastTime();
                            final String statusString = context.getString(R.string.personalcenter_sensor_remaining_available, formatRemainingTime(deviceLastTime));
                            // This branch always uses the reading layout, so the sensor-remaining
                            // text sits beside a value.
                            showStatus(holder, 2, isHightLineStatus, statusString, "");

                            // A finger-blood value replaces the sensor value only when its start
                            // time is later than the latest sensor reading.
                            if (isFingerBlood && userFingerBloodVO.getActionStartTime() > latestGlucoseTime) {
                                showBloodGlucose(holder, fingerBlood, R.drawable.icon_finger_blood_big, drType, fingerBloodTime);
                            } else {
                                // The sensor value arrives as a string and is parsed, so a
                                // non-numeric value throws here.
                                float latestGlucoseValue = Float.parseFloat(followedDeviceGlucoseDataPO.getLatestGlucoseValue());
                                // Clamp to the displayable range
                                if (latestGlucoseValue < 2.2F) {
                                    latestGlucoseValue = 2.2F;
                                }
                                // With the lower clamp above, a reading of 1.8 shows as 2.2 and
                                // 27.3 shows as 25.0.
                                if (latestGlucoseValue > 25.0F) {
                                    latestGlucoseValue = 25.0F;
                                }
                                // The trend code picks the arrow icon through trendIconRes; an
                                // unknown code passes 0 on to showBloodGlucose.
                                int bloodGlucoseTrend = followedDeviceGlucoseDataPO.getBloodGlucoseTrend();
                                int trendIconRes = trendIconRes(bloodGlucoseTrend);
                                showBloodGlucose(holder, latestGlucoseValue, trendIconRes, drType, latestGlucoseTime);
                            }
                        }
                    }

                }
            } else {
                showStatus(holder, 1, false, context.getString(R.string.personalcenter_friend_status3), decodeString(19, 22, 7064));
            }
        }
    }

    /**
     * Type 1 is the status-only layout: reading views are hidden, the arrow is shown and the time
     * text is reset to color_999. Any other type shows the likes count and the reading views and
     * hides the arrow and dataDsText. infoText is set in both cases, and every visibility is set
     * each time because the views are recycled.
     */
    public final void showStatus(FollowViewHolder holder, int type, boolean isHightLineStatus, String infoText, String arrowDesc) {
        if (type == 1) {
            holder.zanNumText.setVisibility(View.GONE);
            holder.bsValueText.setVisibility(View.GONE);
            holder.bsTrendImage.setVisibility(View.GONE);
            holder.bsUnitText.setVisibility(View.GONE);
            holder.bsTimeText.setVisibility(View.GONE);
            holder.dataDsText.setVisibility(View.GONE);
            holder.arrowImage.setVisibility(View.VISIBLE);
            holder.bsTimeText.setTextColor(ColorUtils.getColor(context, R.color.color_999));
        } else {
            holder.zanNumText.setVisibility(View.VISIBLE);
            if (isHightLineStatus) {
                holder.bsTimeText.setTextColor(ColorUtils.getColor(context, R.color.color_FFC54A));
            } else {
                holder.bsTimeText.setTextColor(ColorUtils.getColor(context, R.color.color_999));
            }
            holder.bsValueText.setVisibility(View.VISIBLE);
            holder.bsTrendImage.setVisibility(View.VISIBLE);
            holder.bsUnitText.setVisibility(View.VISIBLE);
            holder.dataDsText.setVisibility(View.GONE);
            holder.bsTimeText.setVisibility(View.VISIBLE);
            holder.arrowImage.setVisibility(View.GONE);
        }
        holder.infoText.setText(infoText);
    }

    /**
     * Fills the reading views without changing their visibility, so showStatus with type 2 has to
     * make them visible. The value goes through GlucoseStats2.toDisplayUnit, is coloured with the
     * first colour GlucoseColorRange gives for drType, and is paired with the current user's unit
     * from UserSettingsStore.
     */
    public final void showBloodGlucose(FollowViewHolder holder, float latestGlucoseValue, int trendIconRes, int drType, long timestamp) {
        holder.bsTrendImage.setImageResource(trendIconRes);
        holder.bsValueText.setText(GlucoseStats2.toDisplayUnit(latestGlucoseValue) + "");
        GlucoseColorRange glucoseColorRange = GlucoseColorRange.forDrType(drType);
        int[] rangeColor = glucoseColorRange.colorsFor(latestGlucoseValue);
        holder.bsValueText.setTextColor(rangeColor[0]);
        holder.bsUnitText.setText(UserSettingsStore.getInstance().getUnit(currentUserId));
        holder.bsTimeText.setText(TimeFormatter.format(timestamp, decodeString(22, 33, 1855)));
    }

    /**
     * Counts records, not displayedRecords or allRecords, so the three lists must line up for
     * headers to fall on the right rows.
     */
    @Override
    public int getItemCount() {
        return records.size();
    }

    /**
     * Looks up each row view once by id so that later binds reuse the references; as an inner
     * class, each holder keeps a reference to its adapter.
     */
    public class FollowViewHolder extends RecyclerView.ViewHolder {
        public TextView groupView;
        public ConstraintLayout contentLayout;
        public ShapeableImageView headImage;
        public TextView nameText;
        public TextView infoText;
        public TextView zanNumText;
        public ImageView arrowImage;
        public TextView dataDsText;
        public TextView bsValueText;
        public ImageView bsTrendImage;
        public TextView bsUnitText;
        public TextView bsTimeText;
        public Layer layer;
        public TextView tirValueText;

        public FollowViewHolder(View itemView) {
            super(itemView);
            groupView = itemView.findViewById(R.id.tv_group);
            contentLayout = itemView.findViewById(R.id.cst_content);
            headImage = itemView.findViewById(R.id.iv_head);
            nameText = itemView.findViewById(R.id.tv_name);
            infoText = itemView.findViewById(R.id.tv_info);
            zanNumText = itemView.findViewById(R.id.tv_zan_num);
            arrowImage = itemView.findViewById(R.id.iv_arrow);
            dataDsText = itemView.findViewById(R.id.tv_data_ds);
            bsValueText = itemView.findViewById(R.id.tv_bs_value);
            bsTrendImage = itemView.findViewById(R.id.iv_bs_trend);
            bsUnitText = itemView.findViewById(R.id.tv_bs_unit);
            bsTimeText = itemView.findViewById(R.id.tv_bs_time);
            layer = itemView.findViewById(R.id.layer);
            tirValueText = itemView.findViewById(R.id.tv_tir_value);
        }

    }

    /**
     * Must be called before any row with a follow type other than 2 is bound, since
     * findFirstLetterPosition iterates this list.
     */
    public void setDisplayedRecords(List<MyFollowNewEntity.RecordsDTO> records) {
        this.displayedRecords = records;
    }

    /**
     * headerCount becomes this list's size, which shifts where every letter header falls.
     */
    public void setAllRecords(List<MyFollowNewEntity.RecordsDTO> capsuleRecords) {
        this.allRecords = capsuleRecords;
        this.headerCount = capsuleRecords.size();
    }
}
