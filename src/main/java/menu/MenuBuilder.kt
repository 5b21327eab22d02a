/* foundation's text context-menu builder scope under the name CallViewCallback 8 (the text field's menu, copied) takes it by. */
package menu

typealias MenuBuilder = androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
