/* ui-unit's statics (u7.a_2: sp packed) under the name ScreenLambda calls. */
package app.units

typealias TextUnits = u7.a_2
