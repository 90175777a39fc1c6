/*
 * Builds one process-wide preferences DataStore lazily and hands the same wrapped instance to
 * every caller. The static initializer prepares a DataStoreSingleton that holds a migrations
 * provider, a lock and a coroutine scope on the IO dispatcher. getDataStore uses these to create
 * the store on its first call and caches it in the singleton's instance field, where later calls
 * read it without taking the lock.
 */
package app.settings;

import androidx.datastore.core.DataMigrationInitializer;
import androidx.datastore.core.DataStoreImpl;
import androidx.datastore.core.handlers.NoOpCorruptionHandler;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;

import android.content.Context;

import java.util.List;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import delegates.DataStoreSingleton;
import functions.DataStoreFileProducer;
import functions.FileProducerAdapter;
import providers.MigrationsProvider;
import storage.DataStoreStorage;
import stores.DelegatingDataStore;

public abstract class SettingsDataStoreHolder {
    /**
     * Reflection metadata that describes the getDataStore accessor as a property named dataStore,
     * kept in a one-element array.
     */
    public static final KProperty[] properties;
    public static final DataStoreSingleton dataStoreSingleton;
    static {
        properties = new KProperty[] { Reflection.property1(new PropertyReference1Impl(SettingsDataStoreHolder.class, "dataStore", "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1)) };
        // SupervisorJob means a failing child coroutine does not cancel this scope or its
        // siblings, so one failed store operation leaves the store's scope running.
        dataStoreSingleton = new DataStoreSingleton(new MigrationsProvider(19), CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null))));
    }

    public static final DelegatingDataStore getDataStore(final Context context) {
        final DataStoreSingleton singleton = SettingsDataStoreHolder.dataStoreSingleton;
        // Fast path: once the instance is set, callers get it back without taking the lock.
        final DelegatingDataStore instance = singleton.instance;
        if (instance == null) {
            DelegatingDataStore created;
            // double-checked creation of the shared data store
            synchronized (singleton.lock) {
                // The instance is checked again under the lock, so two threads that both pass the
                // first null check build only one store.
                if (singleton.instance == null) {
                    // The application context is used instead of the caller's, because the store
                    // outlives any single caller.
                    final Context applicationContext = context.getApplicationContext();
                    final List migrations = (List) singleton.produceMigrations.invoke(applicationContext);
                    final CoroutineScope scope = singleton.scope;
                    final DataStoreFileProducer fileProducer = new DataStoreFileProducer(25, applicationContext, singleton);
                    final DataStoreStorage storage = new DataStoreStorage(new FileProducerAdapter(29, fileProducer));
                    final NoOpCorruptionHandler corruptionHandler = new NoOpCorruptionHandler();
                    // Migrations run as an initialization task, so they finish before the store
                    // serves its first read or write.
                    final List initTasks = CollectionsKt.listOf(DataMigrationInitializer.Companion.getInitializer(migrations));
                    final DataStoreImpl core = new DataStoreImpl(storage, initTasks, corruptionHandler, scope);
                    final DelegatingDataStore wrapped = new DelegatingDataStore(15, core);
                    // The core store is wrapped twice, and callers reach the inner wrapper through
                    // the outer one's delegate field.
                    singleton.instance = new DelegatingDataStore(15, wrapped);
                }
                created = singleton.instance;
            }
            return created;
        }
        return instance;
    }
}
