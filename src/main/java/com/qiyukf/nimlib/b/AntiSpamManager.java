/*
 * Local anti-spam checking: load reads a rules file into one string, and parse turns its JSON into
 * rule sets, builds one PatternFilter per distinct kind and publishes them as the static filter
 * list. check runs message text through those filters in order and returns the first non-null
 * result, or a result of type 0 with the unchanged text. The static latch, loaded flag and start
 * time tie load to check. Until the first successful parse, check waits at most 100 ms for filters
 * to appear; after that it uses whatever list is current.
 */
package com.qiyukf.nimlib.b;

import android.text.TextUtils;

import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.sdk.msg.model.LocalAntiSpamResult;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本地反垃圾管理器
 */
public final class AntiSpamManager {

    /**
     * A new latch is made for each load and counted down only after parse has published filters.
     */
    private static CountDownLatch loadedLatch;

    /**
     * Set at the start of the latest load so parse can log the elapsed milliseconds.
     */
    private static long startTime;

    /**
     * The list is replaced as a whole and not changed after publishing; volatile makes a list
     * published by parse visible to threads calling check.
     */
    private static volatile List<PatternFilter> filters;

    private static boolean loaded;

    static {
        stringTable = new short[]{3051, 3063, 3066, 3052, 3070, 3050, 3053, 3050, 3052, 7623, 7620, 7626,
                7631, 7563, 7647, 7619, 7630, 7640, 7626, 7646, 7641, 7646, 7640, 7563,
                7624, 7620 ,7640 ,7647 ,7563 ,7647 ,7618 ,7622 ,7630 ,7563 ,7574 ,7563};
    }

    /**
     * XORs each table entry from start (inclusive) to end (exclusive) with key, so the result has
     * end - start characters.
     */
    private static String decode(int start, int end, int key) {
        char[] charArray = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            charArray[i] = (char) (stringTable[start + i] ^ key);
        }
        return new String(charArray);
    }

    /**
     * Filled by the first static block and read only through decode.
     */
    private static short[] stringTable;

    static {
        loaded = false;
        filters = new ArrayList<>();
    }

    /**
     * 检查
     *
     * @param msgText msgText
     * @param rep     rep
     */
    public static LocalAntiSpamResult check(String msgText, String rep) {
        // Before any successful parse, wait up to 100 ms for the current load; if load was never
        // called the latch is null and there is no wait. On timeout the current list is used,
        // initially empty, giving a type 0 result.
        if (!loaded) {
            CountDownLatch latch = loadedLatch;
            if (latch != null) {
                try {
                    latch.await(100L, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        // The first filter with a hit wins and later filters are not run, so the order of kinds in
        // the file sets priority.
        for (PatternFilter next : filters) {
            LocalAntiSpamResult filter = next.filter(msgText, rep);
            if (filter != null) {
                return filter;
            }
        }
        return new LocalAntiSpamResult(0, msgText);
    }

    /**
     * 加载文本到内存
     *
     * @param textModel textModel
     */
    public static void load(File textModel) {
        // loaded is not reset here. After one successful load, check stops waiting and keeps
        // using the previous filters until the new ones are published.
        loadedLatch = new CountDownLatch(1);
        startTime = System.currentTimeMillis();
        // Lines are joined without separators, so line breaks in the file are dropped before the
        // JSON is parsed.
        StringBuffer buffer = new StringBuffer();
        try (FileReader fileReader = new FileReader(textModel);
             BufferedReader reader = new BufferedReader(fileReader)) {
            String line;
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }
        } catch (Exception e) {
            // A read error is only printed; whatever was appended before it is still used.
            e.printStackTrace();
        }
        String content = buffer.toString();
        // Returns without counting down the latch, so the previous filters stay in use.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        parse(content);
    }

    private static void parse(String content) {
        try {
            // The rule sets sit in an array under a key decoded from the table; if it is missing,
            // parse returns, the latch is not counted down and old filters stay.
            JSONArray array = new JSONObject(content).optJSONArray(decode(0, 9, 2975));
            if (array == null) {
                return;
            }
            // These three lists are shared by every rule set, so each group's filter gets that
            // group's rules from all sets.
            ArrayList<RuleSet.Rule> filterRules = new ArrayList<>();
            ArrayList<RuleSet.Rule> ipRules = new ArrayList<>();
            ArrayList<RuleSet.Rule> patternRules = new ArrayList<>();
            // Distinct kinds in first-seen order; for example, sets with kinds 3, 1, 3 give [3,
            // 1], so the group 3 filter is checked first.
            List<Integer> groupList = new ArrayList<>();
            List<PatternFilter> built = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                if (object != null) {
                    RuleSet group = new RuleSet(object, filterRules, ipRules, patternRules);
                    if (!groupList.contains(group.getKind())) {
                        groupList.add(group.getKind());
                    }
                }
            }
            // Kinds other than 1, 2 and 3 get no filter.
            for (Integer num : groupList) {
                if (num == 1) {
                    built.add(new PatternFilter(num.intValue(), filterRules));
                } else if (num == 2) {
                    built.add(new PatternFilter(num.intValue(), ipRules));
                } else if (num == 3) {
                    built.add(new PatternFilter(num.intValue(), patternRules));
                }
            }
            // The list is published before the latch is counted down, so a check released by the
            // latch sees the new filters.
            filters = built;
            loadedLatch.countDown();
            loaded = true;
            String message = decode(9, 36, 7595);
            LogFacade.logVerbose(new StringBuilder(message).append(System.currentTimeMillis() - startTime).toString());
        } catch (JSONException e) {
            // On a JSON error the previous filters stay, and a waiting check is released only by
            // its 100 ms timeout.
            e.printStackTrace();
        }
    }
}
