/* A tab's text and icon slots, as DelegatedInvoker 3 restarts material3's tab (stubs/app/material); nothing builds one. */
package app.action

interface ActionHandler
