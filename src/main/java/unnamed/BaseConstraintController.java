package unnamed;

/** WorkManager's BaseConstraintController: owns the constraint tracker whose listeners its track flow adds and removes. */
public class BaseConstraintController {
    /**
     * One registry per controller, created with it and never replaced.
     */
    public final ConstraintTrackerListeners registry = new ConstraintTrackerListeners();
}
