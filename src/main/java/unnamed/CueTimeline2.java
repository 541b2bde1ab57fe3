/*
 * One ArrayList, entries, serves several roles, chosen by the constructor that builds it:
 * constraint controllers from an AssSubtitle, a time-ordered list of CuesWithTiming, pending
 * (String, byte[]) pairs, JSON-derived entries or a copied set. Each method casts elements to its
 * own type, so it works only on a list built for that role. The cue methods need entries sorted by
 * startTimeUs. addCues keeps that order, and getCuesAtTimeUs and discardCuesBeforeTimeUs find
 * their position through firstIndexAfter.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CueTimeline2 implements CuesResolver {
    private static final long TIME_UNSET = -9223372036854775807L;

    public final ArrayList entries;

    /**
     * Builds one controller per constraint from the loader's trackers; the connected, unmetered,
     * not-roaming and metered controllers all share the loader's cueStyles tracker.
     */
    public CueTimeline2(AssSubtitle loader) {
        loader.getClass();
        TrackerConstraintController batteryCharging =
                new TrackerConstraintController((ConstraintTracker) loader.eventTimes, 0);
        TrackerConstraintController batteryNotLow =
                new TrackerConstraintController((BatteryNotLowTracker) loader.styleMap, 1);
        TrackerConstraintController storageNotLow =
                new TrackerConstraintController((ConstraintTracker) loader.imageData, 4);
        ConstraintTracker networkTracker;
        TrackerConstraintController networkConnected =
                new TrackerConstraintController(networkTracker = (ConstraintTracker) loader.cueStyles, 2);
        TrackerConstraintController networkUnmetered = new TrackerConstraintController(networkTracker, 3);
        NetworkNotRoamingController notRoaming = new NetworkNotRoamingController(networkTracker);
        NetworkMeteredController metered = new NetworkMeteredController(networkTracker);
        NetworkRequestConstraintController networkRequest;
        // The network-request controller exists only from API 28; there the connectivity service
        // is required, and a missing one throws NullPointerException.
        if (Build.VERSION.SDK_INT >= 28) {
            final Context context = (Context) loader.cueParser;
            final Object systemService = context.getSystemService("connectivity");
            if (systemService == null) {
                throw new NullPointerException("null cannot be cast to non-null type android.net.ConnectivityManager");
            }
            networkRequest = new NetworkRequestConstraintController((ConnectivityManager) systemService);
        } else {
            networkRequest = null;
        }

        // Null controllers (unsupported on this API level) are dropped
        entries = ArrayUtilsKt.filterNotNull(new ConstraintController[]{
                batteryCharging, batteryNotLow, storageNotLow, networkConnected, networkUnmetered,
                notRoaming, metered, networkRequest});
    }

    /**
     * Inserts the cue after every entry whose start is at or before its own, so equal starts keep
     * insertion order. It returns whether the new cue is the one showing at playbackTimeUs.
     * Scanning back from the end, any skipped later entry that has already started clears that
     * flag. Example: with starts [0, 5], adding start 3 at playback 6 meets 5 <= 6, so the list
     * becomes [0, 3, 5] and false is returned.
     */
    @Override
    public boolean addCues(CuesWithTiming entry, long playbackTimeUs) {
        CuesWithTiming cue = entry;
        long timeUs = cue.startTimeUs;

        // startTimeUs must be set
        Assertions.checkArgument(timeUs != TIME_UNSET);

        boolean active = timeUs <= playbackTimeUs &&
                (cue.endTimeUs == TIME_UNSET || playbackTimeUs < cue.endTimeUs);

        int index = 0;
        int i = entries.size() - 1;

        if (i < 0) {
            entries.add(0, cue);
        } else {
            while (true) {

                if (timeUs >= ((CuesWithTiming) entries.get(i)).startTimeUs) {
                    entries.add(i + 1, cue);
                    break;
                } else {
                    if (((CuesWithTiming) entries.get(i)).startTimeUs <= playbackTimeUs) {
                        active = false;
                    }

                    if (i <= 0) {
                        entries.add(index, cue);
                        break;
                    }
                    --i;
                }
            }
        }

        return active;
    }

    /**
     * Copies the set into a modifiable list in the set's iteration order.
     */
    public CueTimeline2(HashSet datasets) {
        this.entries = new ArrayList<>(Collections.unmodifiableList(new ArrayList<>(datasets)));
    }

    /**
     * Returns the latest start or end time at or before timeUs, or TIME_UNSET when the list is
     * empty or timeUs precedes the first start. Example: entries [0 to 2, 5 onward] with timeUs 3
     * stop at index 1 and return the first entry's end, 2.
     */
    @Override
    public long getPreviousCueChangeTimeUs(long timeUs) {
        ArrayList list = this.entries;
        if (list.isEmpty())return TIME_UNSET;
        if (timeUs < ((CuesWithTiming) list.get(0)).startTimeUs)return TIME_UNSET;
        for (int i = 1; i < list.size(); i++){
            long startTimeUs = ((CuesWithTiming) list.get(i)).startTimeUs;
            if (timeUs == startTimeUs) {
                return startTimeUs;
            }
            if (timeUs < startTimeUs) {
                CuesWithTiming last = (CuesWithTiming) list.get(i - 1);
                if (last.endTimeUs == TIME_UNSET || last.endTimeUs > timeUs)return last.startTimeUs;
                return last.endTimeUs;
            }
        }

        // Past the last start, the last entry's end counts once it is reached; before that its
        // start does.
        CuesWithTiming last = (CuesWithTiming) PreconditionUtils.lastElement(list);
        if (last.endTimeUs != TIME_UNSET && timeUs >= last.endTimeUs)return last.endTimeUs;
        return last.startTimeUs;
    }

    /**
     * Returns the earliest start or end time after timeUs, or Long.MIN_VALUE when there is none.
     * With entries [0 to 2, 5 onward] and timeUs 1, the first entry's end (2) comes before the
     * next start (5) and is returned.
     */
    @Override
    public long getNextCueChangeTimeUs(long timeUs) {
       ArrayList list = this.entries;
       boolean empty = list.isEmpty();
       if (empty == false) {
          if (timeUs < ((CuesWithTiming) list.get(0)).startTimeUs) {
             return ((CuesWithTiming) list.get(0)).startTimeUs;
          }

          int i = 1;
          while (i < list.size()) {
             long startTimeUs = ((CuesWithTiming) list.get(i)).startTimeUs;
             if (timeUs < startTimeUs) {
                long endTimeUs = ((CuesWithTiming) list.get(i - 1)).endTimeUs;
                if (endTimeUs != TIME_UNSET && endTimeUs > timeUs && endTimeUs < startTimeUs) {
                   return endTimeUs;
                }
                return startTimeUs;
             }
             i++;
          }

          CuesWithTiming last = (CuesWithTiming) PreconditionUtils.lastElement(list);
          if (last.endTimeUs != TIME_UNSET && timeUs < last.endTimeUs) {
             return last.endTimeUs;
          }

       }
       return Long.MIN_VALUE;
    }


   /**
    * Synchronized with flushPending, so an added pair is either delivered in the current flush or
    * kept for the next one.
    */
   public synchronized void addPending(Pair item) {
      entries.add(item);
   }

   /**
    * Passes each pair's first as a String and its second as a byte array to the consumer in
    * insertion order, then empties the list.
    */
   public synchronized void flushPending(MultiCaseLambda consumer) {
      for (Pair item : (ArrayList<Pair>) entries) {
         consumer.invoke((String) item.first, (byte[]) item.second);
      }
      entries.clear();
   }

    /**
     * Returns the cues of the last entry started by timeUs, or an empty list before the first
     * start or once that entry has ended; end times are exclusive.
     */
    @Override
    public ImmutableList getCuesAtTimeUs(long timeUs) {
       int i = this.firstIndexAfter(timeUs);
       if (i == 0) {
          return ImmutableList.of();
       }
       CuesWithTiming entry = (CuesWithTiming) entries.get(i - 1);
       if (entry.endTimeUs != TIME_UNSET && timeUs >= entry.endTimeUs) {
          return ImmutableList.of();
       }
       return entry.cues;
    }

    @Override
    public void clear(){ entries.clear(); }

    /**
     * Drops entries that can no longer show at or after timeUs. Example: starts [0, 5, 9] at
     * timeUs 6 give index 2; if the entry at 5 has no end it is kept, and only the first entry is
     * removed.
     */
    @Override
    public void discardCuesBeforeTimeUs(long timeUs) {
       int i = this.firstIndexAfter(timeUs);
       if (i == 0) {
          return;
       }
       ArrayList list = this.entries;
       long endTimeUs = ((CuesWithTiming) list.get(i - 1)).endTimeUs;
       // Keep the last started entry while it is still showing
       if (endTimeUs == TIME_UNSET || endTimeUs >= timeUs) {
          i--;
       }
       list.subList(0, i).clear();
    }

   /**
    * Linear scan that counts the leading entries starting at or before timeUs. The count equals
    * the size when all have started, and it is correct only while entries stay sorted.
    */
   public int firstIndexAfter(long timeUs) {
       int i;
       for (i = 0; i < entries.size(); i++){
          if (timeUs < ((CuesWithTiming) entries.get(i)).startTimeUs){
                break;
          }
       }
       return i;
   }

   /**
    * Keeps only the controllers whose hasConstraint accepts the spec, starts tracking each one on
    * the spec's constraints, and combines the resulting flows into one.
    */
   public ProgressSink createSink(WorkSpec meta) {
       meta.getClass();
       ArrayList matchingControllers = new ArrayList<>();
       for (Object controller : entries) {
          if (((ConstraintController) controller).hasConstraint(meta)) {
             matchingControllers.add(controller);
          }
       }
       ArrayList flows = new ArrayList<>(ListUtilsKt.collectionSizeOrDefault(matchingControllers, 10));
       for (ConstraintController controller : (ArrayList<ConstraintController>) matchingControllers) {
          flows.add(controller.track(meta.constraints));
       }
       ProgressSink[] flowArray = (ProgressSink[]) CollectionUtilsKt.toList(flows).toArray(new ProgressSink[0]);
       return PreconditionUtils.wrapIfNeeded(new CombinedFlow(flowArray, 4));
   }

    /**
     * Kind 4 preallocates room for 75 entries; every other value starts with the default capacity.
     */
    public CueTimeline2(int n) {
        switch (n) {
            case 3: {
                entries = new ArrayList<>();
                return;
            }
            case 4: {
                entries = new ArrayList<>(75);
                return;
            }
            default: {
                entries = new ArrayList<>();
                return;
            }
        }
    }


    /**
     * A null array yields an empty list, and elements that are not JSON objects are skipped.
     */
    public CueTimeline2(JSONArray jSONArray) {
        ArrayList newMap = new ArrayList<>();
        JSONObject json;
        if(jSONArray != null) {
           int i = 0;
           while (i < jSONArray.length()) {
              json = jSONArray.optJSONObject(i);
              if(json != null){
                 newMap.add(new JsonCueEntry(json));
              }
              i++;
           }
        }
        this.entries = newMap;
    }

}
