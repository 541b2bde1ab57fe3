/*
 * Bundles six small blocks in one class, and label chooses which one runs: waiting for a tag-wide
 * work cancellation, logging a constraint change, testing whether a constraint status is met,
 * stitching chunk files into one destination file, delivering a one-shot message, and cancelling a
 * worker's next run. invoke builds a fresh step through createStep, which carries the label and
 * the state for that label forward. It then calls runStep, which finishes the work in that single
 * call. The type of state differs per label and is cast to match in every method.
 */
package unnamed;

import android.content.Context;
import android.system.Os;
import android.util.Log;

import com.bbflight.background_downloader.TaskWorker;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChunkStitchContinuation extends SuspendBlock implements Function2 {
  // Selects which of the combined blocks this instance runs.
  public final int label;
  /**
   * Holds a WorkTaskParams, ConstraintWatcher, ConstraintStatus, StitchJob, OneShotCall or
   * TaskWorker, for labels 0 to 5 in that order.
   */
  public Object state;

  public ChunkStitchContinuation(Object state, Continuation completion, int label) {
    super(2, completion);
    this.label = label;
    this.state = state;
  }

  /**
   * Only label 2 uses this constructor; its state is filled in later by createStep from the call
   * argument rather than copied.
   */
  public ChunkStitchContinuation(int i, Continuation completion) {
    super(i, completion);
    this.label = 2;
  }

  /**
   * Labels 0, 1, 3 and 4 copy this instance's state, so the update passed for label 1 is ignored.
   * Label 2 takes obj as its state, so each call tests the status it was given. Any label above 4
   * becomes 5.
   */
  @Override
  public final Continuation createStep(Continuation completion, Object obj) {
    switch (this.label) {
      case 0:
        return new ChunkStitchContinuation((WorkTaskParams) this.state, completion, 0);
      case 1:
        return new ChunkStitchContinuation((ConstraintWatcher) this.state, completion, 1);
      case 2:
        {
          ChunkStitchContinuation continuation = new ChunkStitchContinuation(2, completion);
          continuation.state = obj;
          return continuation;
        }
      case 3:
        return new ChunkStitchContinuation((StitchJob) this.state, completion, 3);
      case 4:
        return new ChunkStitchContinuation((OneShotCall) this.state, completion, 4);
      default:
        return new ChunkStitchContinuation((TaskWorker) this.state, completion, 5);
    }
  }

  /**
   * Each branch calls checkResult(obj) before doing any work. Anything thrown, including checked
   * exceptions from future.get, leaves through rethrow unwrapped.
   */
  @Override
  public final Object runStep(Object obj) {
    try {
      Unit unit = Unit.INSTANCE;
      switch (this.label) {
        case 0:
          ObjectUtils.checkResult(obj);
          // Blocks the calling thread until the cancellation of all work tagged
          // BackgroundDownloader finishes, then returns the future's result.
          return ((WorkTaskParams) this.state).cancelAllByTag("BackgroundDownloader").future.get();
        case 1:
          {
            ObjectUtils.checkResult(obj);
            String str = ConstraintsHelper.tag;
            ConstraintWatcher watcher = (ConstraintWatcher) this.state;
            WorkLogger.get().debug(str, "Constraints changed for " + watcher);
            return unit;
          }
        case 2:
          ObjectUtils.checkResult(obj);
          // True for any status other than UnmetConstraints, and also true for a null state.
          return !(((ConstraintStatus) this.state) instanceof UnmetConstraints);
        case 3:
          {
            StitchJob job = (StitchJob) this.state;
            TaskHost host = job.host;
            ObjectUtils.checkResult(obj);
            try {
              // One 8192-byte buffer is reused for every chunk.
              byte[] buffer = new byte[8192];
              DownloadTask task = host.getTask();
              Context context = host.getContext();
              File destination = new File(task.filePath(context, null));
              File parentFile = destination.getParentFile();
              // The part file sits beside the destination under a hidden name: for /d/movie.mp4 it
              // is /d/.movie.mp4.stitch.part. Sharing the directory keeps the later Os.rename
              // within one filesystem.
              File partFile = new File(parentFile, "." + destination.getName() + ".stitch.part");
              try {
                FileOutputStream fileOutputStream = new FileOutputStream(partFile);
                try {
                  // Bytes go through the stream that openOutput returns for job.settings rather
                  // than straight to the file stream; the try/finally below closes it even when
                  // copying fails.
                  StitchOutput output =
                      ObjectUtils.openOutput(host.getContext(), fileOutputStream, job.settings, new FileCallback(partFile, 1));
                  try {
                    // Chunks are joined in the order OrderComparator(5) gives, not in the order of
                    // job.chunks.
                    Iterator it = CollectionUtilsKt.sortedWith(job.chunks, new OrderComparator(5)).iterator();
                    while (it.hasNext()) {
                      File chunkFile = new File(((Chunk) it.next()).task.filePath(host.getContext(), null));
                      // One missing chunk aborts the whole stitch; the exception reaches the outer
                      // catch and the task ends as failed.
                      if (!chunkFile.exists()) {
                        throw new FileNotFoundException("Missing chunk file: " + chunkFile.getPath());
                      }
                      FileInputStream fileInputStream = new FileInputStream(chunkFile);
                      try {
                        while (true) {
                          // A short read writes only the bytes it got; -1 ends this chunk.
                          int read = fileInputStream.read(buffer, 0, 8192);
                          if (read == -1) {
                            break;
                          }
                          output.write(buffer, 0, read);
                        }
                      } catch (Throwable e) {
                        // Closes the chunk stream with the pending error attached, then rethrows
                        // that error.
                        CloseUtil.closeFinally(fileInputStream, e);
                        throw e;
                      }
                      fileInputStream.close();
                    }
                    output.flush();
                  } finally {
                    output.close();
                  }
                } catch (Throwable e) {
                  CloseUtil.closeFinally(fileOutputStream, e);
                  throw e;
                }
                fileOutputStream.close();
                // The rename runs only after both streams are closed, so the destination name only
                // ever holds a fully written file; an existing destination is replaced.
                Os.rename(partFile.getPath(), destination.getPath());
              } finally {
                // After a successful rename the part path is gone, so this removes only what a
                // failed copy left behind.
                partFile.delete();
              }
              return TaskStatus.complete;
            } catch (Exception e) {
              // Only Exception is caught, so an Error still propagates after the chunk cleanup. A
              // message that isKnownMessage recognises is kept as it is, with null becoming an
              // empty string; any other message is prefixed with 'Error stitching chunks: '.
              String trace = Checks.stackTraceString(e);
              Log.i("TaskRunner", "Error stitching chunks: " + e + "\n" + trace);
              boolean z = ErrorMessages.isKnownMessage(e.getMessage());
              ErrorType fileSystem = ErrorType.fileSystem;
              TaskException error;
              if (z) {
                String message = e.getMessage();
                error = new TaskException(fileSystem, message == null ? "" : message, 2);
              } else {
                error = new TaskException(fileSystem, "Error stitching chunks: " + e, 2);
              }
              // The error is stored on the job and failed is returned instead of throwing.
              job.taskError = error;
              return TaskStatus.failed;
            } finally {
              // Chunk files are removed whatever the outcome
              for (Chunk chunk : (List<Chunk>) job.chunks) {
                // Each delete has its own try, so one failure does not stop the rest from being
                // removed.
                try {
                  new File(chunk.task.filePath(host.getContext(), null)).delete();
                } catch (Exception ignored) {
                }
              }
            }
          }
        case 4:
          {
            ObjectUtils.checkResult(obj);
            OneShotCall call = (OneShotCall) this.state;
            ValueTriple callState = call.state;
            // Sends at most once: getAndSet lets only the first run through, and even that run
            // sends nothing unless the reference in callState.second still points at this call.
            if (!call.done.getAndSet(true) && ((AtomicReference) callState.second).get() == call) {
              ValueTriple target = (ValueTriple) callState.third;
              ((MessageSink) target.first).send(null, (String) target.second);
            }
            return unit;
          }
        default:
          {
            // Cancels this worker's own work request by its id and waits for it. On failure it
            // logs a warning and returns the int that Log.w gives back.
            TaskWorker taskWorker = (TaskWorker) this.state;
            Object result = taskWorker;
            ObjectUtils.checkResult(obj);
            try {
              WorkTaskParams params = WorkTaskParams.getInstance(taskWorker.mAppContext);
              UUID uuid = taskWorker.mWorkerParams.id;
              result = params.cancelById(uuid).operation.future.get();
            } catch (Exception e2) {
              int logged = Log.w("TaskRunner", "Could not cancel the next run of taskId " + taskWorker.readTask().taskId + ": " + e2);
              result = Integer.valueOf(logged);
            }
            return result;
          }
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * obj is the scope, update or status, and obj2 is the continuation. Labels 1 and 4 return Unit
   * whatever runStep produced.
   */
  @Override
  public final Object invoke(Object obj, Object obj2) {
    int i = this.label;
    Unit unit = Unit.INSTANCE;
    switch (i) {
      case 0:
        return ((ChunkStitchContinuation) createStep((Continuation) obj2, (CoroutineScope) obj)).runStep(unit);
      case 1:
        ConstraintsUpdate update = (ConstraintsUpdate) obj;
        ((ChunkStitchContinuation) createStep((Continuation) obj2, update)).runStep(unit);
        return unit;
      case 2:
        return ((ChunkStitchContinuation) createStep((Continuation) obj2, (ConstraintStatus) obj)).runStep(unit);
      case 3:
        return ((ChunkStitchContinuation) createStep((Continuation) obj2, (CoroutineScope) obj)).runStep(unit);
      case 4:
        ((ChunkStitchContinuation) createStep((Continuation) obj2, (CoroutineScope) obj)).runStep(unit);
        return unit;
      default:
        return ((ChunkStitchContinuation) createStep((Continuation) obj2, (CoroutineScope) obj)).runStep(unit);
    }
  }

  // Lets checked exceptions pass through without being declared
  private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
    throw (T) throwable;
  }
}
