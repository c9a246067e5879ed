/*
 * Holds four lists (ids, unique work names, tags and states) gathered through Builder. Static for*
 * methods start a builder with one list, add* methods append more, and build() refuses a builder
 * whose four lists are all empty. The query keeps the builder's own list objects, not copies, so
 * appending to the builder after build() changes what the query's getters return.
 */
package unnamed;

import android.annotation.SuppressLint;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class WorkQuery {
    private static short[] encodedChars;
    public final List<UUID> ids;
    public final List<String> uniqueWorkNames;
    public final List<String> tags;
    public final List<WorkStatusInfo.State> states;

    /**
     * XORs each stored value in [start, end) with key to rebuild a string; the static block fills
     * encodedChars before any call.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    static {
        short[] values = new short[71];
        values[0] = 9670;
        values[1] = 9726;
        values[2] = 9720;
        values[3] = 9727;
        values[4] = 9643;
        values[5] = 9720;
        values[6] = 9723;
        values[7] = 9710;
        values[8] = 9704;
        values[9] = 9698;
        values[10] = 9709;
        values[11] = 9714;
        values[12] = 9643;
        values[13] = 9698;
        values[14] = 9711;
        values[15] = 9720;
        values[16] = 9639;
        values[17] = 9643;
        values[18] = 9726;
        values[19] = 9701;
        values[20] = 9698;
        values[21] = 9722;
        values[22] = 9726;
        values[23] = 9710;
        values[24] = 9669;
        values[25] = 9706;
        values[26] = 9702;
        values[27] = 9710;
        values[28] = 9720;
        values[29] = 9639;
        values[30] = 9643;
        values[31] = 9727;
        values[32] = 9706;
        values[33] = 9708;
        values[34] = 9720;
        values[35] = 9643;
        values[36] = 9700;
        values[37] = 9721;
        values[38] = 9643;
        values[39] = 9720;
        values[40] = 9727;
        values[41] = 9706;
        values[42] = 9727;
        values[43] = 9710;
        values[44] = 9720;
        values[45] = 9643;
        values[46] = 9724;
        values[47] = 9699;
        values[48] = 9710;
        values[49] = 9701;
        values[50] = 9643;
        values[51] = 9705;
        values[52] = 9726;
        values[53] = 9698;
        values[54] = 9703;
        values[55] = 9711;
        values[56] = 9698;
        values[57] = 9701;
        values[58] = 9708;
        values[59] = 9643;
        values[60] = 9706;
        values[61] = 9643;
        values[62] = 9692;
        values[63] = 9700;
        values[64] = 9721;
        values[65] = 9696;
        values[66] = 9690;
        values[67] = 9726;
        values[68] = 9710;
        values[69] = 9721;
        values[70] = 9714;
        encodedChars = values;
    }

    /**
     * Normally reached through Builder.build(), which has already checked that some list is
     * non-empty; calling this directly skips that check.
     */
    public WorkQuery(@NonNull Builder builder) {
        this.ids = builder.ids;
        this.uniqueWorkNames = builder.uniqueWorkNames;
        this.tags = builder.tags;
        this.states = builder.states;
    }

    @NonNull
    public List<UUID> getIds() {
        return this.ids;
    }

    /**
     * The same holds for states, tags and unique names: each getter hands out the live list.
     */
    @NonNull
    public List<WorkStatusInfo.State> getStates() {
        return this.states;
    }

    @NonNull
    public List<String> getTags() {
        return this.tags;
    }

    @NonNull
    public List<String> getUniqueWorkNames() {
        return this.uniqueWorkNames;
    }

    public static final class Builder {
        public List<UUID> ids = new ArrayList<>();
        public List<String> uniqueWorkNames = new ArrayList<>();
        public List<String> tags = new ArrayList<>();
        public List<WorkStatusInfo.State> states = new ArrayList<>();

        @SuppressLint({"BuilderSetStyle"})
        @NonNull
        public static Builder forIds(@NonNull List<UUID> ids) {
            Builder builder = new Builder();
            builder.addIds(ids);
            return builder;
        }

        @SuppressLint({"BuilderSetStyle"})
        @NonNull
        public static Builder forStates(@NonNull List<WorkStatusInfo.State> states) {
            // Like forIds, each factory returns a fresh builder, so separate calls never share
            // lists.
            Builder builder = new Builder();
            builder.addStates(states);
            return builder;
        }

        @SuppressLint({"BuilderSetStyle"})
        @NonNull
        public static Builder forTags(@NonNull List<String> tags) {
            Builder builder = new Builder();
            builder.addTags(tags);
            return builder;
        }

        @SuppressLint({"BuilderSetStyle"})
        @NonNull
        public static Builder forUniqueWorkNames(@NonNull List<String> uniqueWorkNames) {
            Builder builder = new Builder();
            builder.addUniqueWorkNames(uniqueWorkNames);
            return builder;
        }

        @NonNull
        public Builder addIds(@NonNull List<UUID> ids) {
            // Duplicates are kept, and a null argument makes addAll throw NullPointerException.
            this.ids.addAll(ids);
            return this;
        }

        @NonNull
        public Builder addStates(@NonNull List<WorkStatusInfo.State> states) {
            // Returns this so calls chain, for example forIds(ids).addStates(states).build().
            this.states.addAll(states);
            return this;
        }

        @NonNull
        public Builder addTags(@NonNull List<String> tags) {
            this.tags.addAll(tags);
            return this;
        }

        @NonNull
        public Builder addUniqueWorkNames(@NonNull List<String> uniqueWorkNames) {
            this.uniqueWorkNames.addAll(uniqueWorkNames);
            return this;
        }

        @NonNull
        public WorkQuery build() {
            // One non-empty list is enough: forTags with a one-tag list builds, while a builder
            // with all four lists empty throws.
            if (!this.ids.isEmpty() || !this.uniqueWorkNames.isEmpty() || !this.tags.isEmpty() || !this.states.isEmpty()) {
                return new WorkQuery(this);
            }
            throw new IllegalArgumentException(decode(0, 71, 9611));
        }
    }
}
