// Stand-in for WorkManager's work-spec lookup (not in this repository): reads a spec and its tags in a transaction.
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class WorkSpecLookup implements Callable {
    public final WorkProcessor processor;
    public final ArrayList tags;
    public final String workSpecId;

    public WorkSpecLookup(WorkProcessor processor, ArrayList tags, String workSpecId) {
        this.processor = processor;
        this.tags = tags;
        this.workSpecId = workSpecId;
    }

    @Override
    public Object call() {
        WorkSpec spec = (WorkSpec) processor.specs.get(workSpecId);
        if (spec != null) {
            tags.addAll(processor.tagsOf(workSpecId));
        }
        return spec;
    }
}
