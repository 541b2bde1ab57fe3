/*
 * Holds the outcome of deciding whether TrueHD direct output is blocked, with the source of that
 * decision and text from the platform probe, the media3 probe and the audio route. Equality,
 * hashing and toString cover all five fields.
 */
package unnamed;

public final class TrueHdDirectOutputDecision {
    public final boolean blockDirectOutput;
    public final String decisionSource;
    public final String platformProbe;
    public final String media3Probe;
    public final String routeSummary;

    public TrueHdDirectOutputDecision(boolean blockDirectOutput, String decisionSource, String platformProbe, String media3Probe, String routeSummary) {
        this.blockDirectOutput = blockDirectOutput;
        this.decisionSource = decisionSource;
        this.platformProbe = platformProbe;
        this.media3Probe = media3Probe;
        this.routeSummary = routeSummary;
    }

    @Override
	public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
		if (!(other instanceof TrueHdDirectOutputDecision)) {
            return false;
        }
        TrueHdDirectOutputDecision rhs = (TrueHdDirectOutputDecision) other;
		// decisionSource goes through ObjectChecks.areEqual, while the other three strings use
		// their own equals.
		return this.blockDirectOutput == rhs.blockDirectOutput && ObjectChecks.areEqual(this.decisionSource, rhs.decisionSource) && this.platformProbe.equals(rhs.platformProbe) && this.media3Probe.equals(rhs.media3Probe) && this.routeSummary.equals(rhs.routeSummary);
	}

	@Override
	public final int hashCode() {
		// Folds the fields into one hash in the order equals compares them, each step using the
		// multiplier 31 with StatsUtil.mixHash.
		return this.routeSummary.hashCode() + StatsUtil.mixHash(this.media3Probe, StatsUtil.mixHash(this.platformProbe, StatsUtil.mixHash(this.decisionSource, Boolean.hashCode(this.blockDirectOutput) * 31, 31), 31), 31);
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder("TrueHdDirectOutputDecision(blockDirectOutput=");
		sb.append(this.blockDirectOutput);
		sb.append(", decisionSource=");

		sb.append(this.decisionSource);
		sb.append(", platformProbe=");

		sb.append(this.platformProbe);
		sb.append(", media3Probe=");

		sb.append(this.media3Probe);
		sb.append(", routeSummary=");

        sb.append(this.routeSummary);
		sb.append(")");

        return sb.toString();
    }
}
