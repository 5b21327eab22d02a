/* foundation-layout's Row measure policy (c1.c1_2) and Arrangement (c1.l_2) under the names ComposeLambda reads them by. */
package app.ui

typealias BoxHelpers = c1.c1_2

typealias BoxMeasurePolicy = c1.l_2
