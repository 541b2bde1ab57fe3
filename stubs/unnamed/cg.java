// Stand-in for the Play Billing library (not in this repository): the billing client builder.
package unnamed;

import android.content.Context;

public final class cg {
	public final Context b;
	/** Pending-purchases parameters. */
	public cq0 a;
	/** Purchases-updated listener. */
	public bi0 c;
	/** User-choice billing listener. */
	public g5 d;
	/** Alternative billing only. */
	public boolean e;

	public cg(Context context) {
		this.b = context;
	}

	/** Whether the client to build is the alternative-billing one (nu2). */
	public boolean a() {
		return e;
	}
}
