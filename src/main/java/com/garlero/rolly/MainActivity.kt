/*
 * Hosts the Compose UI and routes incoming intents. Each intent is first offered to IntentShareVM.
 * If it carries no shareable text or image, it is treated as a tasks file: the URI comes from the
 * ACTION_VIEW data or the ACTION_SEND stream, and the file is imported on lifecycleScope. The base
 * class injects before onCreate, so userTasksRepository is ready for the first intent.
 */
package com.garlero.rolly

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.garlero.rolly.onesignal.NotificationActionVM
import com.garlero.rolly.tasks.core.UserTasksRepository
import com.garlero.rolly.ui.RollyApp
import com.garlero.rolly.ui.theme.RollyTheme
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException

/**
 * The one activity. Text and images shared into the app go to IntentShareVM; a tasks file
 * (a JSON array of tasks) opened with or shared to the app is imported into the user's tasks.
 */
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var userTasksRepository: UserTasksRepository

    private val shareVm: IntentShareVM by viewModels()
    private val notificationActionVM: NotificationActionVM by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Skipped on recreation, so a rotation does not share or import the same intent twice. The
        // pending share lives in the view model, which survives recreation.
        if (savedInstanceState == null) handleIntent(intent)
        setContent {
            RollyTheme {
                RollyApp(shareVm, notificationActionVM)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keeps getIntent() pointing at the newest intent.
        setIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent?) {
        // The share view model takes image shares that have a stream and text shares that have
        // non-blank text. An ACTION_SEND reaches the import only with another type, such as
        // application/json, or with a text type that has no text.
        if (intent == null || shareVm.handleIntent(intent)) return
        val tasksFile: Uri = when (intent.action) {
            Intent.ACTION_VIEW -> intent.data
            Intent.ACTION_SEND -> intent.streamUri()
            else -> null
        } ?: return
        // Read and parse failures are logged and dropped, and any other exception propagates. The
        // job is cancelled along with the activity's lifecycle.
        lifecycleScope.launch {
            try {
                userTasksRepository.importTasksFromFile(tasksFile)
            } catch (e: IOException) {
                Log.e(TAG, "can't import tasks from $tasksFile", e)
            } catch (e: SerializationException) {
                Log.e(TAG, "$tasksFile is not a tasks file", e)
            }
        }
    }

    /**
     * From API 33 the typed overload is used; older releases use the deprecated untyped one.
     */
    private fun Intent.streamUri(): Uri? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)
        } else {
            @Suppress("DEPRECATION")
            getParcelableExtra(Intent.EXTRA_STREAM)
        }

    companion object {
        private const val TAG = "MainActivity"
    }
}
