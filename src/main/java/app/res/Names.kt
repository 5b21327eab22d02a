/* The string resources' lookups (x.c_2) under the name ScreenLambda reads them by. */
package app.res

typealias StringResources = x.c_2
