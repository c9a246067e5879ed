package com.qiyukf.unicorn.util.html;

import android.content.Context;

import java.util.List;

/**
 * Told when one entry of a clickable list span is tapped.
 */
public interface ListSpanClickListener {

    void onClick(Context context, List<String> items, int position);
}
