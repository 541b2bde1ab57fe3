// Stand-in for the Play Billing library (not in this repository): a background call by kind: 1 billing config,
// 2 alternative-billing reporting details, 3 alternative-billing availability; alternative billing is unavailable.
package unnamed;

import java.util.concurrent.Callable;

public final class ff0 implements Callable<Object> {
	public final dg client;
	public final ListenerAdapter listener;
	public final int kind;

	public ff0(dg client, ListenerAdapter listener, int kind) {
		this.client = client;
		this.listener = listener;
		this.kind = kind;
	}

	@Override
	public Object call() {
		hg unavailable = new hg(dg.BILLING_UNAVAILABLE, "Alternative billing only is unavailable.");
		switch (kind) {
			case 1:
				client.C().post(() -> listener.c(new hg(dg.OK, "")));
				break;
			case 2:
				client.C().post(() -> listener.f(unavailable, null));
				break;
			default:
				client.C().post(() -> listener.e(unavailable));
				break;
		}
		return null;
	}
}
