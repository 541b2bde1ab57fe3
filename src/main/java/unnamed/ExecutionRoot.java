package unnamed;

import sun.misc.Unsafe;

/**
 * A job that decides at construction whether it handles errors itself. This holds only if some
 * ancestor in its parent chain handles errors.
 */
public class ExecutionRoot extends CompletionTarget {
	
	public final boolean isRoot;
	
    public ExecutionRoot(JobHandle jobhandle) {
    	super(true);
        boolean flag = true;
        initParentJob(jobhandle);
        Unsafe unsafe = UnsafeAccess.unsafe;
        long offset = CompletionTarget.parentHandleOffset;
        // The parent link is read with a volatile read through Unsafe at the same offset CompletionTarget
        // uses. Only a ChildLink counts as a real parent.
        ParentLink parentLink = (ParentLink) unsafe.getObjectVolatile(this, offset);
        JobLink link;
        if (parentLink instanceof ChildLink) {
            link = (ChildLink) parentLink;
        } else {
            link = null;
        }
        if (link != null) {
            CompletionTarget job = link.owner();
            // walk up the parent chain until a job that handles errors is found
            while (true) {
                if (job.handlesErrors()) {
                    isRoot = flag;
                    return;
                }
                ParentLink nextParentLink = (ParentLink) UnsafeAccess.unsafe.getObjectVolatile(job, offset);
                JobLink nextLink;
                if (nextParentLink instanceof ChildLink) {
                    nextLink = (ChildLink) nextParentLink;
                } else {
                    nextLink = null;
                }
                // The chain has ended without finding a job that handles errors, so isRoot becomes
                // false.
                if (nextLink == null) {
                    break;
                }
                job = nextLink.owner();
            }
        }
        flag = false;
        isRoot = flag;
    }

    @Override
    public final boolean completesOnCancel() {
        return true;
    }

    @Override
    public final boolean handlesErrors() {
        return isRoot;
    }
}
