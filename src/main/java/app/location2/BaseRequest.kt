package app.location2

import androidx.lifecycle.Lifecycle
import app.task.core.Task

/** A task step that works for a screen's lifecycle. */
abstract class BaseRequest(val lifecycle: Lifecycle?) : Task()
