/*
 * Declares the four lifecycle callbacks a Flutter plugin receives as its activity attaches,
 * detaches, and reattaches across configuration changes.
 */
package unnamed;

import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;

public interface ActivityAware {
    void onAttachedToActivity(ActivityPluginBinding activityPluginBinding);

    void onDetachedFromActivity();

    void onDetachedFromActivityForConfigChanges();

    void onReattachedToActivityForConfigChanges(ActivityPluginBinding activityPluginBinding);
}
