/*
 * Fixed-capacity FIFO queue on a singly linked list: push appends at the tail and poll removes
 * from the head. A push onto a full queue first evicts the head, so size never exceeds capacity.
 * toList walks the next links from head, giving elements oldest first.
 */
package com.qiyukf.nimlib.util;

import java.util.ArrayList;
import java.util.List;

public class BoundedQueue<T> {
    private static short[] encodedTable = new short[]{1061,1063,1078,1063,1061,1071,1074,1087,1126,1071,1064,1072,1063,1066,1071,1058};
    private final int capacity;

    private Node head;

    private Node tail;

    private int size = 0;

    public BoundedQueue(int capacity) {
        // Capacity must be at least 1; zero or negative values throw IllegalArgumentException with
        // a decoded message.
        if (capacity <= 0) {
            throw new IllegalArgumentException(decode(0, 16, 1094));
        }
        this.capacity = capacity;
    }

    public final T poll() {
        // An empty queue throws ArrayIndexOutOfBoundsException rather than returning null.
        if (size == 0) {
            throw new ArrayIndexOutOfBoundsException();
        }
        Node n = head;
        head = n.next;
        size--;
        return n.value;
    }

    // Drops the oldest element when the queue is full
    public void push(T value) {
        // E.g. capacity 2 holding [a, b]: push(c) polls a, leaving size 1, and the else branch
        // links c after b, giving [b, c].
        if (size == capacity) {
            poll();
        }

        // When empty, the new node becomes both head and tail, so later pushes can link off tail.
        if (size == 0) {
            head = new Node();
            head.value = value;
            tail = head;
            size++;
        } else if (size > 0) {
            Node n = new Node();
            n.value = value;
            tail.next = n;
            tail = n;
            size++;
        }
    }

    public final int size() {
        return size;
    }

    public final List<T> toList() {
        List<T> list = new ArrayList<>(size);
        Node n = head;
        while (n != null) {
            list.add(n.value);
            n = n.next;
        }
        return list;
    }

    public final class Node {
        public T value;
        public Node next;

        private Node() {
        }
    }
    
    // Decodes table entries [from, len) by XOR with k
    private static String decode(int from, int len, int k) {
        char[] out = new char[len - from];
        for (int i = 0; i < len - from; i++) {
            out[i] = (char) (encodedTable[from + i] ^ k);
        }
        return new String(out);
    }
}
