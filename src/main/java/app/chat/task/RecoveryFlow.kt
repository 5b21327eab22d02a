package app.chat.task

import androidx.activity.result.ActivityResultLauncher

/** The restore of an account from a backup file with its recovery code: [start] asks for the file. */
class RecoveryFlow(private val pickFile: ActivityResultLauncher<String>) {
    fun start() = pickFile.launch("*/*")
}
