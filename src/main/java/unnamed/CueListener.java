/*
 * Callback interface that receives a CueSet each time onCue is invoked.
 */
package unnamed;

public interface CueListener {
  void onCue(CueSet cues);
}
