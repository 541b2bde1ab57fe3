/*
 * Completes a pending Flutter call with an integer descriptor when invoked; as a Kotlin Function0
 * it can be passed on to run later and returns Unit.
 */
package unnamed;

import io.flutter.plugin.common.MethodChannel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Answers an open-descriptor call with the descriptor number. */
public final class FdReply implements Function0 {
    public final MethodChannel.Result result;
    public final int fd;

    public FdReply(MethodChannel.Result result, int fd) {
        this.result = result;
        this.fd = fd;
    }

    @Override
    public Object invoke() {
        result.success(fd);
        return Unit.INSTANCE;
    }
}
