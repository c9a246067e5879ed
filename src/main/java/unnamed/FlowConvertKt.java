/*
 * Exposes a receive channel as a Publisher: asPublisher2 gives PublishKt.publish2 a coroutine body
 * that drains the channel and sends each element into the producer scope. That body is a state
 * machine in AsPublisherContinuation, where label records the suspension point and collector and
 * iterator keep the scope and channel iterator across suspensions. The $default variant fills in
 * the context when the caller leaves it out.
 */
package unnamed;

import androidx.annotation.Nullable;
import kotlin.DeprecationLevel;
import kotlin.ReplaceWith;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.channels.ChannelIterator;
import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.channels.ReceiveChannel;
import kotlinx.coroutines.channels.SendChannel;
import org.jetbrains.annotations.NotNull;

public final class FlowConvertKt {
	@KotlinDeprecated(level = DeprecationLevel.HIDDEN, message = "Deprecated in the favour of consumeAsFlow()", replaceWith = @ReplaceWith(expression = "this.consumeAsFlow().asPublisher(context)", imports = {"kotlinx.coroutines.flow.consumeAsFlow"}))
	public static final Publisher asPublisher2(ReceiveChannel channel, CoroutineContext coroutineContext) {
		// The continuation passed here is null; create later builds a fresh instance bound to the
		// real continuation and scope.
		return PublishKt.publish2(coroutineContext, new AsPublisherContinuation(channel, null));
	}

	/**
	 * Bit 0 of mask set means context was omitted, so EmptyCoroutineContext is used; handler is
	 * not read.
	 */
	public static Publisher asPublisher2$default(ReceiveChannel flow, CoroutineContext context, int mask, Object handler) {
		if ((mask & 1) != 0) {
			context = EmptyCoroutineContext.INSTANCE;
		}
		return FlowConvertKt.asPublisher2(flow, context);
	}

	@DebugMetadata(
					c = "kotlinx.coroutines.reactive.ConvertKt$asPublisher$1",
					f = "Convert.kt",
					i = {
									0,
									1
					},
					l = {
									16,
									17
					},
					m = "invokeSuspend",
					n = {
									"$this$publish",
									"$this$publish"
					},
					s = {
									"L$0",
									"L$0"
					}
	)
	static final class AsPublisherContinuation extends AbstractArityLambda implements Function2<ProducerScope<Object>, Continuation<? super Unit>, Object> {

		private static String decodeString(int beginIndex, int endIndex, int key) {
			char[] chars = new char[endIndex - beginIndex];
			for (int i = 0; i < endIndex - beginIndex; i++) {
				chars[i] = (char) (encodedChars[beginIndex + i] ^ key);
			}
			return new String(chars);
		}

		private static short[] encodedChars = {2746, 2744, 2741, 2741, 2809, 2733, 2742, 2809, 2814, 2731, 2748, 2730, 2732, 2740, 2748, 2814, 2809, 2747, 2748, 2751, 2742, 2731, 2748, 2809, 2814, 2736, 2743, 2735, 2742, 2738, 2748, 2814, 2809, 2734, 2736, 2733, 2737, 2809, 2746, 2742, 2731, 2742, 2732, 2733, 2736, 2743, 2748};

		// 0 means not started, 1 means suspended in hasNext, 2 means suspended in send; any other
		// value throws.
		public int label;

		// Set by create to the ProducerScope, then saved again before each suspension so a
		// resumption can read it back.
		public Object collector;

		public Object iterator;

		// Channel whose elements are sent to the collector.
		private final ReceiveChannel<Object> channel;

		public AsPublisherContinuation(ReceiveChannel<Object> channel, Continuation<? super FlowConvertKt.AsPublisherContinuation> continuation) {
			super(2, (Continuation) continuation);
			this.channel = channel;
		}

		@NotNull
		@Override 
		public final Continuation<Unit> create(@Nullable Object value, @NotNull Continuation<?> continuation) {
			// Each invocation gets its own instance, so label and the saved fields start fresh
			// instead of being shared with the instance built in asPublisher2.
			AsPublisherContinuation asPublisherContinuation = new FlowConvertKt.AsPublisherContinuation(channel, (Continuation) continuation);
			asPublisherContinuation.collector = value;
			return (Continuation<Unit>) (Continuation) asPublisherContinuation;
		}

		@Nullable
		@Override 
		public final Object invoke(@NotNull ProducerScope<Object> p1, @Nullable Continuation<? super Unit> continuation) {
			return ((FlowConvertKt.AsPublisherContinuation) (Object) create(p1, continuation)).invokeSuspend(Unit.INSTANCE);
		}

		@Override
		@Nullable
		public final Object invokeSuspend(@NotNull Object obj) {
			SendChannel scope;
			ChannelIterator channelIterator;
			// Result of a hasNext call already at hand when resuming in state 1.
			Object hasNext = null;
			// When hasNext or send returns this marker the method returns it too, and the caller
			// resumes by calling invokeSuspend again with the result.
			Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
			switch (this.label) {
				case 0:
					ResultKt.throwOnFailure(obj);
					scope = (ProducerScope) this.collector;
					channelIterator = channel.iterator();
					break;
				case 1:
					channelIterator = (ChannelIterator) this.iterator;
					scope = (ProducerScope) this.collector;
					// On resume in state 1, obj is the Boolean that the suspended hasNext
					// produced, so it is used instead of calling hasNext again.
					ResultKt.throwOnFailure(obj);
					hasNext = obj;
					break;
				case 2:
					channelIterator = (ChannelIterator) this.iterator;
					scope = (ProducerScope) this.collector;
					// State 2 resumes after a finished send; hasNext stays null, so the loop asks
					// for the next element.
					ResultKt.throwOnFailure(obj);
					break;
				default:
					throw new IllegalStateException(decodeString(0, 47, 2777));
			}
			while (true) {
				if (hasNext == null) {
					// The scope, the iterator and the label are stored before each suspending call
					// so that a resumption finds the same iterator and scope.
					this.collector = scope;
					this.iterator = channelIterator;
					this.label = 1;
					hasNext = channelIterator.hasNext(this);
					if (hasNext == suspended) {
						return suspended;
					}
				}
				if (!((Boolean) hasNext).booleanValue()) {
					return Unit.INSTANCE;
				}
				Object element = channelIterator.next();
				this.collector = scope;
				this.iterator = channelIterator;
				this.label = 2;
				if (scope.send(element, this) == suspended) {
					return suspended;
				}
				// Clears the cached result so the next pass calls hasNext; for two elements the
				// order is hasNext true, send, hasNext true, send, hasNext false, return Unit.
				hasNext = null;
			}
		}
	}
}
