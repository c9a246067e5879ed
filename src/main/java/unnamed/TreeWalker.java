/*
 * Walks a tree that subclasses describe only through children(), offering pre-order, post-order
 * and breadth-first traversals as lazy FluentIterables whose iterator() calls each start a fresh
 * walk from the start node. Each traversal keeps its own deque of pending work instead of
 * recursing, so deep trees do not grow the call stack. Nodes are read while the walk runs, so
 * children() must keep giving the same children for a node during a traversal.
 */
package unnamed;

import com.google.common.collect.AbstractIterator;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Iterables;
import com.google.common.collect.Iterators;
import com.google.common.collect.PeekingIterator;
import com.google.common.collect.UnmodifiableIterator;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.Queue;

@Deprecated
@Beta
@CompatibleAnnotation
public abstract class TreeWalker<T> {

	public abstract Iterable<T> children(T root);

	@Deprecated
	public static <T> TreeWalker<T> fromFunction(
			final Converter<T, ? extends Iterable<T>> converter) {
		// Adapts a converter into a walker whose children() simply applies it.
		Preconditions2.checkNotNull(converter);
		return new TreeWalker<T>() {
			@Override
			public Iterable<T> children(T root) {
				return converter.apply(root);
			}
		};
	}

	@Deprecated
	public final FluentIterable<T> preOrder(final T startNode) {
		Preconditions2.checkNotNull(startNode);
		return new FluentIterable<T>() {
			@Override
			public UnmodifiableIterator<T> iterator() {
				return preOrderIterator(startNode);
			}
		};
	}

	public UnmodifiableIterator<T> preOrderIterator(T root) {
		return new PreOrderIterator(root);
	}

	public final class PreOrderIterator extends UnmodifiableIterator<T> {
		/**
		 * One iterator per level still holding unvisited siblings; the last entry belongs to the
		 * deepest level.
		 */
		public final Deque<Iterator<T>> stack;

		public PreOrderIterator(T root) {
			this.stack = new ArrayDeque<Iterator<T>>();
			stack.addLast(Iterators.singletonIterator(Preconditions2.checkNotNull(root)));
		}

		@Override
		public boolean hasNext() {
			return !stack.isEmpty();
		}

		@Override
		public T next() {
			// Example, tree A(B(D), C): returns A, then B (leaving C queued below D's iterator),
			// then D, then C.
			Iterator<T> itr = stack.getLast();
			T result = Preconditions2.checkNotNull(itr.next());
			// An exhausted iterator is dropped before the child iterator is pushed, so the stack
			// holds only iterators with items left, which is why hasNext only checks for
			// emptiness.
			if (!itr.hasNext()) {
				stack.removeLast();
			}
			Iterator<T> childItr = children(result).iterator();
			if (childItr.hasNext()) {
				stack.addLast(childItr);
			}
			return result;
		}
	}

	@Deprecated
	public final FluentIterable<T> postOrder(final T startNode) {
		Preconditions2.checkNotNull(startNode);
		return new FluentIterable<T>() {
			@Override
			public UnmodifiableIterator<T> iterator() {
				return postOrderIterator(startNode);
			}
		};
	}

	public UnmodifiableIterator<T> postOrderIterator(T root) {
		return new PostOrderIterator(root);
	}

	public final class PostOrderIterator extends AbstractIterator<T> {
		/**
		 * A node is returned only once its children iterator is exhausted. Example, tree A(B(D),
		 * C): yields D, B, C, then A.
		 */
		public final ArrayDeque<Node<T>> stack;

		public PostOrderIterator(T root) {
			this.stack = new ArrayDeque<Node<T>>();
			stack.addLast(nodeFor(root));
		}

		@Override
		public T computeNext() {
			while (!stack.isEmpty()) {
				Node<T> top = stack.getLast();
				if (top.iterator.hasNext()) {
					T child = top.iterator.next();
					stack.addLast(nodeFor(child));
				} else {
					stack.removeLast();
					return top.value;
				}
			}
			return endOfData();
		}

		public final Node<T> nodeFor(T value) {
			// children() is called when a node is pushed, not when it is returned.
			return new Node<T>(value, children(value).iterator());
		}
	}

	public static final class Node<T> {
		public final T value;
		public final Iterator<T> iterator;

		public Node(T value, Iterator<T> iterator) {
			this.value = Preconditions2.checkNotNull(value);
			this.iterator = Preconditions2.checkNotNull(iterator);
		}
	}

	@Deprecated
	public final FluentIterable<T> breadthFirst(final T startNode) {
		Preconditions2.checkNotNull(startNode);
		return new FluentIterable<T>() {
			@Override
			public UnmodifiableIterator<T> iterator() {
				return new BreadthFirstIterator(startNode);
			}
		};
	}

	public final class BreadthFirstIterator extends UnmodifiableIterator<T>
			implements PeekingIterator<T> {
		/**
		 * Nodes leave from the head and their children join at the tail, so a whole level comes
		 * out before the next one starts.
		 */
		public final Queue<T> queue;

		public BreadthFirstIterator(T root) {
			this.queue = new ArrayDeque<T>();
			queue.add(root);
		}

		@Override
		public boolean hasNext() {
			return !queue.isEmpty();
		}

		@Override
		public T peek() {
			// element() throws NoSuchElementException on an empty queue.
			return queue.element();
		}

		@Override
		public T next() {
			T result = queue.remove();
			Iterables.addAll(queue, children(result));
			return result;
		}
	}
}
