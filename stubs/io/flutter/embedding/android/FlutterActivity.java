// Stand-in for the Flutter engine (not in this repository): the activity that hosts the Flutter
// UI. It makes the engine, lets the subclass configure it, then attaches it.
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

import unnamed.PreconditionUtils;

public class FlutterActivity extends Activity {
	public FlutterEngine flutterEngine;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		flutterEngine = new FlutterEngine(this);
		configureFlutterEngine(flutterEngine);
		flutterEngine.attachToActivity(this);
	}

	/** Registers the generated plugins; subclasses add their own channels. */
	public void configureFlutterEngine(FlutterEngine flutterEngine) {
		PreconditionUtils.registerGeneratedPlugins(flutterEngine);
	}

	public FlutterEngine getFlutterEngine() {
		return flutterEngine;
	}

	@Override
	protected void onDestroy() {
		if (flutterEngine != null) {
			flutterEngine.destroy();
		}
		super.onDestroy();
	}
}
