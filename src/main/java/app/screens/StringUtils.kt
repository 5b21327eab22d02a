package app.screens

/** Kotlin's string helpers (qa.j_2), under the name the camera start's error text is cut by (truncate is take). */
typealias StringUtils = qa.j_2
