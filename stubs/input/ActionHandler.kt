/* Stand-in for what foundation's selection handle view (CallViewCallback kind 7, restarted) takes beside its modifier; nothing builds that kind. */
package input

class ActionHandler
