package com.tencent.smtt.sdk.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The choices of the chooser dialog: the apps that open the intent, the caller's alternate items
 * and the QQ browser item; one is selected (at first the earlier selection, if still offered).
 */
public class ChooserAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    private final Context context;
    private final ChooserDialog dialog;
    private final List<ChooserItem> entries = new ArrayList<>();
    private int selected = -1;

    public ChooserAdapter(Context context, Intent intent, ChooserItem localQb, List<ChooserItem> items,
                          ChooserItem previous, ChooserDialog dialog, ListView listView) {
        this.context = context;
        this.dialog = dialog;
        boolean qbResolved = false;
        List<ResolveInfo> apps = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo info : apps) {
            if (localQb != null && info.activityInfo.packageName.equals(localQb.getPackageName())) {
                qbResolved = true;
            }
            entries.add(new ChooserItem(context, info));
        }
        if (items != null) {
            entries.addAll(items);
        }
        if (localQb != null && !qbResolved) {
            entries.add(0, localQb);
        }
        if (previous != null) {
            for (int i = 0; i < entries.size(); i++) {
                if (same(entries.get(i), previous)) {
                    selected = i;
                }
            }
        }
        listView.setOnItemClickListener(this);
    }

    private static boolean same(ChooserItem a, ChooserItem b) {
        return a.getPackageName() != null ? a.getPackageName().equals(b.getPackageName())
                : a.getUrl() != null && a.getUrl().equals(b.getUrl());
    }

    public ChooserItem getSelectedItem() {
        return selected < 0 || selected >= entries.size() ? null : entries.get(selected);
    }

    public ResolveInfo getResolveInfo(ChooserItem item) {
        return item == null ? null : item.resolveInfo;
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public Object getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChooserItem item = entries.get(position);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int pad = DisplayUtil.dpToPx(context, 16);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        ImageView icon = new ImageView(context);
        icon.setImageDrawable(item.getIcon());
        int size = DisplayUtil.dpToPx(context, 40);
        row.addView(icon, new LinearLayout.LayoutParams(size, size));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText(item.getTitle());
        title.setTextColor(Color.rgb(29, 29, 29));
        texts.addView(title);
        if (item.getDescription() != null) {
            TextView description = new TextView(context);
            description.setText(item.getDescription());
            description.setTextColor(Color.rgb(136, 136, 136));
            texts.addView(description);
        }
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        textParams.leftMargin = pad;
        row.addView(texts, textParams);
        RadioButton check = new RadioButton(context);
        check.setChecked(position == selected);
        check.setClickable(false);
        check.setFocusable(false);
        row.addView(check);
        return row;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selected = position;
        notifyDataSetChanged();
        dialog.setButtonsEnabled(true);
    }
}
