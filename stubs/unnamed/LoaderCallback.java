// Stand-in for media3 SequenceableLoader.Callback (not in this repository): told when a loader wants to continue loading.
package unnamed;

public interface LoaderCallback {
    void onContinueLoadingRequested(SequenceableLoader source);
}
