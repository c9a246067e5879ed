/*
 * Builds and reads the string keys that identify a session in search records, and decides which
 * messages may be indexed. buildSessionKey writes the session type's integer value, a decoded
 * one-character separator and the session id. parseSessionType reads the part before the first
 * occurrence of its separator, and extractSessionId reads the part after. toMsgIndexRecords wraps
 * internal records in the public MsgIndexRecord type, and isIndexable checks a message against two
 * fixed allow lists.
 */
package com.qiyukf.nimlib.search.key;

import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.search.model.MsgIndexRecord;
import com.qiyukf.nimlib.search.model.NIMIndexRecord;
import com.qiyukf.nimlib.session.SessionMessage;

import java.util.ArrayList;
import java.util.List;

public final class SearchKeys {
    private static short[] encodedChars = {6936, 4624, 4626, 4611, 4644, 4626, 4612, 4612, 4638, 4632, 4633, 4643, 4622, 4615,
            4626, 4657, 4613, 4632, 4634, 4665, 4670, 4666, 4645, 4626, 4628, 4632, 4613, 4627, 4670, 4627, 4695, 4626,
            4613, 4613, 4632, 4613, 4699, 4695, 4626, 4682, 6091, 6133, 6113, 6095, 6120, 6114, 6115, 6142, 6094, 6115,
            6122, 6134, 6115, 6132, 2042, 5651, 7062, 7060, 7045, 7074, 7060, 7042, 7042, 7064, 7070, 7071, 7096, 7061,
            7095, 7043, 7070, 7068, 7103, 7096, 7100, 7075, 7060, 7058, 7070, 7043, 7061, 7096, 7061, 7121, 7060, 7043,
            7043, 7070, 7043, 7133, 7121, 7060, 7116, 7820, 7858, 7846, 7816, 7855, 7845, 7844, 7865, 7817, 7844, 7853,
            7857, 7844, 7859};
    /**
     * Only these three session types pass isIndexable.
     */
    private static final int[] supportedSessionTypes = {
            SessionTypeEnum.P2P.getValue(),
            SessionTypeEnum.Team.getValue(),
            SessionTypeEnum.SUPER_TEAM.getValue()
    };
    /**
     * Only text and custom messages pass isIndexable.
     */
    private static final int[] supportedMsgTypes = {MsgTypeEnum.text.getValue(), MsgTypeEnum.custom.getValue()};

    // XOR-decodes the characters in [start, end) of encodedChars with the given key
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Returns null when the key has no separator or its prefix is not an integer. A parse failure
     * is printed and logged rather than thrown. key must be non-null.
     */
    public static SessionTypeEnum parseSessionType(String key) {
        int indexOf = key.indexOf(decode(0, 1, 6983));
        if (indexOf == -1) {
            return null;
        }
        try {
            return SessionTypeEnum.typeOfValue(Integer.parseInt(key.substring(0, indexOf)));
        } catch (Throwable e) {
            e.printStackTrace();
            StringBuilder message = new StringBuilder(decode(1, 40, 4727));
            message.append(e.getMessage());
            LogFacade.error(decode(40, 54, 6022), message.toString(), e);
            return null;
        }
    }

    public static String buildSessionKey(SessionTypeEnum sessionTypeEnum, String sessionId) {
        // The integer value comes first, followed by the separator and then the session id
        // unchanged.
        return sessionTypeEnum.getValue() + decode(54, 55, 1957) + sessionId;
    }

    public static List<MsgIndexRecord> toMsgIndexRecords(List<NIMIndexRecord> list, String query) {
        // A null list passes through as null. Otherwise the order is kept and every record is
        // paired with the same query string.
        if (list == null) {
            return null;
        }
        ArrayList msgRecords = new ArrayList(list.size());
        for (NIMIndexRecord record : list) {
            msgRecords.add(new MsgIndexRecord(record, query));
        }
        return msgRecords;
    }

    /**
     * Each scan leaves its index equal to the array length only when no entry matched, which is
     * how a miss is detected. The message type is read only after the session type has passed.
     */
    public static boolean isIndexable(SessionMessage sessionMessage) {
        int value = sessionMessage.getSessionType().getValue();
        int[] sessionTypes = supportedSessionTypes;
        int i = 0;
        while (true) {
            if (i >= sessionTypes.length) {
                break;
            } else if (sessionTypes[i] == value) {
                break;
            } else {
                i++;
            }
        }
        if (i == sessionTypes.length) {
            return false;
        }
        int msgTypeValue = sessionMessage.getMsgType().getValue();
        int[] msgTypes = supportedMsgTypes;
        int j = 0;
        while (true) {
            if (j < msgTypes.length) {
                if (msgTypes[j] == msgTypeValue) {
                    break;
                }
                j++;
            } else {
                break;
            }
        }
        if (j == msgTypes.length) {
            return false;
        }
        return true;
    }

    /**
     * Returns everything after the first separator: an empty string when the separator is the last
     * character, and null when there is no separator. key must be non-null.
     */
    public static String extractSessionId(String key) {
        int indexOf = key.indexOf(decode(55, 56, 5708));
        if (indexOf == -1) {
            return null;
        }
        try {
            return key.substring(indexOf + 1);
        } catch (Throwable e) {
            e.printStackTrace();
            StringBuilder message = new StringBuilder(decode(56, 93, 7153));
            message.append(e.getMessage());
            LogFacade.error(decode(93, 107, 7873), message.toString(), e);
            return null;
        }
    }
}
