/*
 * Exercises library code directly, without going through a channel: coroutine jobs launched
 * through CoroutineBuilders, a blocking JobBlock, transport event dispatch, the method-call and
 * string codecs, and number and replace helpers. The coroutine tests build jobs from the Block
 * suspend lambda. The outcome given to each Block decides whether a launch completes, fails or
 * stays suspended. The tests check how failure and cancellation spread between parents, children
 * and the thread's uncaught handler. The codec tests round-trip values through encode and decode,
 * then feed in truncated or padded buffers built with the bytes and wrap helpers.
 */
package com.beldevex.plezy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import io.flutter.plugin.common.MethodCall;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.CompletionSink;
import unnamed.CompletionTarget;
import unnamed.Continuation;
import unnamed.CoroutineBuilders;
import unnamed.DefaultBackend;
import unnamed.DispatchRunnable;
import unnamed.EmptyCoroutineContext;
import unnamed.EventScheduler;
import unnamed.JobBlock;
import unnamed.MethodCallCodec;
import unnamed.PlatformException;
import unnamed.Scope;
import unnamed.StringMessageCodec;
import unnamed.StringSearchBase;
import unnamed.StringUtilsKt;
import unnamed.SuspendLambda;
import unnamed.TransportContext;
import unnamed.TransportEvent;

/** Rules of the library code that the jobs run through: codecs, coroutine jobs, text helpers. */
@RunWith(RobolectricTestRunner.class)
public class LibraryRulesTest {
	/**
	 * Returned from a block to mean it has not finished; a job launched with it stays active until
	 * it is resumed or cancelled.
	 */
	private static final Object SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;

	/** A launched block that returns its outcome, throws it when it is an exception, or suspends for good. */
	private static final class Block extends SuspendLambda implements Function2 {
		/**
		 * What invokeSuspend yields: a RuntimeException is thrown, and anything else, SUSPENDED
		 * included, is returned as the result.
		 */
		private final Object outcome;

		Block(Object outcome, Continuation completion) {
			// Arity 2 matches Function2: the scope plus the continuation that launch passes in.
			super(2, completion);
			this.outcome = outcome;
		}

		@Override
		public Continuation create(Continuation completion, Object value) {
			// Each start gets a new Block bound to the new completion but keeping the same
			// outcome.
			return new Block(outcome, completion);
		}

		@Override
		public Object invokeSuspend(Object result) {
			if (outcome instanceof RuntimeException) {
				throw (RuntimeException) outcome;
			}
			return outcome;
		}

		@Override
		public Object invoke(Object scope, Object completion) {
			// Builds a Block for this completion and runs its body once with Unit as the resumed
			// value, so the outcome is returned or thrown at once.
			return ((Block) create((Continuation) completion, scope)).invokeSuspend(Unit.INSTANCE);
		}
	}

	/** Launched as the mpv core launches (its scope has no job; mask 3: default context and start). */
	private static CompletionSink launch(Object context, Object outcome) {
		// The context picks the parent: EmptyCoroutineContext gives a top-level job, while a
		// CompletionTarget or an earlier CompletionSink becomes the new job's parent, as the tests
		// below rely on.
		return CoroutineBuilders.launch(new Scope(context), null, null, new Block(outcome, null), 3);
	}

	@Test
	public void topLevelFailureGoesToTheUncaughtHandler() {
		Thread thread = Thread.currentThread();
		Thread.UncaughtExceptionHandler previous = thread.getUncaughtExceptionHandler();
		List<Throwable> uncaught = new ArrayList<>();
		// The handler is swapped for one that collects failures so reports can be counted; the
		// finally block restores the previous one.
		thread.setUncaughtExceptionHandler((t, e) -> uncaught.add(e));
		try {
			IllegalStateException boom = new IllegalStateException("boom");
			CompletionSink failed = launch(EmptyCoroutineContext.INSTANCE, boom);
			// A top-level job whose body throws ends cancelled, and its exception reaches the
			// uncaught handler once.
			assertTrue(failed.isCancelled());
			assertEquals(List.of(boom), uncaught);
			// a cancelled coroutine, or a failing child whose parent takes the failure, reports nothing
			launch(EmptyCoroutineContext.INSTANCE, SUSPENDED).cancel(null);
			launch(new CompletionTarget(true), new IllegalStateException("taken"));
			assertEquals(1, uncaught.size());
			// a running coroutine takes its child's failure and reports it; its body ending later changes nothing
			CompletionSink parent = launch(EmptyCoroutineContext.INSTANCE, SUSPENDED);
			IllegalStateException childFailure = new IllegalStateException("child");
			launch(parent, childFailure);
			assertEquals(List.of(boom, childFailure), uncaught);
			// Ending the parent's body normally after its child failed leaves the child's
			// exception as the cause of the parent's cancellation.
			parent.resumeWith(Unit.INSTANCE);
			assertSame(childFailure, parent.getCancellationException().getCause());
		} finally {
			thread.setUncaughtExceptionHandler(previous);
		}
	}

	@Test
	public void childFailureCancelsParentAndSiblingsAndAwaitGivesTheOutcome() {
		CompletionTarget parent = new CompletionTarget(true);
		// The sibling stays suspended, so the only way it can end is through the parent's
		// cancellation.
		CompletionSink sibling = launch(parent, SUSPENDED);
		IllegalStateException boom = new IllegalStateException("boom");
		CompletionSink failed = launch(parent, boom);
		assertTrue(parent.isCancelled());
		assertSame(boom, parent.getCancellationException().getCause());
		assertTrue(sibling.isCancelled());
		// awaitResult on the failed child rethrows the exact exception it failed with, while a job
		// that returned a value yields that value.
		assertSame(boom, assertThrows(IllegalStateException.class, () -> failed.awaitResult(null)));
		assertEquals("value", launch(EmptyCoroutineContext.INSTANCE, "value").awaitResult(null));
		// cancelling a parent cancels a running child; the parent's later children start cancelled
		CompletionTarget other = new CompletionTarget(true);
		CompletionSink running = launch(other, SUSPENDED);
		other.cancel(null);
		assertTrue(running.isCancelled());
		assertTrue(launch(other, SUSPENDED).isCancelled());
	}

	@Test
	public void blockingJobCompletesWithTheBlocksResultOnceResumed() {
		CompletionTarget job = new CompletionTarget(true);
		List<Continuation> suspended = new ArrayList<>();
		// The block stores its continuation and reports SUSPENDED, so the job can only complete
		// when the test resumes it.
		Function2 block = (scope, continuation) -> {
			suspended.add((Continuation) continuation);
			return SUSPENDED;
		};
		// Invoking the JobBlock passes the suspension straight back and leaves the job incomplete.
		assertSame(SUSPENDED, new JobBlock(job, block, null, 14).invoke(null, null));
		assertFalse(job.isCompleted());
		// Resuming with a value completes the job with that value as its state; the block is not
		// run again, so only one continuation is stored.
		suspended.get(0).resumeWith("value");
		assertEquals(1, suspended.size());
		assertEquals("value", job.getState());
	}

	@Test
	public void schedulingAnEventReportsItsOutcome() {
		EventScheduler scheduler = new EventScheduler();
		List<Exception> outcomes = new ArrayList<>();
		TransportEvent event = new TransportEvent("e", new byte[0]);
		// The first dispatch runs before any backend is registered under cct, so its callback gets
		// an exception. The second runs after registration, gets null, and the event is stored.
		new DispatchRunnable(scheduler, new TransportContext("cct"), outcomes::add, event).run();
		scheduler.backendRegistry.put("cct", new DefaultBackend());
		new DispatchRunnable(scheduler, new TransportContext("cct"), outcomes::add, event).run();
		assertEquals("Transport backend 'cct' is not registered", outcomes.get(0).getMessage());
		assertNull(outcomes.get(1));
		assertEquals(List.of(event), scheduler.stored);
	}

	@Test
	public void methodCodecDecodesCallsAndEnvelopesAndRejectsCorruptOnes() {
		MethodCallCodec codec = MethodCallCodec.INSTANCE;
		// Encodes and then decodes a call; bytes copies the encoded buffer from its start, and
		// wrap returns a rewound heap buffer.
		MethodCall call = codec.decodeMethodCall(wrap(bytes(codec.encodeMethodCall(new MethodCall("open", Map.of("url", "file:///a.mkv"))))));
		assertEquals("open", call.method);
		assertEquals(Map.of("url", "file:///a.mkv"), call.arguments);
		assertEquals(Arrays.asList(1, "two", null), codec.decodeEnvelope(wrap(bytes(codec.encodeSuccessEnvelope(Arrays.asList(1, "two", null))))));
		// An error envelope decodes to a thrown PlatformException carrying the code, message and
		// details that were encoded.
		PlatformException error = assertThrows(PlatformException.class,
				() -> codec.decodeEnvelope(wrap(bytes(codec.encodeErrorEnvelope("NO_CORE", "no core", "details")))));
		assertEquals("NO_CORE", error.code);
		assertEquals("no core", error.getMessage());
		assertEquals("details", error.details);

		// Two corrupt calls follow: a success envelope minus its first byte plus a trailing zero,
		// and a valid call with an extra zero byte, so trailing bytes are not ignored.
		byte[] openCall = bytes(codec.encodeMethodCall(new MethodCall("open", null)));
		byte[] notAName = bytes(codec.encodeSuccessEnvelope(7));
		assertEquals("Method call corrupted", assertThrows(IllegalArgumentException.class,
				() -> codec.decodeMethodCall(wrap(Arrays.copyOfRange(notAName, 1, notAName.length), new byte[]{0}))).getMessage());
		assertEquals("Method call corrupted", assertThrows(IllegalArgumentException.class,
				() -> codec.decodeMethodCall(wrap(openCall, new byte[]{0}))).getMessage());
		byte[] errorEnvelope = bytes(codec.encodeErrorEnvelope("E", "m", null));
		// Each buffer is an otherwise valid envelope with trailing bytes, or the two-byte buffer
		// {2, 0}; every one must raise Envelope corrupted.
		for (ByteBuffer corrupt : List.of(wrap(errorEnvelope, new byte[]{0}), wrap(bytes(codec.encodeSuccessEnvelope(true)), new byte[]{0, 0, 0}), wrap(new byte[]{2, 0}))) {
			assertEquals("Envelope corrupted", assertThrows(IllegalArgumentException.class, () -> codec.decodeEnvelope(corrupt)).getMessage());
		}
	}

	@Test
	public void stringCodecKeepsUtf8TextAndNull() {
		String text = "Überschrift ✓ 字幕 😀";
		ByteBuffer direct = StringMessageCodec.INSTANCE.encodeMessage(text);
		// The encoded buffer is rewound before decoding so reading starts at its first byte.
		direct.rewind();
		assertEquals(text, StringMessageCodec.INSTANCE.decodeMessage(direct));
		// A slice taken after two leading bytes must decode to the same text, so decoding may not
		// begin at the backing array's offset 0.
		ByteBuffer slice = wrap("xx".getBytes(StandardCharsets.UTF_8), text.getBytes(StandardCharsets.UTF_8)).position(2).slice();
		assertEquals(text, StringMessageCodec.INSTANCE.decodeMessage(slice));
		// Null passes through both ways.
		assertNull(StringMessageCodec.INSTANCE.encodeMessage(null));
		assertNull(StringMessageCodec.INSTANCE.decodeMessage(null));
	}

	@Test
	public void numberParsingKeepsTheTypeBounds() {
		// Both extremes of int parse, with a leading minus or plus sign.
		assertEquals(Integer.valueOf(Integer.MIN_VALUE), StringSearchBase.parseInt("-2147483648"));
		assertEquals(Integer.valueOf(Integer.MAX_VALUE), StringSearchBase.parseInt("+2147483647"));
		assertEquals(Long.valueOf(Long.MIN_VALUE), StringSearchBase.parseLong("-9223372036854775808"));
		assertEquals(Long.valueOf(404), StringSearchBase.parseLong("404"));
		// Each bad input parses to null: one past either int bound, empty text, a lone sign, a
		// letter O among digits, and a trailing space.
		for (String bad : List.of("2147483648", "-2147483649", "", "-", "4O4", "1 ")) {
			assertNull(bad, StringSearchBase.parseInt(bad));
		}
		// One past Long.MAX_VALUE also gives null.
		assertNull(StringSearchBase.parseLong("9223372036854775808"));
	}

	@Test
	public void replaceEscapesEveryOccurrence() {
		String path = "C:\\subs\\a:b.srt";
		// Backslashes are doubled first, then each colon gets a backslash; the reverse order would
		// double the backslashes the colons had just gained. For example, C:\subs\a:b.srt becomes
		// C\:\\subs\\a\:b.srt.
		assertEquals("C\\:\\\\subs\\\\a\\:b.srt", StringUtilsKt.replaceAllOccurrences(StringUtilsKt.replaceAllOccurrences(path, "\\", "\\\\"), ":", "\\:"));
		assertEquals("\\:\\:x", StringUtilsKt.replaceAllOccurrences("::x", ":", "\\:"));
		// When nothing matches, the same String instance comes back.
		assertSame(path, StringUtilsKt.replaceAllOccurrences(path, "|", "\\|"));
	}

	private static byte[] bytes(ByteBuffer buffer) {
		// Rewinds first, so the whole buffer is copied wherever its position was left.
		buffer.rewind();
		byte[] out = new byte[buffer.remaining()];
		buffer.get(out);
		return out;
	}

	private static ByteBuffer wrap(byte[]... parts) {
		// Joins the parts into one heap buffer sized to their total length, then rewinds it so
		// decoding starts at byte 0.
		ByteBuffer buffer = ByteBuffer.allocate(Arrays.stream(parts).mapToInt(p -> p.length).sum());
		for (byte[] part : parts) {
			buffer.put(part);
		}
		return buffer.rewind();
	}
}
