// Stand-in for the Play Billing library (not in this repository): product-details query parameters and their builder.
package unnamed;

import java.util.List;

public final class fn1 {
	/** The product list; stays null while unset or empty. */
	public List a;

	public void a(List products) {
		if (products != null && !products.isEmpty()) {
			a = products;
		}
	}
}
