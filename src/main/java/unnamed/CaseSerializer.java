package unnamed;

/** Serializer chosen by case number. */
public final class CaseSerializer {
	/**
	 * Fixed at construction: one instance per case.
	 */
	public final int kind;

	public CaseSerializer(int kind) {
		this.kind = kind;
	}
}
