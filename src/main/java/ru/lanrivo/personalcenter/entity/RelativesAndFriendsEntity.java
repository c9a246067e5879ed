/*
 * Pairs a contact name with its pinyin and an uppercase one-character index key, both derived once
 * in the name constructor. Contacts sort by key group first and then by pinyin, ignoring case.
 */
package ru.lanrivo.personalcenter.entity;

import unnamed.PinyinConverter;

public class RelativesAndFriendsEntity implements Comparable<RelativesAndFriendsEntity> {

    private String firstLetter;
    private String name;
    private String pinyin;

    private static short[] encodedChars = {6802, 6792, 6884, 6803, 6804, 4135, -16794};

    // Decodes the chars [start, end) of encodedChars, each XOR-ed with key
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = ((char)(encodedChars[(start + i)] ^ key));
        }
        return new String(chars);
    }

    public RelativesAndFriendsEntity() {
    }

    public RelativesAndFriendsEntity(String name) {
        this.name = name;
        this.pinyin = PinyinConverter.toPinyin(name);
        // Needs a non-empty pinyin, since substring(0, 1) throws on an empty string.
        this.firstLetter = this.pinyin.substring(0, 1).toUpperCase();
        // A first character that fails the fixed pattern is replaced by a fixed one-character
        // fallback.
        if (!this.firstLetter.matches(decodeString(0, 5, 6857))) {
            this.firstLetter = decodeString(5, 6, 4100);
        }
    }

    @Override
    public int compareTo(RelativesAndFriendsEntity other) {
        // Entries whose key equals one fixed marker sort after all others. Both keys and pinyins
        // must be non-null, so entries from the no-arg constructor can't be compared.
        if ((this.firstLetter.equals(decodeString(6, 7, -16827))) && (!other.getFirstLetter().equals(decodeString(6, 7, -16827)))) {
            return 1;
        }
        if ((!this.firstLetter.equals(decodeString(6, 7, -16827))) && (other.getFirstLetter().equals(decodeString(6, 7, -16827)))) {
            return -1;
        }
        return this.pinyin.compareToIgnoreCase(other.getPinyin());
    }

    public String getFirstLetter() {
        return this.firstLetter;
    }

    public String getName() {
        return this.name;
    }

    public String getPinyin() {
        return this.pinyin;
    }
}
