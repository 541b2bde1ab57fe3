package unnamed;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class AudioProcessorChain {

  /** The processors this chain was created with. */
  public final ImmutableList outputFormat;

  /** The active processors in the chain. */
  public final ArrayList processors;

  /** A buffer per processor for its current output. */
  public ByteBuffer[] outputBuffers;

  /** Whether the end of the input has been queued. */
  public boolean inputEnded;

  public AudioProcessorChain(ImmutableList outputFormat) {
    this.outputFormat = outputFormat;
    this.processors = new ArrayList<>();
    this.outputBuffers = new ByteBuffer[0];
    AudioFormat unset = AudioFormat.NOT_SET;
    this.inputEnded = false;
  }

  /**
   * Assumes outputBuffers has one entry per processor; -1 when it is empty.
   */
  public final int getLastIndex() {
    return outputBuffers.length - 1;
  }

  /** Whether input has ended and the last processor has ended and drained its output. */
  public final boolean isEnded() {
    return inputEnded && ((Track) processors.get(getLastIndex())).isEnded() && !outputBuffers[getLastIndex()].hasRemaining();
  }

  public final boolean hasProcessors() {
    return !processors.isEmpty();
  }

  /** Feeds {@code inputBuffer} through the chain until no processor makes further progress. */
  public final void processData(ByteBuffer inputBuffer) {
    // Repeats whole passes until one pass neither consumes input nor leaves output pending.
    for (int i = 1; i != 0; ) {
      i = 0;
      for (int index = 0; index <= getLastIndex(); index++) {
        // A processor whose last output is still unread is skipped, so that buffer is not
        // overwritten.
        if (!outputBuffers[index].hasRemaining()) {
          Track processor = (Track) processors.get(index);
          if (processor.isEnded()) {
            // Once a processor has ended and its output is drained, end of stream passes to the
            // next processor.
            if (!outputBuffers[index].hasRemaining() && index < getLastIndex()) {
              ((Track) processors.get(index + 1)).queueEndOfStream();
            }
          } else {
            // The first processor gets EMPTY_BUFFER after inputBuffer runs dry so it can still
            // flush; later processors read their predecessor's output.
            ByteBuffer input =
                index > 0
                    ? outputBuffers[index - 1]
                    : inputBuffer.hasRemaining() ? inputBuffer : Track.EMPTY_BUFFER;
            long remainingBefore = input.remaining();
            processor.queueInput(input);
            outputBuffers[index] = processor.getOutput();
            // Progress means input was consumed or output was produced.
            i |= (remainingBefore - input.remaining()) > 0 || outputBuffers[index].hasRemaining() ? 1 : 0;
          }
        }
      }
    }
  }

  /** Chains are equal when they hold the same processor instances in the same order. */
  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof AudioProcessorChain)) {
      return false;
    }
    ImmutableList other = ((AudioProcessorChain) o).outputFormat;
    ImmutableList own = this.outputFormat;
    if (own.size() != other.size()) {
      return false;
    }
    for (int i = 0; i < own.size(); i++) {
      if (own.get(i) != other.get(i)) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Consistent with equals: lists with identical elements in the same order hash the same.
    return outputFormat.hashCode();
  }
}
