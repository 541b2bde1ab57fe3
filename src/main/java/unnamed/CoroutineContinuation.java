/*
 * Continuation that resumes BackgroundDownloader.execute: invokeSuspend keeps the resumed value in
 * result, sets the sign bit of label, and calls outer.execute with itself.
 */
package unnamed;

public final class CoroutineContinuation extends BaseContinuation {
    public Object result;
    public int label;
    public final BackgroundDownloader outer;

    public CoroutineContinuation(BackgroundDownloader backgroundDownloader, BaseContinuation completion) {
        super(completion);
        this.outer = backgroundDownloader;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return this.outer.execute(null, this);
    }
}
