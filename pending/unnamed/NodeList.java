/*
 * Acts as the head of a circular linked list of job nodes, and as an Incomplete state that is
 * always active and whose list is itself. getString starts at the head's next node and walks the
 * ring until it reaches the head again. It writes a fixed prefix, the given state text, further
 * fixed text, and then each JobListNode it meets, with a separator between entries and closing
 * text at the end. Nodes of other types in the ring are passed over.
 */
package unnamed;

@SourceDebugExtension("SMAP\nJobSupport.kt\nKotlin\n*S Kotlin\n*F\n+ 1 JobSupport.kt\nkotlinx/coroutines/NodeList\n+ 2 LockFreeLinkedList.kt\nkotlinx/coroutines/internal/LockFreeLinkedListHead\n*L\n1#1,1454:1\n341#2,6:1455\n*S KotlinDebug\n*F\n+ 1 JobSupport.kt\nkotlinx/coroutines/NodeList\n*L\n1364#1:1455,6\n*E\n")
public final class NodeList extends ObservableNodeList implements Incomplete {

    private static short[] encodedChars = {4244, 4273, 4267, 4268, 4259, 5804, 5770, 3429, 3454, 3431, 3431, 3371, 3432, 3434, 3429, 3429, 3428, 3455, 3371, 3433, 3438, 3371, 3432, 3434, 3448, 3455, 3371, 3455, 3428, 3371, 3429, 3428, 3429, 3366, 3429, 3454, 3431, 3431, 3371, 3455, 3442, 3451, 3438, 3371, 3424, 3428, 3455, 3431, 3426, 3429, 3443, 3365, 3432, 3428, 3449, 3428, 3454, 3455, 3426, 3429, 3438, 3448, 3365, 3426, 3429, 3455, 3438, 3449, 3429, 3434, 3431, 3365, 3399, 3428, 3432, 3424, 3405, 3449, 3438, 3438, 3399, 3426, 3429, 3424, 3438, 3439, 3399, 3426, 3448, 3455, 3397, 3428, 3439, 3438, 3440, 3371, 3424, 3428, 3455, 3431, 3426, 3429, 3443, 3365, 3432, 3428, 3449, 3428, 3454, 3455, 3426, 3429, 3438, 3448, 3365, 3426, 3429, 3455, 3438, 3449, 3429, 3434, 3431, 3365, 3399, 3428, 3432, 3424, 3405, 3449, 3438, 3438, 3399, 3426, 3429, 3424, 3438, 3439, 3399, 3426, 3448, 3455, 3392, 3455, 3365, 3397, 3428, 3439, 3438, 3371, 3446, 7009, 7021, 7999, 1187, 1156, 1154, 1177, 1182, 1175, 1202, 1157, 1177, 1180, 1172, 1173, 1154, 1240, 1241, 1246, 1169, 1152, 1152, 1180, 1161, 1240, 1170, 1157, 1177, 1180, 1172, 1173, 1154, 1201, 1171, 1156, 1177, 1183, 1182, 1241, 1246, 1156, 1183, 1187, 1156, 1154, 1177, 1182, 1175, 1240, 1241};

    private static String decodeString(int p, int q, int r) {
        char[] chars = new char[q - p];
        for (int i = 0; i < q - p; i++) {
            chars[i] = (char) (encodedChars[p + i] ^ r);
        }
        return new String(chars);
    }

    @Override
    @NotNullType
    public NodeList getList() {
        // Lets code that holds the state as an Incomplete reach the list without a cast.
        return this;
    }

    @NotNullType
    public final String getString(@NotNullType String state) {
        StringBuilder builder = new StringBuilder();
        builder.append(decodeString(0, 5, 4312));
        builder.append(state);
        builder.append(decodeString(5, 7, 5841));
        Object next = getNext();
        // The walk needs a next link to start from. The value is cast to LinkedListNode, so any
        // other type there would throw ClassCastException.
        NullChecks.requireNotNull(next, decodeString(7, 151, 3339));
        LinkedListNode node = (LinkedListNode) next;
        // Keeps separators only between entries: nodes A and B give A, separator, B. A ring with
        // no JobListNode yields just the leading text and the closing text.
        boolean first = true;
        // Walks the circular list until it arrives back at this head.
        for (; !NullChecks.areEqual(node, this); node = node.nextNode()) {
            if (node instanceof JobListNode) {
                JobListNode jobNode = (JobListNode) node;
                if (first) {
                    first = false;
                } else {
                    builder.append(decodeString(151, 153, 6989));
                }
                builder.append(jobNode);
            }
        }
        String result = builder.append(decodeString(153, 154, 8034)).toString();
        NullChecks.checkNotNullExpressionValue(result, decodeString(154, 201, 1264));
        return result;
    }

    @Override
    public boolean isActive() {
        // Reported unconditionally, whatever nodes the list holds.
        return true;
    }

    @Override
    @NotNullType
    public String toString() {
        // Uses the superclass text, not getString.
        return super.toString();
    }
}
