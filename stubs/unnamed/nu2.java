// Stand-in for the Play Billing library (not in this repository): the client built for alternative billing only.
package unnamed;

import android.content.Context;

public final class nu2 extends dg {
	public nu2(Context context, cg builder) {
		super(context, builder);
	}

	public nu2(cq0 pendingPurchases, Context context, cg builder) {
		super(pendingPurchases, context, builder);
	}

	public nu2(cq0 pendingPurchases, Context context, bi0 purchasesListener, cg builder) {
		super(pendingPurchases, context, purchasesListener, builder);
	}

	public nu2(cq0 pendingPurchases, Context context, bi0 purchasesListener, g5 userChoiceListener, cg builder) {
		super(pendingPurchases, context, purchasesListener, userChoiceListener, builder);
	}
}
