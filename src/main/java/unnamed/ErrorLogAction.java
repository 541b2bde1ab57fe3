/*
 * Deferred action that reports a stored exception through the player. The text of the report
 * depends on a variant code chosen when the action is built.
 */
package unnamed;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class ErrorLogAction implements Function0 {
    public final int variant;
    public final MpvPlayerCore player;
    public final String operation;
    public final Exception error;

    public ErrorLogAction(int variant, MpvPlayerCore player, Exception error, String operation) {
        this.variant = variant;
        this.player = player;
        this.operation = operation;
        this.error = error;
    }

    @Override
    public final Object invoke() {
        // Variant 0 reports the operation name as given. Any other value wraps it, so "seek" is
        // reported as "refresh (seek)".
        switch (this.variant) {
            case 0:
                this.player.reportError(this.operation, this.error);
                return Unit.INSTANCE;
            default:
                String message = Strings.concat("refresh (", this.operation, ")");
                this.player.reportError(message, this.error);
                return Unit.INSTANCE;
        }
    }
}
