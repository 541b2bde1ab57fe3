// Stand-in for the Flutter engine (not in this repository): a method-call handler, under the
// short name the app's code uses.
package io.flutter.plugin.common;

public interface d {
	void onMethodCall(MethodCall call, MethodChannel.Result result);
}
