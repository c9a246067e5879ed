/*
 * Implements an unbounded linked queue that many threads may offer to. Head always points at a
 * stub node whose value has already been taken, and real elements sit in the nodes after it. offer
 * swaps the tail atomically and then links the old tail forward. poll takes the value of head.next
 * and makes that node the new stub. The queue is empty when head and tail are the same node.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class ConcurrentQueue<T> implements SimpleQueue<T> {
    private static short[] encodedChars = {5401, 5410, 5435, 5435, 5495, 5438, 5412, 5495, 5433, 5432, 5411, 5495, 5430, 5495, 5409, 5430, 5435, 5438, 5427, 5495, 5426, 5435, 5426, 5434, 5426, 5433, 5411};

    private static String decodeChars(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    public Node<T> getHead() {
        return this.head.get();
    }

    public Node<T> getTail() {
        return this.tail.get();
    }

    @Override
    public void clear() {
        // Stops as soon as poll returns null or head reaches tail.
        while (poll() != null && !isEmpty()) {
        }
    }

    @Override
    public boolean isEmpty() {
        return readHead() == getTail();
    }

    @Override
    public boolean offer(T obj, T obj2) {
        // The two elements go in through separate offers, so elements from other producers may
        // land between them.
        offer(obj);
        offer(obj2);
        return true;
    }

    @Override
    @MaybeNull
    public T poll() {
        // Head is read and then replaced without compare-and-set, which relies on only one thread
        // polling at a time.
        Node<T> head = getHead();
        Node<T> next = head.getNext();
        if (next != null) {
            T takeValue = next.takeValue();
            setHead(next);
            return takeValue;
        } else if (head == getTail()) {
            return null;
        } else {
            // A producer has swapped the tail but not yet linked its node; wait for the link.
            do {
                next = head.getNext();
            } while (next == null);
            T takeValue2 = next.takeValue();
            setHead(next);
            return takeValue2;
        }
    }

    @Override
    public boolean offer(final T value) {
        // Null is refused because poll uses null to signal an empty queue.
        Objects.requireNonNull(value, decodeChars(0, 27, 5463));
        Node<T> newNode = new Node<>(value);
        Node<T> prev = swapTail(newNode);
        // Between the tail swap and this link, the old tail has no next; poll handles that window
        // by spinning.
        prev.setNext(newNode);
        return true;
    }

    public Node<T> readHead() {
        return this.head.get();
    }

    public void setHead(Node<T> node) {
        this.head.lazySet(node);
    }

    public Node<T> swapTail(Node<T> node) {
        return this.tail.getAndSet(node);
    }

    public final AtomicReference<Node<T>> tail;
    public final AtomicReference<Node<T>> head;

    public ConcurrentQueue() {
        this.tail = new AtomicReference<>();
        this.head = new AtomicReference<>();
        // One shared stub node starts as both head and tail, so isEmpty is true at first.
        Node<T> node = new Node<>();
        setHead(node);
        swapTail(node);
    }

    public static final class Node<E> extends AtomicReference<Node<E>> {
        private static final long serialVersionUID = 2404266111789071508L;
        public E value;

        public Node() {
        }

        public Node(E e) {
            setValue(e);
        }

        public E takeValue() {
            E value = getValue();
            // Clearing the value stops this node, which now becomes the stub, from holding on to
            // the element.
            setValue(null);
            return value;
        }

        public E getValue() {
            return this.value;
        }

        public Node<E> getNext() {
            return get();
        }

        public void setNext(Node<E> node) {
            lazySet(node);
        }

        public void setValue(E e) {
            this.value = e;
        }
    }
}
