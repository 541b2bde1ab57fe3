/*
 * Suspension state for the owner's load. Its fields hold values such as the context, preferences,
 * settings snapshots, repository and store across a suspension. invokeSuspend saves the result,
 * sets the top bit of flags and calls load again with null for all ten leading arguments and this
 * object as the continuation.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public final class SettingsLoadContinuation extends BaseContinuation {
    public Context context;
    public String name;
    public String value;
    public Integer cachedInteger;
    public SharedPreferences sharedPreferences;
    public String keyName;
    public int flags;
    public SettingsSnapshot settings;
    public SettingsConfig config;
    public Map map;
    public SettingsSnapshot state;
    public SettingsRepository repository;
    public ResultConstants profile;
    public SettingsStore settingsStore;
    public int count;
    public int index;
    public Object result;
    public final SettingsManager owner;

    public SettingsLoadContinuation(SettingsManager owner, BaseContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks this continuation as resumed.
        this.flags |= 0x80000000;
        return this.owner.load(null, null, null, null, null, null, null, null, null, null, this);
    }
}
