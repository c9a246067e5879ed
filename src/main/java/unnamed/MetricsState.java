/*
 * Holds a set of public long counters and a list of string entries that other code updates
 * directly through the fields. reset zeroes most counters and empties the list. toString reports
 * nine selected counters between text pieces produced by decryptString. Several counters are left
 * alone by reset, so they keep accumulating across resets and still appear in toString.
 */
package unnamed;

import java.util.ArrayList;

public class MetricsState {
    public long eventCount;
    public long kickCount;
    public long fetchCount;
    public long growCount;
    public long hopCount;
    public long tickCount;
    public long jumpCount;
    public long unitsA;
    public long unitsB;
    public long idleTime;
    public long zoneCount;
    public long jitterCount;
    public long keyCount;
    public long lossCount;
    public long mergeCount;
    public long noteCount;
    public long offsetCount;
    public long pauseCount;
    public long queueCount;
    public long retryCount;
    public long sampleCount;
    public long startTime;
    public long updateCount;
    public long visitCount;
    public long waitCount;
    public long yieldCount;
    public long unitsC;
    public long gearCount;
    public long hitCount;
    public long cacheHits;
    public long dropCount;
    public long errorCount;
    public long flagCount;
    public long lapCount;
    public long missCount;
    public long orphanCount;
    public long nodeCount;
    public long baseTime;
    public long unitsD;
    public long xCount;
    /**
     * Created empty by the constructor; reset clears this same list in place rather than replacing
     * it, so any code holding a reference sees it emptied.
     */
    public ArrayList<String> entries;
    /**
     * Ten text pieces stored back to back, each range XORed with its own key: 0-27, 27-42, 42-67,
     * 67-85, 85-113, 113-130, 130-140, 140-154, 154-169 and the single character at 169.
     */
    private static short[] encodedStrings = { 18218, 18186, 18186, 18186,
                    18176, 18285, 18245, 18260, 18258, 18249, 18243, 18259,
                    18176, 18186, 18186, 18186, 18218, 18253, 18245, 18241,
                    18259, 18261, 18258, 18245, 18259, 18202, 18176, 21443,
                    21412, 21420, 21416, 21434, 21436, 21435, 21420, 21434,
                    21406, 21435, 21416, 21433, 21491, 21481, 29389, 29354,
                    29346, 29350, 29364, 29362, 29365, 29346, 29364, 29328,
                    29365, 29350, 29367, 29326, 29353, 29345, 29346, 29350,
                    29364, 29358, 29349, 29355, 29346, 29437, 29415, 23317,
                    23419, 23418, 23403, 23418, 23405, 23410, 23414, 23409,
                    23418, 23384, 23405, 23408, 23402, 23407, 23404, 23333,
                    23359, 17403, 17304, 17311, 17303, 17300, 17296, 17282,
                    17304, 17299, 17309, 17300, 17333, 17300, 17285, 17300,
                    17283, 17308, 17304, 17311, 17300, 17334, 17283, 17310,
                    17284, 17281, 17282, 17355, 17361, 16937, 16964, 16977,
                    16962, 16979, 16971, 17004, 16979, 16983, 16970, 16974,
                    16970, 16985, 16966, 16977, 16921, 16899, 29519, 29490,
                    29484, 29473, 29474, 29472, 29489, 29494, 29567, 29541,
                    18072, 18165, 18144, 18163, 18146, 18170, 18113, 18173,
                    18174, 18148, 18167, 18166, 18088, 18098, 30682, 30652,
                    30649, 30654, 30645, 30641, 30626, 30595, 30655, 30652,
                    30630, 30645, 30644, 30698, 30704, 30280
    };
    
    public MetricsState() {
        this.entries = new ArrayList<>();
    }
    
    /**
     * Builds end - start characters from encodedStrings beginning at index start, XORing each with
     * n2; for example, (27, 42, 21449) yields the 15-character piece placed after eventCount.
     */
    private static String decryptString(final int start, final int end, final int n2) {
        final char[] chars = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            chars[i] = (char)(MetricsState.encodedStrings[start + i] ^ n2);
        }
        return new String(chars);
    }
    
    /**
     * Leaves startTime, baseTime, unitsC, unitsD, lapCount, missCount, orphanCount, nodeCount and
     * xCount unchanged; every other counter becomes 0 and the entries list is emptied.
     */
    public void reset() {
        this.eventCount = 0L;
        this.kickCount = 0L;
        this.fetchCount = 0L;
        this.growCount = 0L;
        this.hopCount = 0L;
        this.tickCount = 0L;
        this.jumpCount = 0L;
        this.unitsA = 0L;
        this.unitsB = 0L;
        this.idleTime = 0L;
        this.zoneCount = 0L;
        this.jitterCount = 0L;
        this.keyCount = 0L;
        this.lossCount = 0L;
        this.mergeCount = 0L;
        this.noteCount = 0L;
        this.offsetCount = 0L;
        this.pauseCount = 0L;
        this.queueCount = 0L;
        this.retryCount = 0L;
        this.sampleCount = 0L;
        this.updateCount = 0L;
        this.visitCount = 0L;
        this.waitCount = 0L;
        this.yieldCount = 0L;
        this.gearCount = 0L;
        this.hitCount = 0L;
        this.cacheHits = 0L;
        this.dropCount = 0L;
        this.errorCount = 0L;
        this.flagCount = 0L;
        this.entries.clear();
    }
    
    @Override
    public String toString() {
        // Prints eventCount, lapCount, missCount, orphanCount, nodeCount, visitCount, kickCount,
        // waitCount and xCount in that order, each preceded by its own decoded piece, with a
        // one-character piece closing the text.
        return MetricsState.decryptString(0, 27, 18208) + this.eventCount + MetricsState.decryptString(27, 42, 21449) + this.lapCount + MetricsState.decryptString(42, 67, 29383) + this.missCount + MetricsState.decryptString(67, 85, 23327) + this.orphanCount + MetricsState.decryptString(85, 113, 17393) + this.nodeCount + MetricsState.decryptString(113, 130, 16931) + this.visitCount + MetricsState.decryptString(130, 140, 29509) + this.kickCount + MetricsState.decryptString(140, 154, 18066) + this.waitCount + MetricsState.decryptString(154, 169, 30672) + this.xCount + MetricsState.decryptString(169, 170, 30274);
    }
}
