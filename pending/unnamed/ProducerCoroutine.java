/*
 * Runs a producer block as a coroutine tied to a channel: the constructor prepares the block as a
 * continuation, and opening a subscription or onStart starts it.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class ProducerCoroutine<E>
    extends ChannelCoroutine<E> {

  @NonNull public final Continuation<Unit> job;

  public ProducerCoroutine(@NonNull CoroutineContext parentContext,
                           @NonNull SourceChannel<E> channel,
                           @NonNull Function2<? super SendScope<? super E>, ? super Continuation<? super Unit>, ?> block) {
    super(parentContext, channel, false);
    job = CoroutineStarter.create(block, this, this);
  }

  @Override
  @NonNull
  public Subscription<E> openSubscription() {
    // The subscription is taken before start() is called.
    Subscription<E> consumer = getChannel().openSubscription();
    start();
    return consumer;
  }

  @Override
  public void onStart() {
    CancellableStarter.start(job, this);
  }
}
