// Stand-in for the Play Billing library (not in this repository): the background purchases query; nothing was bought.
package unnamed;

import java.util.Collections;
import java.util.concurrent.Callable;

public final class xs2 implements Callable<Object> {
	public final dg client;
	public final ListenerAdapter listener;
	public final String productType;

	public xs2(dg client, ListenerAdapter listener, String productType) {
		this.client = client;
		this.listener = listener;
		this.productType = productType;
	}

	@Override
	public Object call() {
		client.C().post(() -> listener.d(new hg(dg.OK, ""), Collections.emptyList()));
		return null;
	}
}
