/* Stand-in for the family album grid's columns, which ScreenLambda 10 builds; nothing builds that kind. */
package app.grid

class GridColumns
