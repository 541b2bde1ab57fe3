// Stand-in for the billing plugin's generated API (not in this repository): the host side that BillingOperationHandler works on.
package unnamed;

public interface vp0 {
}
