/* The content RenderAction 3 hands its button (buttons.ActionButton); nothing builds one. */
package actions

interface ActionHandler
