/*
 * Treats this object as the head of a ring of TooltipState nodes. getNext() on the head gives the
 * first node, getNextNode() on each node gives the one after it, and every walk stops when it
 * comes back around to the head. isSentinel reports the state where the head links only to itself.
 * reverseNodes walks the ring once, letting each node and finally the head check its links against
 * its neighbours through validateNode. For this class isHeadNode answers false, getOwner answers
 * null, and isAttachedBoolean throws through throwNotInList instead of answering.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.Nullable;

public class ObservableNodeList
        extends TooltipState
{
    /**
     * Backing data for decodeString. Each message is a fixed slice of this array read with its own
     * key, so every caller depends on the slices staying at their current offsets.
     */
    private static short[] encodedStrings = new short[] {
            4914,
            4905,
            4912,
            4912,
            4988,
            4927,
            4925,
            4914,
            4914,
            4915,
            4904,
            4988,
            4926,
            4921,
            4988,
            4927,
            4925,
            4911,
            4904,
            4988,
            4904,
            4915,
            4988,
            4914,
            4915,
            4914,
            4977,
            4914,
            4905,
            4912,
            4912,
            4988,
            4904,
            4901,
            4908,
            4921,
            4988,
            4919,
            4915,
            4904,
            4912,
            4917,
            4914,
            4900,
            4978,
            4927,
            4915,
            4910,
            4915,
            4905,
            4904,
            4917,
            4914,
            4921,
            4911,
            4978,
            4917,
            4914,
            4904,
            4921,
            4910,
            4914,
            4925,
            4912,
            4978,
            4880,
            4915,
            4927,
            4919,
            4890,
            4910,
            4921,
            4921,
            4880,
            4917,
            4914,
            4919,
            4921,
            4920,
            4880,
            4917,
            4911,
            4904,
            4882,
            4915,
            4920,
            4921,
            4903,
            4988,
            4919,
            4915,
            4904,
            4912,
            4917,
            4914,
            4900,
            4978,
            4927,
            4915,
            4910,
            4915,
            4905,
            4904,
            4917,
            4914,
            4921,
            4911,
            4978,
            4917,
            4914,
            4904,
            4921,
            4910,
            4914,
            4925,
            4912,
            4978,
            4880,
            4915,
            4927,
            4919,
            4890,
            4910,
            4921,
            4921,
            4880,
            4917,
            4914,
            4919,
            4921,
            4920,
            4880,
            4917,
            4911,
            4904,
            4887,
            4904,
            4978,
            4882,
            4915,
            4920,
            4921,
            4988,
            4897,
            3587,
            82,
            95,
            91,
            94,
            26,
            89,
            91,
            84,
            84,
            85,
            78,
            26,
            88,
            95,
            26,
            72,
            95,
            87,
            85,
            76,
            95,
            94,
            1018,
            993,
            1016,
            1016,
            948,
            1015,
            1013,
            1018,
            1018,
            1019,
            992,
            948,
            1014,
            1009,
            948,
            1015,
            1013,
            999,
            992,
            948,
            992,
            1019,
            948,
            1018,
            1019,
            1018,
            953,
            1018,
            993,
            1016,
            1016,
            948,
            992,
            1005,
            996,
            1009,
            948,
            1023,
            1019,
            992,
            1016,
            1021,
            1018,
            1004,
            954,
            1015,
            1019,
            998,
            1019,
            993,
            992,
            1021,
            1018,
            1009,
            999,
            954,
            1021,
            1018,
            992,
            1009,
            998,
            1018,
            1013,
            1016,
            954,
            984,
            1019,
            1015,
            1023,
            978,
            998,
            1009,
            1009,
            984,
            1021,
            1018,
            1023,
            1009,
            1008,
            984,
            1021,
            999,
            992,
            986,
            1019,
            1008,
            1009,
            1007,
            948,
            1023,
            1019,
            992,
            1016,
            1021,
            1018,
            1004,
            954,
            1015,
            1019,
            998,
            1019,
            993,
            992,
            1021,
            1018,
            1009,
            999,
            954,
            1021,
            1018,
            992,
            1009,
            998,
            1018,
            1013,
            1016,
            954,
            984,
            1019,
            1015,
            1023,
            978,
            998,
            1009,
            1009,
            984,
            1021,
            1018,
            1023,
            1009,
            1008,
            984,
            1021,
            999,
            992,
            991,
            992,
            954,
            986,
            1019,
            1008,
            1009,
            948,
            1001 };

    /**
     * Walks from the first node until it reaches this head again, so the head itself is never
     * visited. On an empty ring, where getNext() is this, the loop body never runs.
     */
    public final <T extends TooltipState> void forEachNode(Function1<? super T, Unit> action)
    {
        // getNext() returns an Object, so it is null-checked with a decoded message and cast
        // before the walk starts. A missing next link fails here rather than inside the loop.
        Object node = this.getNext();
        String s =decodeString(0, 144, 4956);
        Intrinsics.checkNotNull(node, s);
        TooltipState it = (TooltipState)node;

        while(!Intrinsics.areEqual(it, this)) {
            Intrinsics.reifiedOperationMarker(3, decodeString(144, 145, 3671));
            if (it instanceof TooltipState) {
                ((Function1) action).invoke(it);
            }

            // The ring must lead back to this head; the loop has no other exit.
            it = it.getNextNode();
        }

    }

    /**
     * True when the head's next link points back to itself. In that state the walks in forEachNode
     * and reverseNodes visit no node.
     */
    public final boolean isSentinel() {
        return this.getNext() == this;
    }

    /**
     * Never returns normally: it always throws IllegalStateException with a decoded message. The
     * Void return type lets isAttachedBoolean use the call as its return expression.
     */
    @NonNullResult
    public final Void throwNotInList() {
        String message = decodeString(145, 167, 58);
        throw new IllegalStateException(message.toString());
    }

    // Walks the list and validates the links of every node against its neighbours.
    public final void reverseNodes() {
        Object first = this.getNext();
        String message = decodeString(167, 311, 916);
        Intrinsics.checkNotNull(first, message);
        TooltipState current = (TooltipState)first;
        // previous starts at the head, so the first node is checked with the head as its
        // predecessor. Example with head H and nodes A, B: A.validateNode(H, B), then
        // B.validateNode(A, H), and after the loop H.validateNode(B, A).
        TooltipState previous = this;

        while(!Intrinsics.areEqual(current, this)) {
            // following is read before validateNode runs, so the walk advances using the link as
            // it was when this node was reached.
            TooltipState following = current.getNextNode();
            current.validateNode(previous, following);
            previous = current;
            current = following;
        }

        // The head is validated last. Its predecessor is the last node visited, or the head itself
        // when the ring is empty. Its successor is the first node, re-read from getNext() under
        // the same null check.
        Object last = this.getNext();
        Intrinsics.checkNotNull(last, message);
        this.validateNode(previous, (TooltipState)last);
    }

    /**
     * Builds a string from encodedStrings[start, end) by XOR-ing each element with key and
     * narrowing it to a char. end - start is the length, so start must not exceed end and end must
     * not exceed the array length.
     */
    private static String decodeString(int start, int end, int key)
    {
        char[] chars =new char[(end - start)];
        for (int i = 0; i < (end - start); i++) {
            chars[i] = ((char)(encodedStrings[(start + i)] ^ key));
        }
        return new String(chars);
    }

    /**
     * Always false for this class, whatever the ring's state.
     */
    @Override
    public boolean isHeadNode()
    {
        return false;
    }

    /**
     * Has no value to give: throwNotInList throws before the cast to Boolean is reached.
     */
    @Override
    public boolean isAttachedBoolean()
    {
        return (
                Boolean )
                ( Object ) throwNotInList();
    }

    @Override
    @Nullable
    public TooltipState getOwner()
    {
        return null;
    }
}
