/*
 * The shape's key widgets.ComposeBox.renderProgress takes (see stubs/widgets/ProgressBox.kt); nothing makes one.
 * ProgressRenderer named it in a package `fonts`: a class directory of that name hides Robolectric's own fonts/
 * resource, and its native runtime then loads no system font, so it stands beside ProgressRenderer.
 */
package app.theme

class FontFamilyKey
