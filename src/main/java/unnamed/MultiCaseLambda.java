/*
 * Implements a two-argument function whose meaning is chosen by caseIndex, set once at
 * construction together with the captured value. Case 0 writes a key and bytes to a sink. Case 1
 * tests whether a codec supports any of the captured profiles. Case 2 is a fold step that counts
 * context elements matching a held context and checks that emissions come from the expected job.
 * Case 3 finds the earliest occurrence of any captured string, and the default case finds the
 * earliest of several delimiter characters. Callers must pass argument types matching the case, or
 * the casts throw ClassCastException.
 */
package unnamed;

import android.media.MediaCodecInfo;

import java.util.List;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function2;

/**
 * A lambda whose behaviour is selected by caseIndex.
 * Each case interprets the captured value and the two arguments differently.
 */
public final class MultiCaseLambda implements Function2 {

    public final int caseIndex;
    public final Object capturedValue;

    public MultiCaseLambda(Object object, int caseIndex) {
        this.caseIndex = caseIndex;
        this.capturedValue = object;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Stays null in cases 3 and default when nothing is found, which signals "no match" to the
        // caller.
        Object result = null;

        switch (this.caseIndex) {
            case 0: {
                KeyedByteSink bufferedSource = (KeyedByteSink) this.capturedValue;
                String keyValRequest = (String) first;
                byte[] bytes = (byte[]) second;

                bufferedSource.sink().write(keyValRequest, bytes);
                result = UnitValue.INSTANCE;
                break;
            }
            case 1: {
                int[] capturedProfiles = (int[]) this.capturedValue;
                MediaCodecInfo codecInfo = (MediaCodecInfo) first;
                String mimeType = (String) second;

                MediaCodecInfo.CodecCapabilities capabilities = null;
                // getCapabilitiesForType throws IllegalArgumentException when the codec does not
                // handle the MIME type; that is reported as unsupported (boxed false) instead of
                // propagating.
                try {
                    capabilities = codecInfo.getCapabilitiesForType(mimeType);
                } catch (IllegalArgumentException ignored) {
                    return false;
                }

                MediaCodecInfo.CodecProfileLevel[] profileLevels = capabilities.profileLevels;

                boolean supported = false;
                // Stops at the first level whose profile SetFactory.contains finds among the
                // captured profiles; for example, captured {1, 2} with level profiles 8 then 2
                // yields true on the second level.
                for (MediaCodecInfo.CodecProfileLevel profileLevel : profileLevels) {
                    if (SetFactory.contains(profileLevel.profile, capturedProfiles)) {
                        supported = true;
                        break;
                    }
                }
                result = supported;
                break;
            }
            case 2: {
                CoroutineScopeHolder contextHolder = (CoroutineScopeHolder) this.capturedValue;
                // acc is the fold's running count, passed in as first and returned boxed for the
                // next element.
                int acc = ((Integer) first).intValue();
                ContextElement element = (ContextElement) second;
                ContextKey key = element.getKey();
                ContextElement expectedElement = contextHolder.context.get(key);

                // For the job element, the emitting job is walked up its parent chain, reading
                // each parent handle with a volatile Unsafe read at parentHandleOffset. The walk
                // stops at the expected job, at a job that is not a ChildJob, or at null.
                if (key == JobKey.INSTANCE) {
                    JobHandle expectedJob = (JobHandle) expectedElement;
                    JobHandle currentJob = (JobHandle) element;

                    // Walk up the parent chain until the expected job or a non-child job is reached
                    while (true) {
                        if (currentJob == null) {
                            result = null;
                            break;
                        }
                        if (currentJob == expectedJob || !(currentJob instanceof ChildJob)) {
                            result = currentJob;
                            break;
                        }
                        ChildJob childJob = (ChildJob) currentJob;
                        AbstractJob parentHandle = (AbstractJob) UnsafeAccess.unsafe.getObjectVolatile(childJob, CompletionTarget.parentHandleOffset);
                        if (parentHandle != null) {
                            currentJob = parentHandle.getParent();
                        } else {
                            currentJob = null;
                        }
                    }

                    // Any stop other than the expected job means the emission came from an
                    // unrelated job and throws. When the expected job is null and the chain ends
                    // at null, nothing is thrown and acc is not incremented.
                    if (result != expectedJob) {
                        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + result + ", expected child of " + expectedJob + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                    }
                    if (expectedJob != null) {
                        acc += 1;
                    }
                } else {
                    // A mismatch in any other element pins acc to Integer.MIN_VALUE; later
                    // increments keep it far negative, for example MIN_VALUE + 1 after one more
                    // match, so it cannot reach a normal count.
                    if (element != expectedElement) {
                        acc = Integer.MIN_VALUE;
                    } else {
                        acc += 1;
                    }
                }

                result = Integer.valueOf(acc);
                break;
            }
            case 3: {
                List<String> candidateStrings = (List<String>) this.capturedValue;
                CharSequence sequence = (CharSequence) first;
                int startIndex = ((Integer) second).intValue();

                Pair matchResult = null;

                // With exactly one candidate, the search goes to TextSearch.indexOf instead of the
                // position-by-position scan below.
                if (candidateStrings.size() == 1) {
                    int size = candidateStrings.size();
                    if (size == 0) {
                        throw new NoSuchElementException("List is empty.");
                    }
                    if (size != 1) {
                        io.sentry.ThrowHelper.illegalArgument("List has more than one element.");
                        return null;
                    }
                    String candidate = candidateStrings.get(0);
                    int targetIndex = TextSearch.indexOf(sequence, candidate, startIndex, false, 4);
                    if (targetIndex >= 0) {
                        Integer idx = Integer.valueOf(targetIndex);
                        matchResult = new Pair(idx, candidate);
                    }
                } else {
                    // A negative start is clamped to 0; if the start lies beyond progression.last,
                    // no position is tested and the result stays null. An empty list also lands
                    // here and finds nothing.
                    IndexRange progression;
                    startIndex = Math.max(startIndex, 0);
                    progression = new IndexRange(startIndex, sequence.length(), 1);

                    if (sequence instanceof String) {
                        int last = progression.last;

                        if (startIndex <= last) {
                            while (true) {
                                String foundStr = null;
                                // At each position, candidates are tried in list order and the
                                // first match wins. So ["ab", "abc"] on "xabc" from 0 yields
                                // position 1 with "ab", not "abc".
                                for (String candidate : candidateStrings) {
                                    // String input uses String.regionMatches, which is
                                    // case-sensitive; other CharSequences go through
                                    // TextSearch.regionMatches with false.
                                    if (candidate.regionMatches(0, (String) sequence, startIndex, candidate.length())) {
                                        foundStr = candidate;
                                        break;
                                    }
                                }

                                if (foundStr != null) {
                                    matchResult = new Pair(startIndex, foundStr);
                                    break;
                                }

                                if (startIndex == last) {
                                    break;
                                }
                                startIndex++;
                            }
                        }
                    } else {
                        int last = progression.last;

                        if (startIndex <= last) {
                            while (true) {
                                String foundStr = null;
                                for (String candidate : candidateStrings) {
                                    if (TextSearch.regionMatches(candidate, 0, sequence, startIndex, candidate.length(), false)) {
                                        foundStr = candidate;
                                        break;
                                    }
                                }

                                if (foundStr != null) {
                                    matchResult = new Pair(startIndex, foundStr);
                                    break;
                                }

                                if (startIndex == last) {
                                    break;
                                }
                                startIndex++;
                            }
                        }
                    }
                }

                // The matched string is turned into its length, so the caller gets (index,
                // length); the example above returns (1, 2).
                if (matchResult != null) {
                    Object matchIndex = matchResult.first;
                    int matchLength = ((String) matchResult.second).length();
                    result = new Pair(matchIndex, Integer.valueOf(matchLength));
                }
                break;
            }
            default: {
                char[] delimiters = (char[]) this.capturedValue;
                CharSequence input = (CharSequence) first;
                int startIdx = ((Integer) second).intValue();

                // A delimiter is always a single character, so the match length is fixed at 1.
                int index = TextSearch.indexOfAny(input, delimiters, startIdx);
                if (index >= 0) {
                    Integer position = Integer.valueOf(index);
                    Integer length = 1;
                    result = new Pair(position, length);
                }
                break;
            }
        }

        return result;
    }
}
