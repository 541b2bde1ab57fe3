package unnamed;

/** A serializable record type; its companion hands out its serializer. */
public final class SerializableRecord {
	public static final Companion Companion = new Companion();

	public static final class Companion {
		/**
		 * Built once when the companion class loads; every serializer() call returns this
		 * instance.
		 */
		private static final CaseSerializer SERIALIZER = new CaseSerializer(0);

		public CaseSerializer serializer() {
			return SERIALIZER;
		}
	}
}
