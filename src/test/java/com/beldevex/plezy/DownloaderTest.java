package com.beldevex.plezy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.bbflight.background_downloader.NotificationReceiver;
import com.sun.net.httpserver.HttpServer;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kotlinx.coroutines.BuildersKt;

import unnamed.Chunk;
import unnamed.ChunkEnqueueTaskKt;
import unnamed.DownloadState;
import unnamed.DownloadTask;
import unnamed.MethodCallCodec;
import unnamed.TaskStatus;

/**
 * The background downloader, called as Dart calls it, with downloads from a server on
 * the loopback interface.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloaderTest {
	private static final String CHANNEL = "com.bbflight.background_downloader";
	/**
	 * A status line is this prefix followed by a JSON list whose first item is the task's JSON and
	 * whose second is the status ordinal.
	 */
	private static final String STATUS = "<- " + CHANNEL + ".background statusUpdate ";
	private static final String PROGRESS = "<- " + CHANNEL + ".background progressUpdate ";
	/**
	 * A hundred thousand bytes, so a transfer spans many reads and a parallel download splits into
	 * four ranges.
	 */
	private static final byte[] BODY = new byte[100_000];

	static {
		for (int i = 0; i < BODY.length; i++) {
			BODY[i] = (byte) (i * 31 + i / 7);
		}
	}

	private PlezyActivity activity;
	private DartSide dart;
	private HttpServer server;
	private String base;
	/** Released at the end: until then /hold sends BODY 10 bytes every 20 ms. */
	private final CountDownLatch release = new CountDownLatch(1);
	/** The Range and If-Range headers of each ranged request to /hold. */
	private final List<String> holdRanges = Collections.synchronizedList(new ArrayList<>());

	@Before
	public void start() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.setExecutor(Executors.newCachedThreadPool());
		server.createContext("/file.bin", exchange -> {
			exchange.getResponseHeaders().add("Content-Type", "application/octet-stream");
			exchange.sendResponseHeaders(200, BODY.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(BODY);
			}
		});
		server.createContext("/hold", exchange -> {
			// "bytes=N-" is answered from byte N
			String range = exchange.getRequestHeaders().getFirst("Range");
			// Parses the start of an open range. For example, "bytes=400-" drops "bytes=" and the
			// trailing "-" to give 400, so the response length is 100000 - 400.
			int sent = range == null ? 0 : Integer.parseInt(range.substring("bytes=".length(), range.length() - 1));
			if (range != null) {
				holdRanges.add(range + " " + exchange.getRequestHeaders().getFirst("If-Range"));
			}
			exchange.getResponseHeaders().add("ETag", "\"v1\"");
			exchange.sendResponseHeaders(range == null ? 200 : 206, BODY.length - sent);
			try (OutputStream out = exchange.getResponseBody()) {
				// Sends 10 bytes every 20 ms until the latch is released or 10 bytes or fewer
				// remain, then writes the rest at once. A download of /hold therefore stays
				// running until the test releases it.
				while (!release.await(20, TimeUnit.MILLISECONDS) && sent < BODY.length - 10) {
					out.write(BODY, sent, 10);
					out.flush();
					sent += 10;
				}
				out.write(BODY, sent, BODY.length - sent);
			} catch (Exception e) {
				// the client went away
			}
		});
		// Answers "bytes=A-B" with exactly bytes A to B and a Content-Range header. Accept-Ranges
		// on every answer lets a parallel download split this file.
		server.createContext("/ranged", exchange -> {
			exchange.getResponseHeaders().add("Accept-Ranges", "bytes");
			String range = exchange.getRequestHeaders().getFirst("Range");
			int from = 0;
			int to = BODY.length - 1;
			if (range != null) {
				String[] bounds = range.substring("bytes=".length()).split("-");
				from = Integer.parseInt(bounds[0]);
				to = Integer.parseInt(bounds[1]);
				exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + to + "/" + BODY.length);
			}
			exchange.sendResponseHeaders(range == null ? 200 : 206, to - from + 1);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(BODY, from, to - from + 1);
			} catch (IOException e) {
				// the client read the headers only
			}
		});
		server.createContext("/missing", exchange -> {
			byte[] text = "no such file".getBytes();
			exchange.sendResponseHeaders(404, text.length);
			exchange.getResponseBody().write(text);
			exchange.close();
		});
		server.createContext("/broken", exchange -> {
			exchange.sendResponseHeaders(500, -1);
			exchange.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		// The activity supplies the Flutter engine whose channels the plugin registers on.
		activity = Robolectric.buildActivity(PlezyActivity.class).setup().get();
		dart = new DartSide(activity.getFlutterEngine(), line -> { });
	}

	@After
	public void stop() {
		// Releasing the latch lets any /hold handler still looping finish before the server stops.
		release.countDown();
		server.stop(0);
	}

	@Test
	public void downloadFromLoopbackServerSendsUpdatesAndWritesTheServersBytes() throws Exception {
		assertEquals(CHANNEL + " enqueueAll -> success [true]", enqueue(task("dl", base + "/file.bin", "g")));
		awaitStatus("dl", 2);
		List<Integer> statuses = statuses("dl");
		assertEquals(Integer.valueOf(2), statuses.get(statuses.size() - 1));
		// Exactly three statuses reach Dart: 0 and 1 before the final 2.
		assertTrue(statuses.toString(), statuses.containsAll(Arrays.asList(0, 1)) && statuses.size() == 3);
		assertTrue(lines(PROGRESS).toString(), lines(PROGRESS).get(lines(PROGRESS).size() - 1).endsWith(",1.0," + BODY.length + ",-1.0,-1]"));
		assertArrayEquals(BODY, Files.readAllBytes(new File(activity.getFilesDir(), "downloads/dl.bin").toPath()));
		// A finished task leaves the task map, so it is neither found by id nor listed.
		assertEquals(CHANNEL + " taskForId -> success null", dart.call(CHANNEL, "taskForId", "dl"));
		assertEquals(CHANNEL + " allTasks -> success []", dart.call(CHANNEL, "allTasks", null));
	}

	@Test
	public void badUrlsAreRefusedWithoutStatusUpdates() {
		String tasks = "[" + task("bad1", "not a url", "g") + "," + task("bad2", "http://127.0.0.1/%zz", "g") + "]";
		assertEquals(CHANNEL + " enqueueAll -> success [false,false]", dart.call(CHANNEL, "enqueueAll", Arrays.asList(tasks, "[null,null]")));
		// A malformed task list is answered with an empty list and not with an error.
		assertEquals(CHANNEL + " enqueueAll -> success []", dart.call(CHANNEL, "enqueueAll", Arrays.asList("[{", "[]")));
		dart.idle(300);
		assertEquals(new ArrayList<>(), lines(STATUS));
		assertEquals(CHANNEL + " taskForId -> success null", dart.call(CHANNEL, "taskForId", "bad1"));
	}

	@Test
	public void serverAndConnectionErrorsEndTheTask() throws Exception {
		int closedPort;
		// The socket is closed once its port is read, so a connection to that port is refused.
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			closedPort = socket.getLocalPort();
		}
		enqueue(task("nf", base + "/missing", "g") + "," + task("err", base + "/broken", "g") + ","
				+ task("refused", "http://127.0.0.1:" + closedPort + "/x", "g"));
		String notFound = awaitStatus("nf", 3);
		// A 404 ends with status 3 and null exception fields, but the error body reaches Dart.
		assertTrue(notFound, notFound.contains(",3,null,null,null,\"no such file\","));
		assertTrue(awaitStatus("err", 4).contains(",4,\"TaskHttpException\",\"Invalid HTTP Request\",500,"));
		// The refused connection throws before any response is read, so doWork reports it as a
		// connection exception.
		assertTrue(awaitStatus("refused", 4).contains(",4,\"TaskConnectionException\","));
	}

	@Test
	public void runningTasksAreListedAndCancelledByGroupAndById() {
		enqueue(task("h1", base + "/hold", "held") + "," + task("h2", base + "/hold", "held") + "," + task("h3", base + "/hold", "other"));
		awaitStatus("h1", 1);
		awaitStatus("h2", 1);
		awaitStatus("h3", 1);
		assertTrue(dart.call(CHANNEL, "taskForId", "h1").contains("\\\"taskId\\\":\\\"h1\\\""));
		assertEquals(2, unfinished("held").size());
		assertEquals(3, unfinished(null).size());

		// reset cancels the two unfinished tasks of the "held" group and answers their count; h3
		// in "other" keeps running.
		assertEquals(CHANNEL + " reset -> success 2", dart.call(CHANNEL, "reset", "held"));
		awaitStatus("h1", 5);
		awaitStatus("h2", 5);
		assertEquals(0, unfinished("held").size());
		assertEquals(1, unfinished("other").size());
		assertEquals(CHANNEL + " cancelTasksWithIds -> success true", dart.call(CHANNEL, "cancelTasksWithIds", Arrays.asList("h3")));
		awaitStatus("h3", 5);
		dart.idle(500);
		// each task's enqueued status reached Dart before its running status
		for (String id : Arrays.asList("h1", "h2", "h3")) {
			assertEquals(Arrays.asList(0, 1, 5), statuses(id));
		}
		assertEquals(0, unfinished(null).size());
	}

	@Test
	public void storedUpdatesAndSettingsArePoppedOnce() throws Exception {
		assertEquals(CHANNEL + " getRequireWiFiSetting -> success 0", dart.call(CHANNEL, "getRequireWiFiSetting", null));
		enqueue(task("st", base + "/file.bin", "g"));
		awaitStatus("st", 2);
		// this Dart side answers no update, so each one was stored for popping
		Map<?, ?> stored = (Map<?, ?>) replyValue(dart.call(CHANNEL, "popStatusUpdates", null));
		assertEquals(1, stored.size());
		assertEquals(2, new JSONObject((String) stored.get("st")).getInt("taskStatus"));
		assertEquals(CHANNEL + " popStatusUpdates -> success {}", dart.call(CHANNEL, "popStatusUpdates", null));
		assertTrue(((Map<?, ?>) replyValue(dart.call(CHANNEL, "popProgressUpdates", null))).containsKey("st"));
		assertEquals(CHANNEL + " popProgressUpdates -> success {}", dart.call(CHANNEL, "popProgressUpdates", null));
		assertEquals(CHANNEL + " popResumeData -> success {}", dart.call(CHANNEL, "popResumeData", null));
	}

	@Test
	public void notificationActionsPauseResumeAndCancel() throws Exception {
		enqueue(task("n1", base + "/hold", "g") + "," + task("n2", base + "/hold", "g"));
		awaitStatus("n1", 1);
		awaitStatus("n2", 1);
		// The cancel reaches the worker of n1 while /hold is still sending, and its status is 5.
		notificationAction(NotificationReceiver.actionCancelActive, "n1");
		awaitStatus("n1", 5);
		// The pause is taken up by the running worker, which stores its partial file and reports
		// status 7.
		notificationAction(NotificationReceiver.actionPause, "n2");
		awaitStatus("n2", 7);
		// this Dart side answers no resumeData, so it was stored for popping
		JSONObject kept = new JSONObject((String) ((Map<?, ?>) replyValue(dart.call(CHANNEL, "popResumeData", null))).get("n2"));
		// Releasing before the resume lets the resumed request get the remainder at once.
		release.countDown();
		notificationAction(NotificationReceiver.actionResume, "n2");
		awaitStatus("n2", 2);
		// After the pause, the resumed run reports running and then complete.
		assertEquals(Arrays.asList(7, 1, 2), statuses("n2").subList(statuses("n2").size() - 3, statuses("n2").size()));
		// the resume asked for the bytes after the partial file, which it went on writing
		assertEquals(Arrays.asList("bytes=" + kept.getLong("requiredStartByte") + "- \"v1\""), holdRanges);
		assertArrayEquals(BODY, Files.readAllBytes(new File(activity.getFilesDir(), "downloads/n2.bin").toPath()));
		assertEquals(Integer.valueOf(5), statuses("n1").get(statuses("n1").size() - 1));
	}

	@Test
	public void parallelDownloadEnqueuesChunksThroughDartAndStitchesThem() throws Exception {
		ConcurrentLinkedQueue<String> children = confirmChildren();
		enqueue(parallelTask("par", base + "/ranged"));
		List<String> ranges = new ArrayList<>();
		long end = System.currentTimeMillis() + 20000;
		// Polls until the parent reaches status 2 or a later one, or 20 seconds pass. Each
		// collected chunk is handed back through enqueueAll, as Dart would run it.
		while (statuses("par").stream().noneMatch(s -> s >= 2) && System.currentTimeMillis() < end) {
			for (String child; (child = children.poll()) != null; ) {
				ranges.add(new JSONObject(child).getJSONObject("headers").getString("Range"));
				assertEquals(CHANNEL + " enqueueAll -> success [true]", dart.call(CHANNEL, "enqueueAll", Arrays.asList("[" + child + "]", "[null]")));
			}
			dart.idle(20);
		}
		// Two URLs with two chunks each make four ranges that cover bytes 0 to 99999 with no gap.
		assertEquals(Arrays.asList("bytes=0-25000", "bytes=25001-50001", "bytes=50002-75002", "bytes=75003-99999"), ranges);
		assertEquals(Arrays.asList(0, 1, 2), statuses("par"));
		assertArrayEquals(BODY, Files.readAllBytes(new File(activity.getFilesDir(), "downloads/par.bin").toPath()));
		// The stitched download leaves no temporary file with the downloader's prefix in the cache
		// directory.
		assertEquals(0, activity.getCacheDir().list((dir, name) -> name.startsWith("com.bbflight")).length);
	}

	@Test
	public void parallelDownloadFailsWithoutRangesOrWhenDartRefusesChunks() {
		// this Dart side answers no enqueueChild, so the first chunk fails the download
		enqueue(parallelTask("refusedChunks", base + "/ranged") + "," + parallelTask("noRanges", base + "/file.bin"));
		assertTrue(awaitStatus("refusedChunks", 4).contains("\"TaskException\",\"Failed to enqueue chunk task with id "));
		assertTrue(awaitStatus("noRanges", 4).contains("\"Server does not accept ranges - cannot chunk download\""));
	}

	@Test
	public void chunkTaskIsEnqueuedThroughDartAndARefusalFailsTheDownload() throws Exception {
		FlutterEngine.DartListener plain = activity.getFlutterEngine().dartListener;
		ConcurrentLinkedQueue<String> children = confirmChildren();
		DownloadTask parent = DownloadTask.fromJson(parallelTask("cp", base + "/ranged"));
		DownloadState state = new DownloadState(parent, 1);
		enqueueChunk(state, new Chunk(DownloadTask.fromJson(task("cp-0", base + "/ranged", "chunk")), 0, 99));
		// With enqueueChild confirmed, the chunk's enqueue leaves the parent's tracked status
		// unchanged.
		assertEquals(TaskStatus.enqueued, state.getStatusTracker().getStatus());
		assertEquals(1, children.size());
		assertEquals("cp-0", new JSONObject(children.poll()).getString("taskId"));
		// this Dart side answers no enqueueChild
		activity.getFlutterEngine().dartListener = plain;
		DownloadState refused = new DownloadState(parent, 1);
		enqueueChunk(refused, new Chunk(DownloadTask.fromJson(task("cp-1", base + "/ranged", "chunk")), 0, 99));
		assertEquals(TaskStatus.failed, refused.getStatusTracker().getStatus());
		assertEquals("Failed to enqueue chunk task with id cp-1", refused.getErrorInfo().description);
	}

	/** Plays Dart's part for chunk tasks: each enqueueChild's task is collected and the enqueue confirmed. */
	private ConcurrentLinkedQueue<String> confirmChildren() {
		ConcurrentLinkedQueue<String> children = new ConcurrentLinkedQueue<>();
		FlutterEngine.DartListener plain = activity.getFlutterEngine().dartListener;
		activity.getFlutterEngine().dartListener = (channel, message, reply) -> {
			// The codec reads from a rewound duplicate, so the original buffer keeps its position
			// for the plain listener.
			ByteBuffer copy = message.duplicate();
			copy.rewind();
			MethodCall call = MethodCallCodec.INSTANCE.decodeMethodCall(copy);
			if (!call.method.equals("enqueueChild")) {
				plain.onMessage(channel, message, reply);
				return;
			}
			// The second argument of enqueueChild is the chunk task's JSON.
			children.add((String) ((List<?>) call.arguments).get(1));
			ByteBuffer yes = MethodCallCodec.INSTANCE.encodeSuccessEnvelope(true);
			yes.rewind();
			reply.reply(yes);
		};
		return children;
	}

	/** Runs enqueueChunk off the main thread, while the main looper carries Dart's answer. */
	private void enqueueChunk(DownloadState state, Chunk chunk) throws InterruptedException {
		Thread thread = new Thread(() -> {
			try {
				// runBlocking would block the main looper that delivers Dart's answer, so it runs
				// on its own thread while this thread idles the looper until that thread ends.
				BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
						(scope, continuation) -> ChunkEnqueueTaskKt.enqueueChunk(state, chunk, continuation));
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		});
		thread.start();
		while (thread.isAlive()) {
			dart.idle(20);
		}
	}

	/** A parallel download of the url from two "mirrors", two chunks each. */
	private static String parallelTask(String id, String url) {
		// Turns a plain download's JSON into a parallel one by replacing its taskType and adding
		// the urls and chunks fields.
		return task(id, url, "g").replace("\"taskType\":\"DownloadTask\"",
				"\"taskType\":\"ParallelDownloadTask\",\"urls\":[\"" + url + "\",\"" + url + "\"],\"chunks\":2");
	}

	private void notificationAction(String action, String taskId) {
		Bundle extras = new Bundle();
		extras.putString(NotificationReceiver.keyTaskId, taskId);
		new NotificationReceiver().onReceive(activity.getApplicationContext(),
				new Intent(action).putExtra(NotificationReceiver.keyBundle, extras));
	}

	/** A download task as Dart's JSON form has it: status and progress updates, into files/downloads. */
	private static String task(String id, String url, String group) {
		return "{\"taskId\":\"" + id + "\",\"url\":\"" + url + "\",\"filename\":\"" + id + ".bin\",\"headers\":{},"
				+ "\"httpRequestMethod\":\"GET\",\"directory\":\"downloads\",\"baseDirectory\":2,\"group\":\"" + group + "\","
				+ "\"updates\":3,\"retries\":0,\"allowPause\":true,\"taskType\":\"DownloadTask\"}";
	}

	private String enqueue(String tasks) {
		// Each task's JSON holds "taskId" once, so splitting gives one more piece than there are
		// tasks. For example, two tasks give three pieces and the metadata "[null,null]".
		int count = tasks.split("\"taskId\"").length - 1;
		String metadata = "[" + String.join(",", Collections.nCopies(count, "null")) + "]";
		return dart.call(CHANNEL, "enqueueAll", Arrays.asList("[" + tasks + "]", metadata));
	}

	private List<?> unfinished(String group) {
		return (List<?>) replyValue(dart.call(CHANNEL, "allTasks", group));
	}

	private static Object replyValue(String reply) {
		// The reply's value starts after " -> success ", which is 12 characters long.
		return DartSide.parseJson(reply.substring(reply.indexOf(" -> success ") + 12));
	}

	private List<String> lines(String prefix) {
		List<String> found = new ArrayList<>();
		// The received lines are copied under their own lock, since updates can be added from
		// other threads while the test reads them.
		synchronized (dart.received) {
			for (String line : dart.received) {
				if (line.startsWith(prefix)) {
					found.add(line);
				}
			}
		}
		return found;
	}

	/** Statuses sent to Dart for the task, in order. */
	private List<Integer> statuses(String taskId) {
		List<Integer> found = new ArrayList<>();
		for (String line : lines(STATUS)) {
			List<?> args = (List<?>) DartSide.parseJson(line.substring(STATUS.length()));
			if (((String) args.get(0)).contains("\"taskId\":\"" + taskId + "\"")) {
				found.add((Integer) args.get(1));
			}
		}
		return found;
	}

	/** Waits (at most 15 s) for the status update and returns its line. */
	private String awaitStatus(String taskId, int status) {
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			for (String line : lines(STATUS)) {
				List<?> args = (List<?>) DartSide.parseJson(line.substring(STATUS.length()));
				// A match needs both the task's id inside the task JSON and the exact status
				// ordinal. Earlier statuses of the same task do not count.
				if (((String) args.get(0)).contains("\"taskId\":\"" + taskId + "\"") && args.get(1).equals(status)) {
					return line;
				}
			}
			dart.idle(20);
		}
		// On timeout every status line received so far is shown, so the failure names what did
		// arrive.
		throw new AssertionError("No status " + status + " for " + taskId + " in " + lines(STATUS));
	}
}
