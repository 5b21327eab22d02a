package app.chat.ui3

import android.os.Environment

/** The shared folder a saved attachment goes to, by its kind (FileUtils.fileCategory). */
enum class PublicDirectory(val relativePath: String) {
    PICTURES(Environment.DIRECTORY_PICTURES),
    MOVIES(Environment.DIRECTORY_MOVIES),
    DOCUMENTS(Environment.DIRECTORY_DOCUMENTS),
}
