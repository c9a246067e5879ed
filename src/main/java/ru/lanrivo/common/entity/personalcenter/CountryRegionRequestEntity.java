/*
 * Region entry that sorts by a grouping letter and then by pinyin. setPinyin converts the given
 * text with PinyinConverter, stores the result and derives firstLetter from its first character;
 * compareTo orders entries by that letter and then by the pinyin. The strings the code compares
 * against are built at run time by decodeString from the encodedChars table.
 */
package ru.lanrivo.common.entity.personalcenter;

import unnamed.NullEmptyUtils;
import unnamed.PinyinConverter;

public class CountryRegionRequestEntity implements Comparable<CountryRegionRequestEntity>
{
    private String code; //Region code
    private String name; //Region name
    private String pinyin; //pinyin
    private String firstLetter; //First letter Big Letter

    /**
     * Entries whose firstLetter equals one decoded string sort after all others; when both or
     * neither match, a case-insensitive compare of pinyin decides. A null firstLetter or pinyin,
     * as when setPinyin was never called, throws NullPointerException.
     */
    @Override
    public int compareTo(CountryRegionRequestEntity o) {
        if(this.getFirstLetter().equals(decodeString(0,1,-18390))  && !o.getFirstLetter().equals(decodeString(0,1,-18390)))
        {
            return 1;
        }
        else if(!this.getFirstLetter().equals(decodeString(0,1,-18390)) && o.getFirstLetter().equals(decodeString(0,1,-18390)))
        {
            return -1;
        }
        else
            {
                return pinyin.compareToIgnoreCase(o.getPinyin());
            }
    }

    public String getCode() {
        return code;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The argument is source text, not pinyin. This call also overwrites firstLetter, so a value
     * set earlier through setFirstLetter is lost.
     */
    public void setPinyin(String country) {
        pinyin = PinyinConverter.toPinyin(country);
        if(NullEmptyUtils.isEmpty7(pinyin))
        {
            // Used when the conversion result counts as empty by isEmpty7, so firstLetter is never
            // left null after this call.
            firstLetter = decodeString(1,2,-24635);
        }
        else {
            firstLetter = pinyin.substring(0, 1).toUpperCase();
            // Keeps the upper-cased first character only if it matches the pattern decoded from
            // entries 2 to 6 of the table; otherwise the same fallback as above applies.
            boolean isLetter = firstLetter.matches(decodeString(2,7,-20306));
            if (!isLetter)
                firstLetter =  decodeString(1,2,-24635);
        }
    }


    private static short[] encodedChars = {-18423, -24602, -20235, -20241, -20349, -20236, -20237};

    /**
     * Returns to minus from characters, each being encodedChars[from + i] XOR keyChar, so
     * decodeString(0,1,k) gives a single character. from must not exceed to, and to must be at
     * most the table length of 7, or an exception is thrown.
     */
    private static String decodeString(int from, int to, int keyChar) {
        char[] chars = new char[to - from];
        for (int i = 0; i < chars.length; i++)
        {
            chars[i] = (char) (encodedChars[from + i] ^ keyChar);
        }
        return new String(chars);
    }

}
