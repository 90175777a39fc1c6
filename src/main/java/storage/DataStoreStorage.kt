package storage

import androidx.datastore.core.Storage
import androidx.datastore.core.createSingleProcessCoordinator
import androidx.datastore.core.okio.OkioStorage
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesSerializer
import okio.FileSystem
import okio.Path

/** Okio file storage of Preferences, in the protobuf format PreferencesSerializer writes. */
class DataStoreStorage(producePath: () -> Path) : Storage<Preferences> by OkioStorage(
    FileSystem.SYSTEM,
    PreferencesSerializer,
    { path, _ -> createSingleProcessCoordinator(path.toFile()) },
    producePath,
)
