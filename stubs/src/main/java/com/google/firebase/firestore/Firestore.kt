// STAND-IN: not the Firebase Firestore SDK (firebase-firestore is not served here). Only the
// members the app calls, written from its callers: collections of documents kept in memory, and
// in a JSON file under the app's files dir when a FirebaseApp is initialised, so what is uploaded
// can be listed and read back. There is no server; "network" only flags snapshots as from cache.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import java.io.File
import java.lang.reflect.Modifier
import org.json.JSONObject

val Firebase.firestore: FirebaseFirestore
    get() = FirebaseFirestore.getInstance()

fun firestoreSettings(init: FirebaseFirestoreSettings.Builder.() -> Unit): FirebaseFirestoreSettings =
    FirebaseFirestoreSettings.Builder().apply(init).build()

fun persistentCacheSettings(init: PersistentCacheSettings.Builder.() -> Unit): PersistentCacheSettings =
    PersistentCacheSettings.Builder().apply(init).build()

interface LocalCacheSettings

class PersistentCacheSettings(val sizeBytes: Long) : LocalCacheSettings {
    class Builder {
        private var sizeBytes = 100L * 1024 * 1024
        fun setSizeBytes(bytes: Long): Builder = apply { sizeBytes = bytes }
        fun build() = PersistentCacheSettings(sizeBytes)
    }
}

class FirebaseFirestoreSettings(val cacheSettings: LocalCacheSettings?) {
    class Builder {
        private var cache: LocalCacheSettings? = null
        fun setLocalCacheSettings(settings: LocalCacheSettings): Builder = apply { cache = settings }
        fun build() = FirebaseFirestoreSettings(cache)
    }
}

class FirebaseFirestore private constructor() {
    internal var networkEnabled = true
    internal val collections = mutableMapOf<String, MutableMap<String, Map<String, Any?>>>()
    /**
     * Only stored, with no cache setting taking effect, and it may be set at any time, whereas the
     * SDK throws IllegalStateException once the instance has started.
     */
    var firestoreSettings: FirebaseFirestoreSettings = FirebaseFirestoreSettings(null)

    /**
     * The task is already complete on return and nothing connects or disconnects, whereas the
     * SDK's tasks finish later.
     */
    fun enableNetwork(): Task<Void> = done { networkEnabled = true }
    fun disableNetwork(): Task<Void> = done { networkEnabled = false }
    fun collection(collectionPath: String) = CollectionReference(this, collectionPath)

    internal fun storeFile(collection: String): File? = try {
        File(FirebaseApp.getInstance().applicationContext.filesDir, "firestore-standin/$collection.json")
    } catch (e: IllegalStateException) {
        null // no FirebaseApp: memory only
    }

    @Synchronized
    internal fun docs(collection: String): MutableMap<String, Map<String, Any?>> =
        collections.getOrPut(collection) {
            val loaded = mutableMapOf<String, Map<String, Any?>>()
            storeFile(collection)?.takeIf { it.exists() }?.let { file ->
                val json = JSONObject(file.readText())
                json.keys().forEach { id ->
                    val doc = json.getJSONObject(id)
                    loaded[id] = doc.keys().asSequence().associateWith { k -> doc.opt(k)?.takeIf { it != JSONObject.NULL } }
                }
            }
            loaded
        }

    @Synchronized
    internal fun save(collection: String) {
        val file = storeFile(collection) ?: return
        file.parentFile?.mkdirs()
        val json = JSONObject()
        docs(collection).forEach { (id, doc) -> json.put(id, JSONObject(doc)) }
        file.writeText(json.toString())
    }

    companion object {
        private val shared by lazy { FirebaseFirestore() }
        @JvmStatic
        fun getInstance(): FirebaseFirestore = shared
    }
}

private fun done(action: () -> Unit): Task<Void> {
    action()
    return Tasks.forResult(null)
}

class CollectionReference internal constructor(private val db: FirebaseFirestore, val path: String) {
    fun document(documentPath: String) = DocumentReference(db, path, documentPath)

    fun get(): Task<QuerySnapshot> {
        val docs = db.docs(path).map { (id, data) -> DocumentSnapshot(id, data) }
        return Tasks.forResult(QuerySnapshot(docs, SnapshotMetadata(isFromCache = !db.networkEnabled)))
    }
}

class DocumentReference internal constructor(
    private val db: FirebaseFirestore,
    private val collection: String,
    val id: String
) {
    /** Stores the object's fields (a map is stored as it is), replacing the document. */
    fun set(data: Any): Task<Void> = done {
        // Takes every declared instance field, private ones too, and keeps nested objects
        // unconverted, whereas the SDK maps public getters and fields and turns nested objects
        // into maps.
        val fields: Map<String, Any?> = if (data is Map<*, *>) {
            data.entries.associate { it.key.toString() to it.value }
        } else {
            data.javaClass.declaredFields
                .filter { !Modifier.isStatic(it.modifiers) && !it.isSynthetic }
                .associate { it.isAccessible = true; it.name to it.get(data) }
        }
        db.docs(collection)[id] = fields
        db.save(collection)
    }

    fun get(): Task<DocumentSnapshot> = Tasks.forResult(DocumentSnapshot(id, db.docs(collection)[id]))
}

class SnapshotMetadata(val isFromCache: Boolean)

class QuerySnapshot(val documents: List<DocumentSnapshot>, val metadata: SnapshotMetadata)

class DocumentSnapshot(val id: String, private val data: Map<String, Any?>?) {
    fun exists() = data != null
    fun getData(): Map<String, Any?>? = data

    /** Fills a new instance (no-argument constructor) field by field, as the SDK maps a POJO. */
    fun <T> toObject(valueType: Class<T>): T? {
        val fields = data ?: return null
        val obj = valueType.getDeclaredConstructor().newInstance()
        // Values go in as stored, without the SDK's type conversion, so a Long going into an Int
        // field throws here.
        valueType.declaredFields.filter { !Modifier.isStatic(it.modifiers) && fields.containsKey(it.name) }.forEach {
            it.isAccessible = true
            it.set(obj, fields[it.name])
        }
        return obj
    }
}
