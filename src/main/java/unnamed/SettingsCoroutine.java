/*
 * A two-argument suspend lambda whose behavior is chosen by caseIndex. invoke() builds a fresh
 * instance for the same case through create(), then runs invokeSuspend with Unit. Case 0 reads the
 * requireWifi preference as an Integer through the owner's applicationContext. Cases 1 and 2
 * return the owner's saved progress-update map and resume-data map, and every other index returns
 * the status-update map.
 */
package unnamed;

import kotlin.Unit;

import android.content.Context;

import kotlin.jvm.functions.Function2;

public final class SettingsCoroutine extends SuspendLambda implements Function2 {
    @Override
    public final Continuation create(Continuation continuation, Object value) {
        int i = this.caseIndex;
        final BackgroundDownloader downloader = this.owner;
        final Continuation cont = continuation;
        switch (i) {
        case 0:
            return new SettingsCoroutine(downloader, cont, 0);
        case 1:
            return new SettingsCoroutine(downloader, cont, 1);
        case 2:
            return new SettingsCoroutine(downloader, cont, 2);
        default:
            return new SettingsCoroutine(downloader, cont, 3);
        }
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        int i = this.caseIndex;
        final BackgroundDownloader downloader = this.owner;
        switch (i) {
        case 0: {
            // Each case passes the incoming result to throwOnFailure before doing its own work.
            ObjectUtils.throwOnFailure(result);
            Context applicationContext = downloader.applicationContext;
            if (applicationContext != null) {
                // The int is boxed into an Integer because invokeSuspend returns Object, and 0 is
                // the default passed to getInt.
                return new Integer(CursorUtils
                        .getPreferences(applicationContext)
                        .getInt("com.bbflight.background_downloader.requireWifi", 0));
            }
            ObjectUtils.throwUninitializedPropertyAccessException("applicationContext");
            // If the helper returns instead of throwing, throw null raises a NullPointerException,
            // so the case never falls through to the next one.
            throw null;
        }
        case 1: {
            ObjectUtils.throwOnFailure(result);
            return downloader.loadMap("com.bbflight.background_downloader.progressUpdateMap.v2");
        }
        case 2: {
            ObjectUtils.throwOnFailure(result);
            return downloader.loadMap("com.bbflight.background_downloader.resumeDataMap.v2");
        }
        // The default branch covers caseIndex 3 and any other value outside 0 to 2.
        default: {
            ObjectUtils.throwOnFailure(result);
            return downloader
                    .loadMap("com.bbflight.background_downloader.statusUpdateMap.v2");
        }
        }
    }
    
    @Override
    public final Object invoke(Object scope, Object completion) {
        int i = this.caseIndex;
        final CoroutineScope coroutineScope = (CoroutineScope) scope;
        final Continuation cont = (Continuation) completion;
        Unit unit = Unit.INSTANCE;
        switch (i) {
        case 0:
            // The coroutine scope is passed as create()'s value argument, where it goes unused.
            return ((SettingsCoroutine) create(cont, coroutineScope)).invokeSuspend(unit);
        case 1:
            return ((SettingsCoroutine) create(cont, coroutineScope)).invokeSuspend(unit);
        case 2:
            return ((SettingsCoroutine) create(cont, coroutineScope)).invokeSuspend(unit);
        default:
            return ((SettingsCoroutine) create(cont, coroutineScope)).invokeSuspend(unit);
        }
    }
    
    /**
     * Selects which of the four bodies invokeSuspend runs, and create() keeps it unchanged.
     */
    public final int caseIndex;
    public final BackgroundDownloader owner;

    public SettingsCoroutine(BackgroundDownloader backgroundDownload, Continuation continuation, int i) {
        // The 2 matches the two parameters that invoke() accepts.
        super(2, continuation);
        this.caseIndex = i;
        this.owner = backgroundDownload;
    }
}
