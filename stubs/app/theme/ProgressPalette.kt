/* The palette widgets.ComposeBox.renderProgress takes (see stubs/widgets/ProgressBox.kt); nothing makes one. */
package app.theme

class LinkStartResult
