/* material3's Checkbox as MemberRowLambda and ListItemRenderer call it (material.Checkboxes), under the name ListItemRenderer gives it. */
package app.theme

typealias CheckboxHelper = material.Checkboxes
