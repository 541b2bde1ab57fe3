/*
 * Lazily creates one process-wide CronetEngine and keeps both the engine and a failure flag in
 * static MapViewHost fields. Every caller shares the first successful result, and after a failure
 * every caller gets null without a retry. Both fields are checked once without locking and again
 * inside synchronized(this) before any work is done.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.chromium.net.CronetEngine;
import org.chromium.net.CronetProvider;

public final class CronetEngineFactory {

    /**
     * Ищет включённых поставщиков Cronet (кроме fallback), создаёт движок
     * с HTTP/2 и QUIC и кэширует результат для дальнейшего использования.
     * Возвращает null, если Cronet недоступен.
     */
    public final CronetEngine findCronetEngine(Context context) {
        boolean unavailable;
        CronetEngine result = MapViewHost.cronetEngine;
        if (result != null) {
            return result;
        }
        
        unavailable = MapViewHost.cronetUnavailable;
        if (unavailable) {
            return null;
        }
        
        // Re-checked under the lock, so two threads arriving together on this instance build at
        // most one engine.
        synchronized (this) {
            result = MapViewHost.cronetEngine;
            if (result != null) {
                return result;
            }
            
            unavailable = MapViewHost.cronetUnavailable;
            if (unavailable) {
                return null;
            }
            
            List sortedProviders;
            try {
                // Получаем все провайдеры и фильтруем
                Iterable allProviders = CronetProvider.getAllProviders(context.getApplicationContext());
                java.util.Collection filtered = new ArrayList();
                for (Object provider : allProviders) {
                    CronetProvider cronetProvider = (CronetProvider) provider;
                    // Providers are matched by name: only enabled ones other than the named
                    // fallback provider are kept, then ordered by SortingComparator(3).
                    if (cronetProvider.isEnabled() && !ObjectUtils.areEqual(cronetProvider.getName(), "Fallback-Cronet-Provider")) {
                        filtered.add(provider);
                    }
                }
                sortedProviders = CollectionUtilsKt.sortedWith(filtered, new SortingComparator(3));
            } catch (Throwable e) {
                Log.w("ExoPlayerCore", "Cronet provider discovery failed", e);
                MapViewHost.cronetUnavailable = true;
                return null;
            }
                
            // Пытаемся создать CronetEngine от первого доступного провайдера
            for (Object obj : sortedProviders) {
                CronetProvider provider = (CronetProvider) obj;
                try {
                    // Создаём builder с поддержкой HTTP/2 и QUIC
                    CronetEngine engine = provider.createBuilder()
                            .enableHttp2(true)
                            .enableQuic(true)
                            .build();
                    MapViewHost.cronetEngine = engine;
                    return engine;
                } catch (Throwable e) {
                    Log.w("ExoPlayerCore", "Cronet provider " + provider.getName() + " failed", e);
                }
            }
            
            // Если ничего не сработало, помечаем как недоступное
            MapViewHost.cronetUnavailable = true;
            return null;
        }
    }
}
