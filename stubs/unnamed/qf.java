// Stand-in for the Pigeon runtime of the billing plugin (not in this repository): a handler of one channel's messages.
package unnamed;

public interface qf {
	void dispatch(Object args, Cache callback);
}
