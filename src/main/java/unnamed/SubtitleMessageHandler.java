/*
 * Routes Android Handler messages to one of four targets chosen by kind at construction: 0 drives
 * an AssSurfaceGlThread's EGL lifecycle, 1 runs AssFrameScheduler frame selection, 2 flushes
 * pending flags to a ListenerDispatcher's listeners, and any other kind forwards to a
 * CallbackRunner. The scheduler path takes the newest FrameTiming, picks which StreamBuffer
 * carries the subtitle draw info for that frame, and hands it to the scheduler's callback. It also
 * predicts the next frame time from recent intervals to pre-assign a buffer, and periodically
 * looks ahead to upcoming libass events. Counters on EventSelector record hits, misses, switches,
 * seeks and frames with no candidate.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.beldevex.plezy.libass.AssRender;
import com.beldevex.plezy.libass.AssTrack;

import java.util.Arrays;
import java.util.NoSuchElementException;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.locks.Lock;

public final class SubtitleMessageHandler implements Handler.Callback {
    /**
     * Selects the branch and the type target is cast to; a kind paired with the wrong target fails
     * with ClassCastException on the first message.
     */
    public final int kind;
    public final Object target;

    public SubtitleMessageHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (this.kind) {
            case 0: {
                // GL thread messages: 1 sets up EGL, 2 renders, 3 reapplies the stored width and
                // height, 4 runs a shutdown request; any other what is silently consumed.
                AssSurfaceGlThread assSurfaceGlThread = (AssSurfaceGlThread) this.target;
                // Fails fast with NullPointerException on a null message.
                message.getClass();
                try {
                    int what = message.what;
                    if (what != 1) {
                        if (what != 2) {
                            if (what != 3) {
                                if (what == 4) {
                                    Object obj = message.obj;
                                    obj.getClass();
                                    RenderRequest renderRequest = (RenderRequest) obj;
                                    renderRequest.action.invoke();
                                    // The request's action runs before the thread quits, and
                                    // waiters on the monitor are woken only after both, so a
                                    // caller blocked in wait() resumes once shutdown has been
                                    // requested.
                                    assSurfaceGlThread.quit();
                                    synchronized (renderRequest.monitor) {
                                        renderRequest.monitor.notifyAll();
                                    }
                                    return true;
                                }
                            } else {
                                assSurfaceGlThread.resize(assSurfaceGlThread.width, assSurfaceGlThread.height);
                            }
                        } else {
                            assSurfaceGlThread.renderFrame();
                        }
                    } else {
                        assSurfaceGlThread.initEgl();
                    }
                } catch (Exception e) {
                    Log.e("AssSurfaceGlThread", "GL thread error", e);
                    assSurfaceGlThread.releaseEgl();
                }
                return true;
            }
            case 1: {
                // Scheduler messages: 2 is the same action, quit, notify sequence as the GL thread
                // but without a catch; 1 processes one frame.
                AssFrameScheduler assFrameScheduler = (AssFrameScheduler) this.target;
                message.getClass();
                int what = message.what;
                if (what != 1) {
                    if (what == 2) {
                        Object obj = message.obj;
                        obj.getClass();
                        RenderRequest renderRequest = (RenderRequest) obj;
                        renderRequest.action.invoke();
                        assFrameScheduler.quit();
                        synchronized (renderRequest.monitor) {
                            renderRequest.monitor.notifyAll();
                        }
                    }
                } else {
                    // getAndSet(null) takes the timing currently posted and empties the slot, so a
                    // second message arriving before a new post finds null and does nothing.
                    FrameTiming frameTiming = (FrameTiming) assFrameScheduler.pendingRequest.getAndSet(null);
                    if (frameTiming != null) {
                        long timestamp = frameTiming.timestamp;
                        long timeNs = frameTiming.timeNs;
                        long ptsNs = frameTiming.ptsNs;
                        // lastFrameTimeUs is updated before any early exit, even when no renderer
                        // is attached.
                        assFrameScheduler.lastFrameTimeUs = timestamp;
                        System.nanoTime();
                        AssRender assRender = assFrameScheduler.listener.assRender;
                        if (assRender != null) {
                            boolean hasTrack;
                            // Only the presence of an active track is read under the renderer's
                            // lock, which is released before any selection work.
                            Lock lock = assRender.lock;
                            lock.lock();
                            try {
                                hasTrack = assRender.activeTrack != null;
                            } finally {
                                lock.unlock();
                            }
                            if (!hasTrack) {
                                // With no active track, buffers are cleared once per clock value:
                                // lastClock is reset to Long.MIN_VALUE whenever a track is
                                // present, so the first track-less frame afterwards differs and
                                // later frames with the same clock skip this block. active becomes
                                // true only after a selected buffer has been delivered further
                                // down.
                                long clock = ((Number) assFrameScheduler.clockSupplier.invoke()).longValue();
                                if (assFrameScheduler.active && assFrameScheduler.lastClock != clock) {
                                    assFrameScheduler.lastClock = clock;
                                    // Hand the first buffer that is not the current stream index a fresh draw info
                                    for (StreamBuffer streamBuffer : (StreamBuffer[]) ((OpusPageWriter) assFrameScheduler.decoderFactory.invoke()).metadata) {
                                        if (streamBuffer.index != ((Number) assFrameScheduler.outputCallback.invoke()).intValue()) {
                                            streamBuffer.owner = new AtlasDrawInfo(0);
                                            assFrameScheduler.sequence++;
                                            streamBuffer.sequenceCount = assFrameScheduler.sequence;
                                            // The buffer is stamped with this frame's timing and
                                            // the clock value before the callback sees it.
                                            streamBuffer.firstTimestamp = frameTiming.timestamp;
                                            streamBuffer.bytesRead = frameTiming.timeNs;
                                            streamBuffer.lastTimestamp = frameTiming.ptsNs;
                                            streamBuffer.droppedCount = frameTiming.droppedCount;
                                            streamBuffer.retryCount = clock;
                                            assFrameScheduler.callback.invoke(streamBuffer);
                                            return true;
                                        }
                                    }
                                    // Reached only when the array is empty or every buffer's index
                                    // equals the current output index.
                                    throw new NoSuchElementException("Array contains no element matching the predicate.");
                                }
                            } else {
                                // Resetting lastClock here re-arms the track-less clearing above
                                // for when the track goes away.
                                assFrameScheduler.lastClock = Long.MIN_VALUE;
                                OpusPageWriter opusPageWriter = (OpusPageWriter) assFrameScheduler.decoderFactory.invoke();
                                long clock = ((Number) assFrameScheduler.clockSupplier.invoke()).longValue();
                                EventSelector eventSelector = assFrameScheduler.selector;
                                // The selector is rebuilt, with stableFrames reset to 0, on first
                                // use or whenever the clock differs from the one it was built for,
                                // so a clock change discards interval history, pins and
                                // predictions.
                                if (eventSelector == null || assFrameScheduler.selectorClock != clock) {
                                    assFrameScheduler.selectorClock = clock;
                                    assFrameScheduler.stableFrames = 0;
                                    // Sized to the buffer count and sharing the scheduler's clock
                                    // and output-index suppliers.
                                    eventSelector = new EventSelector(((StreamBuffer[]) opusPageWriter.metadata).length, assFrameScheduler.useAsync, new RenderLambda(assFrameScheduler, opusPageWriter), assFrameScheduler.clockSupplier, assFrameScheduler.outputCallback);
                                    assFrameScheduler.selector = eventSelector;
                                }
                                // A ptsNs of Long.MIN_VALUE + 1 counts as missing; interval
                                // tracking, prediction and look-ahead all require hasPts.
                                boolean hasPts = ptsNs != -9223372036854775807L;
                                NoSelection noSelection = NoSelection.INSTANCE;
                                if (hasPts) {
                                    long previousNs = eventSelector.lastTime;
                                    eventSelector.lastTime = timeNs;
                                    // Long.MIN_VALUE in lastTime means no earlier frame, so the
                                    // first frame only records its time.
                                    if (previousNs != Long.MIN_VALUE) {
                                        long intervalNs = timeNs - previousNs;
                                        // A non-increasing gap or one above 250000 clears the
                                        // history by zeroing count and index together, which keeps
                                        // valid samples in slots 0 to count-1 until all 8 are
                                        // filled.
                                        if (intervalNs <= 0 || intervalNs > 250000) {
                                            eventSelector.intervalCount = 0;
                                            eventSelector.intervalIndex = 0;
                                        } else {
                                            long[] intervals = eventSelector.intervals;
                                            int intervalIndex = eventSelector.intervalIndex;
                                            intervals[intervalIndex] = intervalNs;
                                            // Ring of 8 slots: after writing slot 7 the index
                                            // wraps to 0 and the count stays capped at 8, so the
                                            // oldest sample is overwritten.
                                            eventSelector.intervalIndex = (intervalIndex + 1) % 8;
                                            int intervalCount = eventSelector.intervalCount;
                                            if (intervalCount < 8) {
                                                eventSelector.intervalCount = intervalCount + 1;
                                            }
                                        }
                                    }
                                }
                                // floorDiv rounds toward negative infinity, so -1 becomes -1
                                // rather than 0, the same conversion used for predicted and
                                // look-ahead times.
                                long timeMs = Math.floorDiv(timeNs, 1000L);
                                NamedEventClient selection = null;
                                long pendingTimeNs = eventSelector.pendingTimeNs;
                                // Checks a prediction made on an earlier frame: it hits only if
                                // the selector clock is unchanged and this frame falls in the same
                                // floorDiv bucket, e.g. predicted 1041700 and actual 1041999 both
                                // give 1041. The prediction is consumed either way.
                                if (pendingTimeNs != Long.MIN_VALUE) {
                                    long pendingMs = Math.floorDiv(pendingTimeNs, 1000L);
                                    boolean matches = ((Number) eventSelector.clock.invoke()).longValue() == eventSelector.clockAtSelect && timeMs == pendingMs;
                                    // pinned means the prediction kept the previous buffer, so
                                    // pinnedIndex is used instead of candidateIndex.
                                    int selectedIndex = eventSelector.pinned ? eventSelector.pinnedIndex : eventSelector.candidateIndex;
                                    AtlasDrawInfo selectedInfo = eventSelector.selectedInfo;
                                    eventSelector.pendingTimeNs = Long.MIN_VALUE;
                                    if (matches && selectedIndex >= 0 && selectedInfo != null) {
                                        eventSelector.hitCount++;
                                        eventSelector.lastIndex = selectedIndex;
                                        // isNew is false, so the buffer's owner and sequence stay
                                        // as they are and only its timing fields are refreshed.
                                        selection = new SelectedEvent(selectedIndex, selectedInfo, false);
                                    } else {
                                        // A mismatched or incomplete prediction is counted as a
                                        // miss and falls through to a direct selection.
                                        eventSelector.missCount++;
                                    }
                                }
                                // Direct selection for this frame: pollIndex picks a buffer index
                                // and lookup returns the draw info for this frame's time, if any.
                                if (selection == null) {
                                    Integer pollIndex = eventSelector.pollIndex();
                                    if (pollIndex != null) {
                                        int polled = pollIndex.intValue();
                                        AtlasDrawInfo info = (AtlasDrawInfo) eventSelector.lookup.invoke(Long.valueOf(timeMs), pollIndex);
                                        if (info != null) {
                                            // Zero opacity keeps the pinned buffer, except when a
                                            // non-fallback info replaces a pinned fallback one,
                                            // which switches the pin to the polled buffer.
                                            if (info.opacity == 0) {
                                                AtlasDrawInfo currentInfo = eventSelector.selectedInfo;
                                                if (!info.fallback && currentInfo != null && currentInfo.fallback) {
                                                    eventSelector.switchCount++;
                                                    eventSelector.pinnedIndex = polled;
                                                    eventSelector.selectedInfo = info;
                                                    eventSelector.lastIndex = polled;
                                                    selection = new SelectedEvent(polled, info, true);
                                                } else {
                                                    int pinnedIndex = eventSelector.pinnedIndex;
                                                    AtlasDrawInfo pinnedInfo = eventSelector.selectedInfo;
                                                    if (pinnedInfo != null && pinnedIndex >= 0) {
                                                        eventSelector.lastIndex = pinnedIndex;
                                                        selection = new SelectedEvent(pinnedIndex, pinnedInfo, false);
                                                    } else {
                                                        selection = noSelection;
                                                    }
                                                }
                                            } else {
                                                // Non-zero opacity always moves the pin to the
                                                // polled buffer and marks the selection as new.
                                                eventSelector.pinnedIndex = polled;
                                                eventSelector.selectedInfo = info;
                                                eventSelector.lastIndex = polled;
                                                selection = new SelectedEvent(polled, info, true);
                                            }
                                        } else {
                                            // A missing draw info or buffer index gives
                                            // noSelection, which delivers nothing for this frame.
                                            selection = noSelection;
                                        }
                                    } else {
                                        selection = noSelection;
                                    }
                                }
                                if (selection instanceof SelectedEvent) {
                                    // If the clock moved while selecting, nothing is delivered and
                                    // selectorClock is set to Long.MIN_VALUE so the next frame
                                    // rebuilds the selector.
                                    if (((Number) assFrameScheduler.clockSupplier.invoke()).longValue() != clock) {
                                        assFrameScheduler.clockMismatches++;
                                        assFrameScheduler.selectorClock = Long.MIN_VALUE;
                                        return true;
                                    }
                                    StreamBuffer streamBuffer = ((StreamBuffer[]) opusPageWriter.metadata)[((SelectedEvent) selection).index];
                                    SelectedEvent selectedEvent = (SelectedEvent) selection;
                                    // A new selection takes ownership of the buffer and gets the
                                    // next sequence number, e.g. sequence 41 becomes 42 and is
                                    // stamped on the buffer.
                                    if (selectedEvent.isNew) {
                                        AtlasDrawInfo newInfo = selectedEvent.info;
                                        streamBuffer.getClass();
                                        newInfo.getClass();
                                        streamBuffer.owner = newInfo;
                                        assFrameScheduler.sequence++;
                                        streamBuffer.sequenceCount = assFrameScheduler.sequence;
                                    }
                                    streamBuffer.firstTimestamp = timestamp;
                                    streamBuffer.bytesRead = timeNs;
                                    streamBuffer.lastTimestamp = ptsNs;
                                    streamBuffer.droppedCount = frameTiming.droppedCount;
                                    streamBuffer.retryCount = clock;
                                    // The callback gets the buffer only after all its fields are
                                    // set; active then enables the track-less clearing path.
                                    assFrameScheduler.callback.invoke(streamBuffer);
                                    assFrameScheduler.active = true;
                                } else if (!selection.equals(noSelection)) {
                                    Diagnostics.fail();
                                    return false;
                                }
                                // Prediction and look-ahead run only while the clock still matches
                                // the one this frame was selected under.
                                if (((Number) assFrameScheduler.clockSupplier.invoke()).longValue() == clock) {
                                    // A newer timing already waiting suppresses both the
                                    // prediction and the look-ahead.
                                    boolean hasPending = assFrameScheduler.pendingRequest.get() != null;
                                    PendingEvent pendingEvent = null;
                                    if (eventSelector.enabled) {
                                        // Predict the next frame time from the median recent interval
                                        if (hasPts && !hasPending && eventSelector.intervalCount >= 4) {
                                            Integer pollIndex = eventSelector.pollIndex();
                                            if (pollIndex != null) {
                                                int polled = pollIndex.intValue();
                                                // The clock is read before the lookup and stored in
                                                // clockAtSelect only if a candidate is found.
                                                long selectClock = ((Number) eventSelector.clock.invoke()).longValue();
                                                long[] intervals = eventSelector.intervals;
                                                int intervalCount = eventSelector.intervalCount;
                                                NamedEventClient.checkIndex(intervalCount, intervals.length);
                                                // Samples sit in slots 0 to count-1 (see the reset
                                                // rule above), so copying that prefix and sorting it
                                                // gives the ordered history of at least 4 samples.
                                                long[] sortedIntervals = Arrays.copyOfRange(intervals, 0, intervalCount);
                                                sortedIntervals.getClass();
                                                if (sortedIntervals.length > 1) {
                                                    Arrays.sort(sortedIntervals);
                                                }
                                                // count/2 picks the middle, or upper middle for an
                                                // even count: sorted [40, 41, 42, 43] with count 4
                                                // gives 42, so a frame at 1000 predicts 1042.
                                                long predictedNs = sortedIntervals[eventSelector.intervalCount / 2] + timeNs;
                                                AtlasDrawInfo info = (AtlasDrawInfo) eventSelector.lookup.invoke(Long.valueOf(Math.floorDiv(predictedNs, 1000L)), pollIndex);
                                                if (info == null) {
                                                    // Each path that makes no prediction increments
                                                    // noCandidateCount instead.
                                                    eventSelector.noCandidateCount++;
                                                } else {
                                                    // Recording the clock and predicted time arms the
                                                    // hit check at the start of the next frame.
                                                    eventSelector.clockAtSelect = selectClock;
                                                    eventSelector.pendingTimeNs = predictedNs;
                                                    if (info.opacity == 0) {
                                                        AtlasDrawInfo currentInfo = eventSelector.selectedInfo;
                                                        if (!info.fallback && currentInfo != null && currentInfo.fallback) {
                                                            eventSelector.switchCount++;
                                                            eventSelector.pinnedIndex = polled;
                                                            eventSelector.selectedInfo = info;
                                                            // pinned false makes a later hit use candidateIndex;
                                                            // the PendingEvent carries the index and info to
                                                            // pre-assign below.
                                                            eventSelector.pinned = false;
                                                            eventSelector.candidateIndex = polled;
                                                            pendingEvent = new PendingEvent(polled, info, 8);
                                                        } else {
                                                            // Keeping the pin: a hit on the next frame reuses
                                                            // pinnedIndex and the current selectedInfo, and no
                                                            // buffer is touched now.
                                                            eventSelector.pinned = true;
                                                            eventSelector.candidateIndex = -1;
                                                        }
                                                    } else {
                                                        eventSelector.pinnedIndex = polled;
                                                        eventSelector.selectedInfo = info;
                                                        eventSelector.pinned = false;
                                                        eventSelector.candidateIndex = polled;
                                                        pendingEvent = new PendingEvent(polled, info, 8);
                                                    }
                                                }
                                            } else {
                                                eventSelector.noCandidateCount++;
                                            }
                                        } else {
                                            eventSelector.noCandidateCount++;
                                        }
                                    }
                                    if (pendingEvent != null) {
                                        // Pre-assigning owner and sequence here is what lets a
                                        // later hit deliver with isNew false.
                                        StreamBuffer streamBuffer = ((StreamBuffer[]) opusPageWriter.metadata)[(Integer) pendingEvent.first];
                                        AtlasDrawInfo pendingInfo = (AtlasDrawInfo) pendingEvent.second;
                                        streamBuffer.getClass();
                                        streamBuffer.owner = pendingInfo;
                                        assFrameScheduler.sequence++;
                                        streamBuffer.sequenceCount = assFrameScheduler.sequence;
                                    }
                                    // Periodically look ahead to the next event start and prepare its buffer early
                                    if (assFrameScheduler.useAsync && hasPts && assFrameScheduler.pendingRequest.get() == null && assFrameScheduler.stableFrames >= 3) {
                                        // Also requires stableFrames of at least 3, which the
                                        // selector rebuild resets to 0. At most one look-ahead is
                                        // applied per 2,000,000,000 ns of System.nanoTime;
                                        // unsetOffsetUs moves only when one is applied, so failed
                                        // checks retry on later frames.
                                        long nanoTime = System.nanoTime();
                                        if (nanoTime - assFrameScheduler.unsetOffsetUs >= 2000000000L) {
                                            AssTrack assTrack = assFrameScheduler.listener.track;
                                            if (assTrack != null) {
                                                long nowMs = Math.floorDiv(timeNs, 1000L);
                                                long searchFromMs = nowMs + 1000L;
                                                long nextEventChange = -1L;
                                                long nextEventStart = -1L;
                                                // Native calls run only under the track lock and
                                                // only while the track is open with a non-zero
                                                // handle; otherwise the -1 defaults stand and
                                                // nothing is prepared.
                                                Lock trackLock = assTrack.lock;
                                                trackLock.lock();
                                                try {
                                                    if (!assTrack.closed) {
                                                        long handle = assTrack.nativeHandle;
                                                        if (handle != 0L) {
                                                            nextEventStart = AssTrack.nativeAssTrackNextEventStart(handle, searchFromMs);
                                                        }
                                                    }
                                                } finally {
                                                    trackLock.unlock();
                                                }
                                                // Proceeds only for a start not prepared before and
                                                // no more than 15000 past now; the lock is taken
                                                // again for the second query, so the track may have
                                                // closed in between and the checks repeat.
                                                if (nextEventStart >= 0L && nextEventStart != assFrameScheduler.lastEventStart && nextEventStart <= 15000L + nowMs) {
                                                    Lock changeLock = assTrack.lock;
                                                    changeLock.lock();
                                                    try {
                                                        if (!assTrack.closed) {
                                                            long handle = assTrack.nativeHandle;
                                                            if (handle != 0L) {
                                                                nextEventChange = AssTrack.nativeAssTrackNextEventChange(handle, nowMs);
                                                            }
                                                        }
                                                    } finally {
                                                        changeLock.unlock();
                                                    }
                                                    // Prepares when there is no change, the change is at
                                                    // or after the next start, or it is at least
                                                    // clamp(lastInterval*5/4, 250, 1500) + 150 away.
                                                    // E.g. lastInterval 1000 gives 1250 + 150 = 1400;
                                                    // lastInterval 100 gives 125, clamped to 250, so
                                                    // 400.
                                                    if (0L > nextEventChange || nextEventChange >= nextEventStart || nextEventChange - nowMs >= MathUtils.coerceIn(assFrameScheduler.lastInterval * 5L / 4L, 250L, 1500L) + 150L) {
                                                        // Recording the start keeps the same event from
                                                        // being prepared twice.
                                                        assFrameScheduler.lastEventStart = nextEventStart;
                                                        assFrameScheduler.unsetOffsetUs = nanoTime;
                                                        long nextEventStartNs = nextEventStart * 1000L;
                                                        // Any outstanding prediction is dropped so the next
                                                        // frame cannot count it as a hit after buffers
                                                        // change here.
                                                        eventSelector.pendingTimeNs = Long.MIN_VALUE;
                                                        PendingEvent seekEvent = null;
                                                        Integer pollIndex = eventSelector.pollIndex();
                                                        if (pollIndex != null) {
                                                            int polled = pollIndex.intValue();
                                                            AtlasDrawInfo info = (AtlasDrawInfo) eventSelector.lookup.invoke(Long.valueOf(Math.floorDiv(nextEventStartNs, 1000L)), pollIndex);
                                                            if (info != null) {
                                                                eventSelector.seekCount++;
                                                                // A zero-opacity info is only counted by seekCount
                                                                // and leaves the pin and buffers unchanged.
                                                                if (info.opacity != 0) {
                                                                    eventSelector.pinnedIndex = polled;
                                                                    eventSelector.selectedInfo = info;
                                                                    seekEvent = new PendingEvent(polled, info, 8);
                                                                }
                                                            }
                                                        }
                                                        if (seekEvent != null) {
                                                            StreamBuffer streamBuffer = ((StreamBuffer[]) opusPageWriter.metadata)[(Integer) seekEvent.first];
                                                            AtlasDrawInfo seekInfo = (AtlasDrawInfo) seekEvent.second;
                                                            streamBuffer.getClass();
                                                            streamBuffer.owner = seekInfo;
                                                            assFrameScheduler.sequence++;
                                                            streamBuffer.sequenceCount = assFrameScheduler.sequence;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return true;
            }
            case 2: {
                // Kind 2 delivers accumulated flags to each listener entry that is pending and not
                // removed.
                ListenerDispatcher listenerDispatcher = (ListenerDispatcher) this.target;
                IterationFinishedEvent dispatchCallback = listenerDispatcher.bus;
                dispatchCallback.getClass();
                // A CopyOnWriteArraySet iterates a snapshot, so listeners added or removed during
                // dispatch neither throw nor affect this pass.
                for (ListenerEntry listenerEntry : (CopyOnWriteArraySet<ListenerEntry>) listenerDispatcher.listeners) {
                    if (!listenerEntry.removed && listenerEntry.pending) {
                        FlagSet flags = listenerEntry.source.build();
                        // The builder is swapped and pending cleared before dispatching, so the
                        // delivered flags are not sent again.
                        listenerEntry.source = new FlagsBuilder();
                        listenerEntry.pending = false;
                        dispatchCallback.dispatch(listenerEntry.listener, flags);
                    }
                    HandlerHolder handlerHolder = listenerDispatcher.holder;
                    handlerHolder.getClass();
                    // Stops as soon as another what-1 message is queued on the holder's handler,
                    // leaving the remaining entries pending.
                    if (handlerHolder.handler.hasMessages(1)) {
                        break;
                    }
                }
                return true;
            }
            default: {
                // Default kind: what 1 to 4 each run one CallbackRunner action; other values
                // return false so the Handler's own handleMessage gets them.
                CallbackRunner callbackRunner = (CallbackRunner) this.target;
                switch (message.what) {
                    case 1:
                        callbackRunner.callback.run();
                        return true;
                    case 2:
                        callbackRunner.positionChangeMonitor.checkPosition();
                        return true;
                    case 3:
                        callbackRunner.positionTracker.scheduleUpdate();
                        return true;
                    case 4:
                        callbackRunner.observer.run();
                        return true;
                    default:
                        return false;
                }
            }
        }
    }
}
