/*
 * Maps each upstream item to a Publisher and subscribes to these inner Publishers strictly one
 * after another, running the consuming loop on a Worker taken from the given Scheduler.
 * subscribeActual chooses the subscriber by errorMode. ConcatMapBaseSubscriber buffers upstream
 * items in a queue, either fused or a SpscArrayQueue of prefetch slots, and owns one inner
 * subscriber that reports back through innerNext, innerError and innerComplete. Every signal ends
 * in drain(), which schedules run() only when its work counter rises from zero. As a result, one
 * run loop at most is active per subscriber.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public final class FlatMapOperator4<T, R> extends AbstractOperator<T, R> {
   /**
    * Must return a non-null Publisher for every item, or run ends the sequence with an error.
    */
   public final FunctionAction<? super T, ? extends Publisher<? extends R>> mapper;
   public final int prefetch;
   public final ErrorMode errorMode;
   /**
    * Each subscription takes its own Worker from this scheduler, and that subscriber disposes the
    * Worker when it terminates or is cancelled.
    */
   public final Scheduler scheduler;

   public FlatMapOperator4(AbstractFlowable<T> source, FunctionAction<? super T, ? extends Publisher<? extends R>> mapper, int prefetch, ErrorMode errorMode, Scheduler scheduler) {
      super(source);
      this.mapper = mapper;
      this.prefetch = prefetch;
      this.errorMode = errorMode;
      this.scheduler = scheduler;
   }

   @Override
   public void subscribeActual(Subscriber2<? super R> s) {
      // BOUNDARY and END share ConcatMapDelayErrorSubscriber, with delayErrors false and true
      // respectively. Any other mode gets ConcatMapImmediateSubscriber.
      switch (this.errorMode) {
         case BOUNDARY:
            this.source.subscribe(new ConcatMapDelayErrorSubscriber<>(s, this.mapper, this.prefetch, false, this.scheduler.createWorker()));
            break;
         case END:
            this.source.subscribe(new ConcatMapDelayErrorSubscriber<>(s, this.mapper, this.prefetch, true, this.scheduler.createWorker()));
            break;
         default:
            this.source.subscribe(new ConcatMapImmediateSubscriber<>(s, this.mapper, this.prefetch, this.scheduler.createWorker()));
      }
   }

   /**
    * Shared state and upstream handling for both concat-map subscribers; the inherited
    * AtomicInteger value is a drain counter in the delay-error subclass and an emission guard in
    * the immediate subclass.
    */
   public abstract static class ConcatMapBaseSubscriber<T, R> extends AtomicInteger implements FlowableSubscriber<T>, ConcatMapFlow.InnerSupport<R>, Subscription, Runnable {
      private static short[] encodedStrings = new short[]{(short)2893, (short)2921, (short)2937, (short)2921, (short)2937, (short)2876, (short)2938, (short)2921, (short)2928, (short)2928, (short)2851, (short)2877};

      private static String decodeString(int start, int end, int key) {
         char[] chars = new char[end - start];

         for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
         }

         String result = new String(chars);
         return result;
      }

      private static final long serialVersionUID = -3511336836796789179L;
      public final FunctionAction<? super T, ? extends Publisher<? extends R>> mapper;
      /**
       * One InnerSubscriber is reused for every inner Publisher in turn, so only one inner source
       * is consumed at a time.
       */
      public final ConcatMapFlow.InnerSubscriber<R> inner;
      public final int prefetch;
      /**
       * The replenishment threshold: after this many items are taken from the queue, the same
       * number is requested again from upstream.
       */
      public final int limit;
      public final Scheduler.Worker worker;
      public Subscription upstream;
      public SimpleQueue<T> queue;
      /**
       * Number of items taken since the last upstream request; it is only read and written inside
       * run.
       */
      public int consumed;
      public volatile boolean cancelled;
      /**
       * Set while an inner Publisher is being consumed; run polls no new item until innerComplete
       * or innerError clears it.
       */
      public volatile boolean active;
      public volatile boolean done;
      /**
       * Stays 0 when the upstream is not fused, otherwise holds the fusion mode returned by
       * requestFusion.
       */
      public int sourceMode;
      public final ErrorCollector errors;

      public ConcatMapBaseSubscriber(FunctionAction<? super T, ? extends Publisher<? extends R>> mapper, int prefetch, Scheduler.Worker worker) {
         this.mapper = mapper;
         this.prefetch = prefetch;
         // Keeps three quarters of prefetch, rounded up. For example, prefetch 32 gives 32 - 8 =
         // 24, and prefetch 1 gives 1 - 0 = 1.
         this.limit = prefetch - (prefetch >> 2);
         this.inner = new ConcatMapFlow.InnerSubscriber<>(this);
         this.errors = new ErrorCollector();
         this.worker = worker;
      }

      @Override
      public final void onSubscribe(Subscription s) {
         // Only the subscription accepted by validate is stored and used.
         if (SubscriptionHelper.validate(this.upstream, s)) {
            this.upstream = s;
            if (s instanceof QueueSubscription) {
               QueueFuseable<T> qs = (QueueSubscription)s;
               int m = qs.requestFusion(7);
               // In mode 1 the fused queue is the whole source. done is set at once and nothing is
               // ever requested, and run finds the end when poll returns null.
               if (m == 1) {
                  this.sourceMode = m;
                  this.queue = qs;
                  this.done = true;
                  this.emitSubscription();
                  this.drain();
                  return;
               }

               // In mode 2 the source fills its own queue and calls onNext only as a wake-up, so
               // prefetch is still requested but onNext skips offer.
               if (m == 2) {
                  this.sourceMode = m;
                  this.queue = qs;
                  this.emitSubscription();
                  s.request((long)this.prefetch);
                  return;
               }
            }

            this.queue = new SpscArrayQueue<>(this.prefetch);
            // The downstream is given its Subscription before upstream is asked for items, so it
            // is subscribed before any item can reach drain.
            this.emitSubscription();
            s.request((long)this.prefetch);
         }
      }

      public abstract void emitSubscription();

      /**
       * In mode 2, t is ignored because the item already sits in the fused queue.
       */
      public final void onNext(T t) {
         if (this.sourceMode != 2) {
            // A failed offer means upstream sent more than the prefetch it was granted. Upstream
            // is then cancelled and the sequence fails with IllegalStateException.
            if (!this.queue.offer(t)) {
               this.upstream.cancel();
               this.onError(new IllegalStateException(decodeString(0, 12, 2844)));
               return;
            }
         }

         this.drain();
      }

      public final void onComplete() {
         // Items still queued are mapped and emitted before run sees done together with an empty
         // queue and terminates.
         this.done = true;
         this.drain();
      }

      @Override
      public final void innerComplete() {
         this.active = false;
         this.drain();
      }

      public abstract void drain();
   }

   /**
    * Concat-map variant used for BOUNDARY and END. With delayErrors false, an error surfaces at
    * the next point where no inner source is active. With delayErrors true, every error waits
    * until upstream and all inner sources have finished.
    */
   public static final class ConcatMapDelayErrorSubscriber<T, R> extends ConcatMapBaseSubscriber<T, R> {
      private static short[] encodedStrings = new short[]{(short)-20286, (short)-20226, (short)-20237, (short)-20298, (short)-20229, (short)-20233, (short)-20250, (short)-20250, (short)-20237, (short)-20252, (short)-20298, (short)-20252, (short)-20237, (short)-20254, (short)-20253, (short)-20252, (short)-20232, (short)-20237, (short)-20238, (short)-20298, (short)-20233, (short)-20298, (short)-20232, (short)-20253, (short)-20230, (short)-20230, (short)-20298, (short)-20282, (short)-20253, (short)-20236, (short)-20230, (short)-20225, (short)-20251, (short)-20226, (short)-20237, (short)-20252};

      private static String decodeString(int start, int end, int key) {
         char[] chars = new char[end - start];

         for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
         }

         String result = new String(chars);
         return result;
      }

      private static final long serialVersionUID = -2945777694260521066L;
      public final Subscriber2<? super R> actual;
      public final boolean delayErrors;

      public ConcatMapDelayErrorSubscriber(Subscriber2<? super R> actual, FunctionAction<? super T, ? extends Publisher<? extends R>> mapper, int prefetch, boolean delayErrors, Scheduler.Worker worker) {
         super(mapper, prefetch, worker);
         this.actual = actual;
         this.delayErrors = delayErrors;
      }

      @Override
      public void emitSubscription() {
         this.actual.onSubscribe(this);
      }

      @Override
      public void request(long n) {
         this.inner.request(n);
      }

      @Override
      public void cancel() {
         // The flag makes cancellation run once. The inner source, the upstream and the worker are
         // all stopped before the collected errors are handed to tryTerminateAndReport.
         if (!this.cancelled) {
            this.cancelled = true;
            this.inner.cancel();
            this.upstream.cancel();
            this.worker.dispose();
            this.errors.tryTerminateAndReport();
         }
      }

      @Override
      public void innerError(Throwable e) {
         // Without delay, upstream is cancelled and done set, so run reports the error right away.
         // With delay, only active is cleared and the next queued item is processed.
         if (this.errors.tryAddThrowable(e)) {
            if (!this.delayErrors) {
               this.upstream.cancel();
               this.done = true;
            }

            this.active = false;
            this.drain();
         }
      }

      @Override
      public void innerNext(R value) {
         // Passes values straight through; they come from the single active inner source.
         this.actual.onNext(value);
      }

      @Override
      public void onError(Throwable t) {
         // The current inner source is not cancelled, so with delayErrors false this error is
         // reported only once that source completes and active is false again.
         if (this.errors.tryAddThrowable(t)) {
            this.done = true;
            this.drain();
         }
      }

      @Override
      public void drain() {
         // Only the call that raises the counter from zero schedules run; later calls just raise
         // the counter so run goes round again.
         if (this.getAndIncrement() == 0) {
            this.worker.schedule(this);
         }
      }

      public void run() {
         while (!this.cancelled) {
            // While an inner source is active the loop takes no new item and only decrements the
            // counter.
            if (!this.active) {
               boolean d = this.done;
               // In boundary mode, a stored error ends the sequence here, before another item is
               // polled.
               if (d && !this.delayErrors) {
                  Throwable ex = this.errors.get();
                  if (ex != null) {
                     this.errors.tryTerminateConsumer(this.actual);
                     this.worker.dispose();
                     return;
                  }
               }

               T item;
               try {
                  // poll can throw when the queue is a fused upstream queue; that error cancels
                  // upstream and terminates at once, whatever delayErrors says.
                  item = this.queue.poll();
               } catch (Throwable ex) {
                  ExceptionHelper.throwIfFatal(ex);
                  this.upstream.cancel();
                  this.errors.tryAddThrowable(ex);
                  this.errors.tryTerminateConsumer(this.actual);
                  this.worker.dispose();
                  return;
               }

               boolean empty = item == null;
               // Upstream is finished and nothing is queued, so termination of actual is handed to
               // the error collector together with any errors gathered so far.
               if (d && empty) {
                  this.errors.tryTerminateConsumer(this.actual);
                  this.worker.dispose();
                  return;
               }

               if (!empty) {
                  Publisher<? extends R> p;
                  try {
                     Object mapped = this.mapper.apply(item);
                     Objects.requireNonNull(mapped, decodeString(0, 36, -20330));
                     p = (Publisher<? extends R>) mapped;
                  } catch (Throwable ex) {
                     ExceptionHelper.throwIfFatal(ex);
                     this.upstream.cancel();
                     this.errors.tryAddThrowable(ex);
                     this.errors.tryTerminateConsumer(this.actual);
                     this.worker.dispose();
                     return;
                  }

                  // No replenishment in mode 1, since nothing was ever requested. Trace with
                  // prefetch 4, so limit 3: consumed goes 1, then 2, and on the third item c == 3
                  // resets it to 0 and requests 3 more.
                  if (this.sourceMode != 1) {
                     int c = this.consumed + 1;
                     if (c == this.limit) {
                        this.consumed = 0;
                        this.upstream.request((long)c);
                     } else {
                        this.consumed = c;
                     }
                  }

                  // A Supplier is read directly instead of being subscribed, which skips the inner
                  // subscription for single values.
                  if (p instanceof Supplier) {
                     Supplier<R> callable = (Supplier)p;

                     Object vr;
                     try {
                        vr = callable.get();
                     } catch (Throwable ex) {
                        ExceptionHelper.throwIfFatal(ex);
                        // With delayErrors true the error is kept and vr is set to null, so the
                        // item is skipped and the loop goes on.
                        this.errors.tryAddThrowable(ex);
                        if (!this.delayErrors) {
                           this.upstream.cancel();
                           this.errors.tryTerminateConsumer(this.actual);
                           this.worker.dispose();
                           return;
                        }

                        vr = null;
                     }

                     // A null value is treated as an empty inner source and the loop moves
                     // straight on to the next item.
                     if (vr == null) {
                        continue;
                     }

                     // continue re-checks the loop condition, which exits because cancelled is
                     // set.
                     if (this.cancelled) {
                        continue;
                     }

                     // With unbounded downstream demand the value can be emitted directly.
                     // Otherwise it is wrapped as a ScalarSubscription so the inner subscriber
                     // delivers it only under demand, and active is set until it completes.
                     if (this.inner.isUnbounded()) {
                        this.actual.onNext((R) vr);
                        continue;
                     } else {
                        this.active = true;
                        ConcatMapFlow.InnerSubscriber<R> inner = this.inner;
                        inner.setSubscription(new ConcatMapFlow.ScalarSubscription<>((R) vr, inner));
                     }
                  } else {
                     this.active = true;
                     p.subscribe(this.inner);
                  }
               }
            }

            // Leaves only when no drain call came in during this pass; otherwise the loop runs
            // again for the missed work.
            if (this.decrementAndGet() == 0) {
               return;
            }
         }
      }
   }

   /**
    * Concat-map variant for every mode other than BOUNDARY and END: the first error from upstream,
    * the mapper or an inner source ends the downstream immediately.
    */
   public static final class ConcatMapImmediateSubscriber<T, R> extends ConcatMapBaseSubscriber<T, R> {
      private static short[] encodedStrings = new short[]{(short)-21728, (short)-21732, (short)-21743, (short)-21676, (short)-21735, (short)-21739, (short)-21756, (short)-21756, (short)-21743, (short)-21754, (short)-21676, (short)-21754, (short)-21743, (short)-21760, (short)-21759, (short)-21754, (short)-21734, (short)-21743, (short)-21744, (short)-21676, (short)-21739, (short)-21676, (short)-21734, (short)-21759, (short)-21736, (short)-21736, (short)-21676, (short)-21724, (short)-21759, (short)-21738, (short)-21736, (short)-21731, (short)-21753, (short)-21732, (short)-21743, (short)-21754};

      private static String decodeString(int start, int end, int key) {
         char[] chars = new char[end - start];

         for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
         }

         String result = new String(chars);
         return result;
      }

      private static final long serialVersionUID = 7898995095634264146L;
      public final Subscriber2<? super R> actual;
      /**
       * Drain counter for run; the inherited AtomicInteger value is kept free to guard onNext
       * against concurrent termination.
       */
      public final AtomicInteger wip;

      public ConcatMapImmediateSubscriber(Subscriber2<? super R> actual, FunctionAction<? super T, ? extends Publisher<? extends R>> mapper, int prefetch, Scheduler.Worker worker) {
         super(mapper, prefetch, worker);
         this.actual = actual;
         this.wip = new AtomicInteger();
      }

      @Override
      public void emitSubscription() {
         this.actual.onSubscribe(this);
      }

      @Override
      public void request(long n) {
         this.inner.request(n);
      }

      @Override
      public void cancel() {
         // Cancels once, in the same order as the delay-error variant.
         if (!this.cancelled) {
            this.cancelled = true;
            this.inner.cancel();
            this.upstream.cancel();
            this.worker.dispose();
            this.errors.tryTerminateAndReport();
         }
      }

      @Override
      public void innerError(Throwable e) {
         // If the guard was 0, no onNext is in progress and this thread terminates the downstream.
         // Otherwise the emitting thread's compareAndSet(1, 0) fails and that thread terminates
         // instead.
         if (this.errors.tryAddThrowable(e)) {
            this.upstream.cancel();
            if (this.getAndIncrement() == 0) {
               this.errors.tryTerminateConsumer(this.actual);
               this.worker.dispose();
            }
         }
      }

      @Override
      public void innerNext(R value) {
         // Values arriving while an error holds the guard are dropped. After emitting, a failed
         // reset from 1 to 0 means an error came in during onNext, so this thread delivers it.
         if (this.tryEnter()) {
            this.actual.onNext(value);
            if (!this.compareAndSet(1, 0)) {
               this.errors.tryTerminateConsumer(this.actual);
               this.worker.dispose();
            }
         }
      }

      public boolean tryEnter() {
         // Reading get() first skips the compareAndSet when the guard is already taken.
         return this.get() == 0 && this.compareAndSet(0, 1);
      }

      @Override
      public void onError(Throwable t) {
         if (this.errors.tryAddThrowable(t)) {
            // An upstream error cancels the active inner source, then terminates under the same
            // guard handshake as innerError.
            this.inner.cancel();
            if (this.getAndIncrement() == 0) {
               this.errors.tryTerminateConsumer(this.actual);
               this.worker.dispose();
            }
         }
      }

      @Override
      public void drain() {
         // Uses wip rather than the inherited counter, so scheduling does not interfere with the
         // emission guard.
         if (this.wip.getAndIncrement() == 0) {
            this.worker.schedule(this);
         }
      }

      public void run() {
         while (!this.cancelled) {
            if (!this.active) {
               boolean d = this.done;

               T item;
               try {
                  item = this.queue.poll();
               } catch (Throwable ex) {
                  ExceptionHelper.throwIfFatal(ex);
                  this.upstream.cancel();
                  this.errors.tryAddThrowable(ex);
                  this.errors.tryTerminateConsumer(this.actual);
                  this.worker.dispose();
                  return;
               }

               boolean empty = item == null;
               // Upstream is finished and the queue is empty, so the downstream is completed
               // directly.
               if (d && empty) {
                  this.actual.onComplete();
                  this.worker.dispose();
                  return;
               }

               if (!empty) {
                  Publisher<? extends R> p;
                  try {
                     Object mapped = this.mapper.apply(item);
                     Objects.requireNonNull(mapped, decodeString(0, 36, -21644));
                     p = (Publisher<? extends R>) mapped;
                  } catch (Throwable ex) {
                     ExceptionHelper.throwIfFatal(ex);
                     this.upstream.cancel();
                     this.errors.tryAddThrowable(ex);
                     this.errors.tryTerminateConsumer(this.actual);
                     this.worker.dispose();
                     return;
                  }

                  // Replenishes upstream exactly as the delay-error variant does, by limit-sized
                  // batches.
                  if (this.sourceMode != 1) {
                     int c = this.consumed + 1;
                     if (c == this.limit) {
                        this.consumed = 0;
                        this.upstream.request((long)c);
                     } else {
                        this.consumed = c;
                     }
                  }

                  if (p instanceof Supplier) {
                     Supplier<R> callable = (Supplier)p;

                     Object vr;
                     // Any failure of the Supplier cancels upstream and ends the sequence at once.
                     try {
                        vr = callable.get();
                     } catch (Throwable ex) {
                        ExceptionHelper.throwIfFatal(ex);
                        this.upstream.cancel();
                        this.errors.tryAddThrowable(ex);
                        this.errors.tryTerminateConsumer(this.actual);
                        this.worker.dispose();
                        return;
                     }

                     if (vr == null) {
                        continue;
                     }

                     if (this.cancelled) {
                        continue;
                     }

                     // A direct emission takes the same guard as innerNext. A failed reset after
                     // onNext means an error arrived, so termination happens here. If the guard
                     // cannot be taken, the value is dropped and the loop goes on.
                     if (this.inner.isUnbounded()) {
                        if (this.tryEnter()) {
                           this.actual.onNext((R) vr);
                           if (this.compareAndSet(1, 0)) {
                              continue;
                           }

                           this.errors.tryTerminateConsumer(this.actual);
                           this.worker.dispose();
                           return;
                        }
                        continue;
                     } else {
                        this.active = true;
                        ConcatMapFlow.InnerSubscriber<R> inner = this.inner;
                        inner.setSubscription(new ConcatMapFlow.ScalarSubscription<>((R) vr, inner));
                     }
                  } else {
                     this.active = true;
                     p.subscribe(this.inner);
                  }
               }
            }

            // Leaves only once wip drops to zero, so drain calls made during this pass trigger
            // another round.
            if (this.wip.decrementAndGet() == 0) {
               return;
            }
         }
      }
   }
}
