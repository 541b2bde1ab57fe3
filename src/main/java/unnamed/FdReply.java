package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Answers an open-descriptor call with the descriptor number. */
public final class FdReply implements Function0 {
    public final io.flutter.plugin.common.a result;
    public final int fd;

    public FdReply(io.flutter.plugin.common.a result, int fd) {
        this.result = result;
        this.fd = fd;
    }

    @Override
    public Object invoke() {
        result.c(fd);
        return Unit.INSTANCE;
    }
}
