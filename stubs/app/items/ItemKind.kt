/*
 * Stand-in for an entry of the style catalogue (catalog.StyleCatalog, which lists none), as CallItemContent
 * (ComposeLambda2 1's grid item) reads it: one of an enum's constants. Nothing builds that kind.
 */
package app.items

typealias ItemKind = Enum<*>
