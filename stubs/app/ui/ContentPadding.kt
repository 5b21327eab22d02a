/* A list item's padding, as DelegatedInvoker 2 restarts material3's list item (stubs/app/material); nothing builds one. */
package app.ui

class ContentPadding
