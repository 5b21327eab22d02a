/* material3's IconButton under the name ComposeLambda calls on its Buttons holder. */
package widgets

typealias Buttons = controls.IconButtons
