package app.theme

/*
 * Other names under which the files of this package call classes that stand here once.
 */

/** The mascot a child picked, under the name the mascot's drawing code uses. */
typealias MascotCharacter = KidsMascot
