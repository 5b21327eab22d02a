/* The shape's key widgets.ComposeBox.renderProgress takes (see stubs/widgets/ProgressBox.kt); nothing makes one. */
package fonts

class FontFamilyKey
