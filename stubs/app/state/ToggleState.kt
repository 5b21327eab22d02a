/* A checkbox's state, as DelegatedInvoker 1 restarts material3's checkbox (stubs/app/material); nothing builds one. */
package app.state

class ToggleState
