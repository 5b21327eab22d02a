package tasks

/** play-services-tasks' TaskCompletionSource, under the name firebase-messaging's proxy notification setup (DispatchRunnable kind 0) completes it by. */
typealias TaskCompletion = com.google.android.gms.tasks.TaskCompletionSource<Any?>
