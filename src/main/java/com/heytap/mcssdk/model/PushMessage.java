/*
 * Holds the fields of one push notification message as a BaseMode value, and getType reports the
 * fixed code 4105. The label text for toString and the separator for joinList are stored as
 * XOR-masked numbers in one static short array. decode rebuilds them on each use, so every start,
 * end and key triple must stay matched to the array contents.
 */
package com.heytap.mcssdk.model;

import com.heytap.msp.push.mode.BaseMode;

import java.util.List;

public class PushMessage extends BaseMode
{
    /**
     * Each constant is a [start, end) slice with its own key. The first element gives the joinList
     * separator, the last gives the delimiter field, and the toString labels sit in between.
     */
    private static short[] encodedData = {8176, 19806, 19836, 19825, 19825, 19807, 19836, 19838, 19830, 19791, 19832, 19822, 19816, 19825, 19817, 19814, 19761, 19773, 19824, 19791, 19832, 19834, 19828, 19822, 19817, 19832, 19823, 19796, 19801, 19744, 19770, 28716, 28704, 28781, 28755, 28772, 28779, 28758, 28773, 28786, 28787, 28777, 28783, 28782, 28733, 28711, 16589, 16577, 16524, 16546, 16526, 16524, 16524, 16512, 16527, 16517, 16604, 29375, 29363, 29438, 29392, 29436, 29437, 29415, 29430, 29437, 29415, 29358, 29364, 21656, 21652, 21721, 21749, 21700, 21700, 21732, 21717, 21719, 21727, 21717, 21715, 21713, 21641, 16479, 16467, 16414, 16417, 16406, 16384, 16387, 16412, 16413, 16384, 16406, 16432, 16412, 16407, 16406, 16462, 21782, 21786, 21847, 21843, 21844, 21843, 21866, 21832, 21845, 21853, 21832, 21851, 21847, 21866, 21841, 21853, 21767, 84};
    private static String delimiter = decode(116, 117, 114);

    // Decodes the slice [start, end) of encodedData, XOR-ing each value with key.
    private static String decode(int start, int end, int key)
    {
        char[] chars = new char[end - start];

        for (int i = 0; i < end - start; i++)
        {
            chars[i] = (char)(encodedData[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Appends each item's string form followed by a one-character separator, so the result also
     * ends with the separator. An empty list gives an empty string, and a null list throws
     * NullPointerException from the for-each loop. For example, items 1 and 2 give "1", separator,
     * "2", separator.
     */
    public static <T> String joinList(List<T> list)
    {
        StringBuilder sb = new StringBuilder();
        for (T item:list)
        {
            // decode runs once per item, so a new one-character string is built on every
            // iteration.
            sb.append(item).append(decode(0, 1, 8150));
        }
        return sb.toString();
    }
    private String title;
    private String content;
    private String messageId;
    private String appPackage;

    private int pushType;
    private String extra;
    private String iconUrl;
    private String statisticData;
    /**
     * Defaults to -2 rather than 0, so getNotifyId returns -2 until setNotifyId has been called.
     */
    private int notifyId = -2;
    public String getTitle()
    {
        return title;
    }

    public void setPushType(int pushType)
    {
        this.pushType = pushType;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getContent()
    {
        return content;
    }

    public void setNotifyId(int notifyId)
    {
        this.notifyId = notifyId;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public String getMessageId()
    {
        return messageId;
    }

    public void setMessageId(String messageId)
    {
        this.messageId = messageId;
    }

    public String getAppPackage()
    {
        return appPackage;
    }

    public void setAppPackage(String appPackage)
    {
        this.appPackage = appPackage;
    }

    public int getPushType()
    {
        return pushType;
    }


    public void setExtra(String extra)
    {
        this.extra = extra;
    }

    public String getExtra()
    {
        return this.extra;
    }

    public void setStatisticData(String statisticData)
    {
        this.statisticData = statisticData;
    }

    public int getNotifyId()
    {
        return notifyId;
    }

    public void setIconUrl(String iconUrl)
    {
        this.iconUrl = iconUrl;
    }

    @Override
    public int getType()
    {
        // The same constant is returned for every instance; no field affects it.
        return 4105;
    }

    public String getStatisticData()
    {
        return statisticData;
    }

    public String getIconUrl()
    {
        return iconUrl;
    }

    @Override
    public String toString()
    {
        // String concatenation prints null fields as the text null. The values of messageId,
        // appPackage, pushType, extra and iconUrl are each followed by a single quote, and the
        // whole text ends with a closing brace.
        return decode(1, 31, 19741) + messageId + '\'' + decode(31, 46, 28672) + appPackage + '\'' + decode(46, 57, 16609) + pushType + '\'' + decode(57, 69, 29331) + extra + '\'' + decode(69, 83, 21684) + iconUrl + '\'' + decode(83, 99, 16499) + notifyId + decode(99, 116, 21818) + statisticData + '}';
    }
}
